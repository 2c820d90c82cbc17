/*
 * Contract for receiving the category id and title a user picked from the category list.
 */
package com.tornerio.app.phone.ui.create_wall;

public interface CategorySelectListener {
    void onCategorySelected(String category, String title);
}
