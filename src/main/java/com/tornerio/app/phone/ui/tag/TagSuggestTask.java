/*
 * Looks up tag suggestions for a prefix off the main thread and shows them as tappable rows in a
 * TagEditorFragment. setQuery must be called before the task runs. doInBackground asks the API
 * client, onPostExecute rebuilds the fragment's suggestion list, and a tap appends that tag to the
 * fragment's tags.
 */
package com.tornerio.app.phone.ui.tag;

import android.os.AsyncTask;
import android.view.View;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.TagColumnView;

import java.util.ArrayList;
import java.util.List;

class TagSuggestTask extends AsyncTask<Void, Void, List<String>> {

    final TagEditorFragment fragment;

    String query;

    TagSuggestTask(TagEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(List<String> data) {
        showSuggestions(data);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        return fetchSuggestions(params);
    }

    protected List<String> fetchSuggestions(Void... params) {
        ApiClient apiCore = new ApiClient(fragment.getContext());
        return apiCore.getTagSuggestions(query);
    }

    protected void showSuggestions(List<String> data) {
        // A null result leaves the current list alone. Rows stop being added as soon as the
        // fragment has no context.
        if (data != null) {
            fragment.suggestScroll.setVisibility(View.VISIBLE);
            fragment.suggestContainer.removeAllViews();
            for (final String tag: data) {
                if (fragment.getContext() == null) return;
                TagColumnView colView = new TagColumnView(fragment.getContext());
                colView.setTagLabel(tag);
                fragment.suggestContainer.addView(colView);

                colView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment.tags == null)
                            fragment.tags = new ArrayList<String>();
                        fragment.tags.add(tag);
                        fragment.suggestScroll.setVisibility(View.GONE);
                        // After the rewrite, clearing and requesting focus replays the fragment's
                        // focus listener. Losing focus parses and reformats the text; gaining it
                        // appends " #" and returns to typing state 1 for the next tag.
                        fragment.focusState = 2;
                        fragment.showTagText();
                        fragment.focusState = 0;
                        fragment.tagEditor.clearFocus();
                        fragment.tagEditor.requestFocus();
                    }
                });
            }
        }
    }
}
