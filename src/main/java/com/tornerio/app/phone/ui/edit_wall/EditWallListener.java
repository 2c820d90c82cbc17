/*
 * Callbacks the host activity implements to handle taps on the category and privacy rows.
 */
package com.tornerio.app.phone.ui.edit_wall;

public interface EditWallListener
{
public abstract void onCategoryClick();

public abstract void onPrivacyClick();
}
