/*
 * Callback the host activity implements to receive the category chosen in CategoriesFragment.
 */
package com.tornerio.app.phone.ui.category;

import com.tornerio.app.core.models.Category;

public interface CategorySelectListener{
    public void onCategorySelected(Category category);
}
