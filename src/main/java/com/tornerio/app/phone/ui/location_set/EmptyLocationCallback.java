/*
 * Lets the empty-location screen ask its host activity to retry locating.
 */
package com.tornerio.app.phone.ui.location_set;

public interface EmptyLocationCallback {
    void onRetry2();
}
