/*
 * Shows the category list for wall creation. A loader with id 0 queries the categories URI, the
 * resulting cursor is wrapped in a CategoryCursorAdapter, and that adapter is set on a plain
 * ListView built in code. A row click reports that row's category and title to the host activity.
 * The host must implement CategorySelectListener; between detach and the next attach the fragment
 * talks to an empty listener instead.
 */
package com.tornerio.app.phone.ui.create_wall;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.exlib.composited.WallScenarioHeaderView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

public class CategoryListFragment extends BaseListFragment {
    static final String TAG = LogUtils.getTagName(CategoryListFragment.class);

    ListView listView;
    CategoryCursorAdapter adapter;

    /**
     * Empty listener used while detached, so a late click calls a method that does nothing rather
     * than a stale or null host.
     */
    private static CategorySelectListener noOpCallbacks = new CategorySelectListener() {
        @Override
        public void onCategorySelected(String category, String categoryTitle) {
        }
    };

    CategorySelectListener callbacks = noOpCallbacks;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // The footer added in onCreateView is not a header view, so clicks on it are ignored;
            // category and title come from what bindView stored in the row.
            if (view instanceof WallScenarioHeaderView) {
                WallScenarioHeaderView wsc = (WallScenarioHeaderView) view;
                callbacks.onCategorySelected(wsc.getScenarioCategory(), wsc.getScenarioTitle());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts or reconnects to loader 0; its results arrive in loaderCallbacks.onLoadFinished.
        getLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.addFooterView(inflater.inflate(R.layout.item_footer, null));

        listView.setOnItemClickListener(itemClickListener);

        return listView;
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);

        // Fails at attach time, so a host without the listener is caught at once rather than on
        // the first click.
        if (!(a instanceof CategorySelectListener))
            throw new ClassCastException(TAG + "'s callback not implemented.");

        callbacks = (CategorySelectListener) a;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callbacks = noOpCallbacks;
    }

    void bindCursor(Cursor cursor) {
        // A null or empty cursor leaves the list without an adapter, and the adapter is set on the
        // list only if the view already exists.
        if (cursor == null || cursor.getCount() <= 0)
            return;

        adapter = new CategoryCursorAdapter(context, cursor);

        if (listView != null)
            listView.setAdapter(adapter);
    }

    /**
     * Contains every column CategoryCursorAdapter looks up, plus _id, which CursorAdapter requires
     * for row ids.
     */
    String[] projection = {
            "_id", "cmedia",
            "ccat", "cdes",
            "title", "sub_t",
    };

    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case 0:
                    return new CursorLoader(context,
                            WallUris.buildCategoriesUri(),
                            projection,
                            null, null, null);

                default:
                    throw new UnsupportedOperationException("Undefined loader ID : " + id + " in "
                            + TAG);
            }
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // Only loader 0 is created, so a cursor from any other id is closed rather than bound.
            if (loader.getId() == 0)
                bindCursor(cursor);
            else
                cursor.close();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };
}
