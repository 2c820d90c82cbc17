/*
 * Adapts PagedListFragment.items to the ListView and leaves item views, binding and ids to the
 * fragment. When the list is empty and hasEmptyView() is true, it reports one row of view type 1
 * that shows createEmptyView(). Otherwise every item is a type-0 row. It reads items directly, so
 * whoever changes the list must call notifyDataSetChanged afterwards.
 */
package com.tornerio.app.phone.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornerio.app.exlib.composited.DividerVisibility;

class ItemAdapter extends BaseAdapter {

    final PagedListFragment fragment;

    ItemAdapter(PagedListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public int getViewTypeCount() {

        // A second type exists only when a placeholder can appear, so ListView recycling never
        // hands a placeholder view to bindItem.
        return this.fragment.hasEmptyView() ? 2 : 1;
    }

    @Override
    public int getCount() {

        // items must not be null here; PageLoadTask creates it before it builds this adapter. An
        // empty list gives 1 row with an empty view and 0 rows without one.
        return (this.fragment.items.isEmpty() && this.fragment.hasEmptyView()) ? 1 : this.fragment.items.size();
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public long getItemId(int position) {

        // The placeholder row uses id 0. Item ids come from getItemKey, and hasStableIds() relies
        // on those keys being unique.
        return (this.fragment.items.isEmpty() && this.fragment.hasEmptyView()) ? 0 : this.fragment.getItemKey(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {

        return (this.fragment.items.isEmpty() && this.fragment.hasEmptyView()) ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {

        return (this.fragment.items.isEmpty() && this.fragment.hasEmptyView()) ? null : this.fragment.items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // View type 1 is the placeholder shown for an empty list
        if (this.getItemViewType(position) == 1) {
            // The placeholder is built fresh on each call; the recycled view is ignored.
            view = this.fragment.createEmptyView();
        } else {
            // Only type-0 views are passed back here, so a recycled view is always an item view to
            // rebind.
            if (view == null) {
                view = this.fragment.createItemView();
            }
            this.fragment.bindItem(getItem(position), view);
            if (view instanceof DividerVisibility) {
                // The divider is hidden only on the last row: with 5 items, position 4 hides it
                // and positions 0 to 3 show it.
                if (position+1 == getCount()) {
                    ((DividerVisibility) view).hideDivider();
                } else {
                    ((DividerVisibility) view).showDivider();
                }
            }
        }
        return view;
    }
}
