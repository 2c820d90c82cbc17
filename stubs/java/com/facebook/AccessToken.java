package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (not the real SDK): a token string and the current
 * token. Nothing but setCurrentAccessToken sets the current token (a test, or the app after a
 * login the test allowed); LoginManager.logOut clears it.
 */
public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;

    /** Stand-in only (the real constructor takes more): a token with the given string. */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
