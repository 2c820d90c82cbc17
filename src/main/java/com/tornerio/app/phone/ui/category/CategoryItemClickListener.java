/*
 * Forwards a tapped category row to the host activity through the fragment's listener.
 */
package com.tornerio.app.phone.ui.category;

import android.view.View;
import android.widget.AdapterView;

import com.tornerio.app.core.models.Category;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategoriesFragment fragment;

    CategoryItemClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The footer row was added without data, so getItemAtPosition returns null for it and the
        // click is dropped here.
        Category category = (Category) adapterView.getItemAtPosition(position);
        if (category == null) {
            return;
        }
        fragment.listener.onCategorySelected(category);
    }
}
