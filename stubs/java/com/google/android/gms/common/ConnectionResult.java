package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not the real SDK): an error code.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
