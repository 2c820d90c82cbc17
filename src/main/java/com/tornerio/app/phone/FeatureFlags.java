/*
 * Constant switches; Analytics skips each of its Flurry calls when FLURRY_ENABLED is false.
 */
package com.tornerio.app.phone;

public final class FeatureFlags {
    public static final Boolean REPORTING_ENABLED = true;

    public static final Boolean FLURRY_ENABLED = true;
}
