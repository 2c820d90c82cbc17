package com.tornerio.app.phone.ui.discover;

import android.support.v7.widget.dd;
import android.view.View;

/**
 * Holder for one category option view; it keeps its owning adapter.
 */
public class CategoryViewHolder extends dd {
    final CategoryAdapter adapter;

    public CategoryViewHolder(CategoryAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}
