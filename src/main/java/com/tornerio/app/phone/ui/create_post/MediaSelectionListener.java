/*
 * Receives each tapped image ID from MediaGridFragment, whether added, removed or refused.
 */
package com.tornerio.app.phone.ui.create_post;

public interface MediaSelectionListener {
	void onPathToggled(String path);
}
