/*
 * Shows trending topics in a padded three-column grid. onCreateView creates the RecyclerView,
 * starts an asynchronous request for the topics and returns the grid with no adapter. The adapter
 * is set only when the response arrives, and it is built from this fragment and the topic list.
 * The host activity must implement TrendingTopicsCallback, and onAttach enforces this.
 */
package com.tornerio.app.phone.ui.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.models.Topic;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.core.request.groups.Nextable;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TrendingTopicsFragment extends BaseListFragment {
    private static final String TAG = LogUtils.getTagName(TrendingTopicsFragment.class);

    /**
     * Created anew each time a topic response arrives.
     */
    TrendingTopicAdapter adapter;
    RecyclerView recyclerView;
    int itemSize;
    /**
     * Host activity, set in onAttach.
     */
    TrendingTopicsCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the callback makes attachment fail with an explicit
        // message.
        try {
            this.callback = (TrendingTopicsCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TrendingTopicsFragment.Callback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The horizontal dimension pads the left and right, and the vertical dimension pads the
        // top and bottom.
        recyclerView.setPadding(getResources().getDimensionPixelOffset(R.dimen.trending_topics_recycle_view_margin_horizontal),
                getResources().getDimensionPixelOffset(R.dimen.trending_topics_recycle_view_margin_vertical),
                getResources().getDimensionPixelOffset(R.dimen.trending_topics_recycle_view_margin_horizontal),
                getResources().getDimensionPixelOffset(R.dimen.trending_topics_recycle_view_margin_vertical));

        // The context used here belongs to the base fragment.
        ApiClient apiClient = new ApiClient(context);
        apiClient.getTrendingTopics(new Callback<BaseApiResponse<Nextable<Topic>>>() {
            @Override
            public void success(BaseApiResponse<Nextable<Topic>> baseApiResponse, Response response) {
                onTopicsLoaded(baseApiResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the grid keeps no adapter and stays empty.
                Log.e(TAG, "Failed to load trending topics", error);
            }

            public void onTopicsLoaded(BaseApiResponse<Nextable<Topic>> baseApiResponse, Response response) {
                // The whole topic list is handed to the adapter, which replaces any previous one
                // on the grid.
                adapter = new TrendingTopicAdapter(TrendingTopicsFragment.this, baseApiResponse.result.data);
                recyclerView.setAdapter(adapter);
            }
        });
        return recyclerView;
    }

}
