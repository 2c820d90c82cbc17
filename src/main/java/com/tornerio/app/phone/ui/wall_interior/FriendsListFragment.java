/*
 * Loads invitable users page by page with UsersLoadTask, using nextCursor to fetch further pages
 * as the list scrolls to its end, and shows them in a ListView that ends in a loading footer.
 * Selection is kept in selectedIds as user ids. When the host is a WallInviteFriendsActivity, that
 * list is the host's own, so each tap changes the host's userIds directly.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornerio.app.core.models.User;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;

import java.util.ArrayList;

/**
 * Lists the users one can invite to a wall; a tap checks or unchecks a user. The checked ids are
 * the host's WallInviteFriendsActivity.userIds, which the send action passes on.
 */
public class FriendsListFragment extends BaseListFragment {

    ArrayList<User> users;
    /**
     * Starts at "0" for the first page; null means there is no further page, which stops the
     * scroll listener from loading.
     */
    String nextCursor = "0";
    ListView listView;
    View loadingFooter;
    View emptyFooter;
    FriendsAdapter adapter;
    ArrayList<String> selectedIds = new ArrayList<String>();
    UsersLoadTask loadTask;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The footers carry no user.
            Object item = parent.getItemAtPosition(position);
            if (item instanceof User) {
                String userId = ((User) item).getID();
                // Toggling by id rather than by row keeps a selection correct as more pages are
                // added and rows shift.
                if (selectedIds.contains(userId)) {
                    selectedIds.remove(userId);
                } else {
                    selectedIds.add(userId);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Loads the next page once the last row shows, one page at a time.
            if (users != null && nextCursor != null && firstVisibleItem + visibleItemCount >= totalItemCount
                    && loadTask.getStatus() == AsyncTask.Status.FINISHED) {
                // For example, with 10 rows above, 5 visible and 15 in total, 10 + 5 >= 15 loads;
                // while the last task runs, its status is not FINISHED, so no second load starts.
                loadUsers();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof WallInviteFriendsActivity) {
            // The same list object is shared, not copied, so selections outlive this fragment's
            // recreation as long as the host lives.
            selectedIds = ((WallInviteFriendsActivity) getActivity()).userIds;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDivider(null);
        listView.setDividerHeight(0);

        loadingFooter = inflater.inflate(R.layout.item_loading, null);
        emptyFooter = inflater.inflate(R.layout.item_footer, null);
        listView.addFooterView(loadingFooter);

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips the reload when this fragment instance still holds users from an earlier view,
        // such as after returning from the back stack.
        if (users == null) {
            loadUsers();
        }
    }

    void loadUsers() {
        loadTask = new UsersLoadTask(this);
        loadTask.execute();
    }
}
