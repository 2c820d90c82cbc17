/*
 * Generic base for a search result list: builds a full-size ListView with a footer in code,
 * forwards row clicks to an overridable onItemClick, and starts an asynchronous SearchTask for
 * each new non-empty query. Subclasses supply the item id, item view, binding and the blocking
 * query itself. The adapter is attached only if a subclass assigned it before onViewCreated.
 */
package com.tornerio.app.phone.ui.discover;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

import java.util.List;

public abstract class SearchListFragment<MODEL, VIEW extends View> extends Fragment {
    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getTagName(SearchListFragment.class);
    protected ItemAdapter adapter;
    protected Context context;

    protected String lastQuery = null;
    protected ListView listView;
    protected SearchTask searchTask = null;
    List<MODEL> items;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.context = getActivity();
        this.listView = new ListView(this.context);
        this.listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.listView.setDivider(null);

        // The footer is added here, before any adapter is set in onViewCreated, which older
        // ListView versions require.
        View footer = inflater.inflate(R.layout.item_footer, null);
        this.listView.addFooterView(footer);
        return listView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.listView.setOnItemClickListener(this.itemClickListener);
        if (adapter != null)
            this.listView.setAdapter(this.adapter);
        // getArguments() must be non-null here, so every instance needs an arguments Bundle, even
        // an empty one.
        if (getArguments().containsKey("initial_search"))
            search(getArguments().getString("initial_search"));
    }

    protected abstract long getItemId(MODEL item);

    protected abstract void bindItem(MODEL item, VIEW itemView);

    protected abstract VIEW createItemView();

    protected abstract List<MODEL> queryItems(String search);

    public void onItemClick(ListView parent, View view, int position, long id)
    {
    }
    public void search(String search) {
        // Skips empty or null queries and a query equal to lastQuery ignoring case, e.g. "Cats"
        // right after "cats".
        if ((!TextUtils.isEmpty(search)) && (!search.equalsIgnoreCase(this.lastQuery)))
        {
            // cancel(true) also interrupts the worker thread of a still-running task; a FINISHED
            // task is left alone.
            if ((this.searchTask != null) && (this.searchTask.getStatus() != AsyncTask.Status.FINISHED)) {
                this.searchTask.cancel(true);
            }
            this.searchTask = new SearchTask(this);
            // THREAD_POOL_EXECUTOR lets this search run in parallel with other AsyncTasks instead
            // of queuing behind them on the default serial executor.
            this.searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { search });
        }
    }

    public void onSearchReset() {
    }
    /**
     * Adapts the AdapterView callback to the ListView-typed onItemClick; the cast holds because
     * this listener is only set on listView.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id)
        {
            SearchListFragment.this.onItemClick((ListView) parentAdapter, view, position, id);
        }
    };
}
