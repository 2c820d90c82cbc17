/*
 * Callback an activity implements so AddPostFragment can report taps on its post button.
 */
package com.tornerio.app.exlib.baseproperty;

public interface OnPostSendClickListener {
	public void onPostSendClick();
}
