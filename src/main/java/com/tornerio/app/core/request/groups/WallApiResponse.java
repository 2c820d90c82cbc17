/*
 * Holds reply shapes for wall calls: an invite result and an invitation URL.
 */
package com.tornerio.app.core.request.groups;

public class WallApiResponse {
    public static class InviteResult {
        public String m;
    }

    public static class Invitation {
        public String url;
    }
}
