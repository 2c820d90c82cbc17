/*
 * Retrofit callback that puts fetched trending topics into a RecyclerView. On success it styles
 * the view, builds a TrendingTopicsPreviewAdapter from the topic data, keeps that adapter on the
 * PostFeedAdapter and installs it. On failure the view is left unchanged.
 */
package com.tornerio.app.phone.ui.feed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tornerio.app.core.models.Topic;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.core.request.groups.Nextable;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.topic.TrendingTopicsPreviewAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TrendingTopicsCallback implements Callback {

    final PostFeedAdapter adapter;
    final RecyclerView recyclerView;

    TrendingTopicsCallback(PostFeedAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void success(Object o, Response response) {
        // Because of erasure, this cast checks only BaseApiResponse. A body with other inner types
        // fails later, when handleTopics reads topics.result.data.
        handleTopics((BaseApiResponse<Nextable<Topic>>) o, response);
    }

    public void handleTopics(BaseApiResponse<Nextable<Topic>> topics, Response response) {
        recyclerView.setBackgroundColor(adapter.context.getResources().getColor(R.color.base_app_background));
        // AbsListView.LayoutParams are the type a view placed directly inside a ListView-style
        // parent needs. The width fills the parent and the height wraps the items.
        recyclerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.topicAdapter = new TrendingTopicsPreviewAdapter(topics.result.data);
        recyclerView.setAdapter(adapter.topicAdapter);
    }

    @Override
    public void failure(RetrofitError error) {
        //no op
    }

}
