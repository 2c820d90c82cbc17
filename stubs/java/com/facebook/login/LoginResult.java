package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK's LoginResult (not the real SDK): the token of a login.
 */
public class LoginResult {

    private final AccessToken accessToken;

    /** Stand-in only (the real constructor takes the granted and denied permissions too). */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
