/*
 * Adapts a SearchListFragment's item list to a ListView and leaves row creation, binding and ids
 * to the fragment, so the adapter itself only counts, looks up and recycles rows.
 */
package com.tornerio.app.phone.ui.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornerio.app.exlib.composited.DividerVisibility;

/**
 * Backs a SearchListFragment's list with fragment.items; null items give no rows.
 */
class ItemAdapter extends BaseAdapter {

    final SearchListFragment fragment;

    ItemAdapter(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.items == null ? 0 : fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the fragment per item, which backs the stable-ids promise below; the row's
        // position plays no part in the id.
        return fragment.getItemId(getItem(position));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null)
            view = fragment.createItemView();
        fragment.bindItem(getItem(position), view);
        // A recycled view may have been a last row before, so each branch sets the divider
        // explicitly; with 3 items, positions 0 and 1 show it and position 2 hides it.
        if (view instanceof DividerVisibility) {
            // Only the last row hides its divider.
            if (position + 1 == getCount())
                ((DividerVisibility) view).hideDivider();
            else
                ((DividerVisibility) view).showDivider();
        }
        return view;
    }
}
