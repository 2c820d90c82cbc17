/*
 * Pairs one category row view with the CategoryAdapter that created it.
 */
package com.tornerio.app.phone.ui.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    final CategoryAdapter adapter;

    public CategoryViewHolder(CategoryAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}
