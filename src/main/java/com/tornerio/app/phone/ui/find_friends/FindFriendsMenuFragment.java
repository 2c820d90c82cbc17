/*
 * Builds the find-friends menu in code as a ListView, on top of the invite options from
 * InviteOptionsFragment. It adds three header rows in order: a bar with nearby and scan buttons, a
 * row with the user's ID, and a Facebook friends row. The hosting activity injects three click
 * listeners through the setters, and onViewCreated attaches them, so the setters have to run
 * before the view is created or the rows get null listeners.
 */
package com.tornerio.app.phone.ui.find_friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.social.InviteOptionsFragment;
import com.tornerio.app.phone.ui.widget.social.FbFriendsLayout;
import com.tornerio.app.phone.ui.widget.social.FindFriendBar;

public class FindFriendsMenuFragment extends InviteOptionsFragment {
    FindFriendBar menuView;
    FbFriendsLayout inviteHeaderView;
    View myIdView;
    /**
     * Null until the setters run; onViewCreated passes on whatever they hold at that moment.
     */
    OnClickListener facebookClickListener, menuClickListener, qrClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        menuView = new FindFriendBar(activity);
        inviteHeaderView = new FbFriendsLayout(activity);
        // Assigns the inherited listView field so that the superclass code works on this list.
        listView = new ListView(activity);
        listView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Inflating with listView as parent but without attaching gives the row its layout params
        // while addHeaderView does the adding.
        myIdView = inflater.inflate(R.layout.comp_my_id_qrcode, listView, false);
        ((TextView) myIdView.findViewById(R.id.id_myid_text)).setText(
                getString(R.string.label_MyID, AppPreferences.getUserName(activity)));
        // Headers appear in the order they are added: menu bar, my-ID row, then the Facebook
        // invite row.
        listView.addHeaderView(menuView);
        listView.addHeaderView(myIdView);
        listView.addHeaderView(inviteHeaderView);
        listView.setDivider(null);
        listView.setBackgroundColor(getResources().getColor(R.color.app_background));
        listView.addFooterView(inflater.inflate(R.layout.item_footer, null));
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These tags are what the activity's menuClickListener compares, ignoring case, to tell
        // the two buttons apart.
        menuView.setTags("nearby", "scan");
        inviteHeaderView.loadAvatars();
        menuView.setButtonClickListener(menuClickListener);
        inviteHeaderView.setOnClickListener(facebookClickListener);
        myIdView.setOnClickListener(qrClickListener);
    }

    public void setMenuClickListener(OnClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setFacebookClickListener(OnClickListener facebookClickListener) {
        this.facebookClickListener = facebookClickListener;
    }

    public void setQrClickListener(OnClickListener qrClickListener) {
        this.qrClickListener = qrClickListener;
    }

}
