/*
 * Adapts a category cursor into a list of WallScenarioHeaderView rows. Column indexes are resolved
 * once from the cursor given at construction. Each recycled row is filled with its title and
 * category, so a click handler can read them back from the view.
 */
package com.tornerio.app.phone.ui.create_wall;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.exlib.composited.WallScenarioHeaderView;
import com.tornerio.app.phone.util.LogUtils;

class CategoryCursorAdapter extends CursorAdapter {
    private static final String TAG = LogUtils.getTagName(CategoryCursorAdapter.class);

    int mediaColumn;
    int titleColumn;
    int subtitleColumn;
    int categoryColumn;
    int descriptionColumn;

    public CategoryCursorAdapter(Context context, Cursor c) {
        super(context, c, 0);

        // Lookups run in order; if a column name is missing, the remaining lookups are skipped and
        // those indexes keep their default 0.
        try {
            mediaColumn = c.getColumnIndexOrThrow("cmedia");
            titleColumn = c.getColumnIndexOrThrow("title");
            subtitleColumn = c.getColumnIndexOrThrow("sub_t");
            categoryColumn = c.getColumnIndexOrThrow("ccat");
            descriptionColumn = c.getColumnIndexOrThrow("cdes");
        } catch (Exception e) {
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new WallScenarioHeaderView(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        WallScenarioHeaderView wsc = (WallScenarioHeaderView) view;

        if (wsc != null) {
            // The same title string is used both as the visible label and as the scenario title
            // stored with the category.
            wsc.setScenarioTitle(cursor.getString(titleColumn));
            wsc.setScenario(cursor.getString(categoryColumn), cursor.getString(titleColumn));
        }

    }
}
