/*
 * Lists users near the device. onCreateView builds an empty ListView with a footer, and each
 * onResume starts a LoadNearbyUsersTask that fills users and binds the adapter. The task reads and
 * writes listView, users and adapter directly.
 */
package com.tornerio.app.phone.ui.social;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tornerio.app.core.models.User;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

import java.util.List;

public class NearbyUsersFragment extends BaseListFragment {

    private static final String TAG = LogUtils.getTagName(NearbyUsersFragment.class);

    ListView listView;
    /**
     * Null until the first load succeeds; NearbyUsersAdapter treats null as no rows.
     */
    List<User> users;
    NearbyUsersAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(getResources().getColor(R.color.app_background));
        listView.addFooterView(inflater.inflate(R.layout.item_footer, null));
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list is fetched again each time the fragment returns to the
        // foreground. listView exists by then because onCreateView runs before onResume.
        new LoadNearbyUsersTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});
    }
}
