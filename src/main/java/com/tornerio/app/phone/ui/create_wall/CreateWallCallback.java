/*
 * Form-to-host callbacks: the full form state on each change, plus taps on the category and
 * privacy rows.
 */
package com.tornerio.app.phone.ui.create_wall;

import android.net.Uri;

import java.util.List;

public interface CreateWallCallback {
    void onWallDataChanged(String title, String description, List<String> tags, Uri imageUri, boolean isPublic, String privacyValue);

    void onCategoryClick();

    void onPrivacyClick();
}
