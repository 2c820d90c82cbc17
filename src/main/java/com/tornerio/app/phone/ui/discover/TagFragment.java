/*
 * Lists tags that match a search query. queryItems fetches tag names from the API. Each name is
 * shown in a TagColumnView through the SearchListFragment hooks createItemView and bindItem.
 * Tapping a tag opens TagActivity for it.
 */
package com.tornerio.app.phone.ui.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.TagColumnView;
import com.tornerio.app.phone.ui.TagActivity;

import java.util.List;

public class TagFragment extends SearchListFragment {

    public TagFragment() {
    }

    @Override
    protected long getItemId(Object item) {
        // Items are plain tag-name Strings, and the id is derived from the name.
        return tagId((String) item);
    }

    @Override
    protected void bindItem(Object item, View view) {
        bindTagView((String) item, (TagColumnView) view);
    }

    @Override
    protected View createItemView() {
        return createTagView();
    }

    @Override
    protected List<String> queryItems(String query) {
        // Returns the list directly, so the call blocks until the API answers; the thread it runs
        // on is chosen by SearchListFragment.
        return new ApiClient(getActivity()).getTags(query);
    }

    protected long tagId(String tag) {
        // The id is the String hash, so equal tag names always get the same id.
        return tag.hashCode();
    }

    protected TagColumnView createTagView() {
        return new TagColumnView(getActivity());
    }

    protected void bindTagView(final String tagName, TagColumnView v) {
        v.setTagLabel(tagName);
        v.setTag(tagName);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tag with an empty name ignores taps.
                if (!TextUtils.isEmpty(tagName)) {
                    final Intent intent = new Intent(getContext(), TagActivity.class);
                    intent.putExtra("tag", tagName);
                    startActivity(intent);
                }
            }
        });
    }

}
