/*
 * Holds one static array of three permission strings, which FacebookConfig inherits.
 */
package com.tornerio.app.phone;

public class PermissionList {

    public static final String[] PERMISSIONS = new String[] {
        "public_profile",
        "user_friends",
        "email"
    };
}
