/*
 * Callback for toggling an empty-state view and requesting a retry.
 */
package com.tornerio.app.phone.ui.location_set;

public interface EmptyStateListener {
	void setEmptyVisible(boolean b);
	void onRetry();
}
