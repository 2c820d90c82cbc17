package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (not the real SDK): names an API that a GoogleApiClient
 * is built with.
 */
public final class Api {

    private final String name;

    /** Stand-in only (the real constructor takes the client builder and key). */
    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
