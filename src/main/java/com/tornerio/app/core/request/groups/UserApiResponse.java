/*
 * Holds reply shapes for user calls: State carries one integer.
 */
package com.tornerio.app.core.request.groups;

public class UserApiResponse {
    public static class State {
        public Integer state;
    }
}
