/*
 * Shows the list of categories fetched from the API and passes a tapped category to the host
 * activity. onCreateView builds a plain ListView with a footer, starts the request, and sets the
 * adapter only when the response arrives. onAttach casts the host activity to
 * CategorySelectListener, and CategoryItemClickListener then calls it through the listener field.
 */
package com.tornerio.app.phone.ui.category;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoriesFragment extends BaseListFragment {

    private static final String TAG = LogUtils.getTagName(CategoriesFragment.class);

    ListView listView;

    /**
     * Set in onAttach and read by CategoryItemClickListener, so it is in place before any row can
     * be clicked.
     */
    CategorySelectListener listener;

    AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDivider(null);
        listView.addFooterView(inflater.inflate(R.layout.item_footer, null));

        // The request is asynchronous, so the list has no adapter until success runs and only the
        // footer shows meanwhile.
        new ApiClient(getContext()).getCategories(new Callback() {
            @Override
            public void success(Object o, Response response) {
                // The raw callback object is cast to the category response type, whose result list
                // is handed to the adapter.
                onCategoriesLoaded((BaseApiResponse<List<Category>>) o, response);
            }

            public void onCategoriesLoaded(BaseApiResponse<List<Category>> data, Response response) {
                listView.setAdapter(new ScenarioAdapter(CategoriesFragment.this, context, R.layout.item_wall_scenario_header, data.result));
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

        // The click listener is attached before the data arrives; until then only the footer row
        // can be clicked, and its null item is ignored.
        listView.setOnItemClickListener(itemClickListener);

        return listView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException when the host does not implement
        // CategorySelectListener, so the fragment fails on attach rather than on the first click.
        try {
            listener = (CategorySelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CategoriesFragmentCallback");
        }
    }
}
