/*
 * Shows a fixed list of invite options and passes the tapped one to the host activity through
 * InviteOptionListener. onAttach stores the activity as the listener and onDetach swaps in a no-op
 * one. onCreateView builds the list with a spacer header and a footer. onResume attaches a single
 * adapter and a click handler that maps each row's stored position to one listener method.
 */
package com.tornerio.app.phone.ui.social;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class InviteOptionsFragment extends BaseListFragment {

    private static final String TAG = LogUtils.getTagName(InviteOptionsFragment.class);

    /**
     * Shared by all instances, which is possible because it holds no state.
     */
    private static InviteOptionListener EMPTY_LISTENER = new EmptyInviteOptionListener();

    /**
     * ICONS and LABELS are parallel arrays: index i gives the icon and the label of option i, and
     * InviteOptionsAdapter reads both by the same index.
     */
    static int[] ICONS = new int[]{R.drawable.select_option_fb_messenger, R.drawable.select_option_whatsapp, R.drawable.select_option_line, R.drawable.select_option_link};
    static int[] LABELS = new int[]{R.string.label_InviteLink_options_Facebook, R.string.label_InviteLink_options_Whatsapp, R.string.label_InviteLink_options_Line, R.string.label_InviteLink_options_Messager};

    protected ListView listView;

    /**
     * Starts as the no-op listener so calls are harmless before attach and after detach.
     */
    InviteOptionListener listener = EMPTY_LISTENER;
    InviteOptionsAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails on attach when the host does not implement InviteOptionListener.
        if (activity instanceof InviteOptionListener)
            listener = (InviteOptionListener) activity;
        else
            throw new ClassCastException(
                    String.format("ERROR! %s's callback not implements", TAG)
            );
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the reference to the activity once the fragment is detached.
        listener = EMPTY_LISTENER;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View headerView = new View(context);
        // The height is 30 dp converted to pixels; at density 2.0 the spacer is 60 px tall.
        headerView.setLayoutParams(new AbsListView.LayoutParams(1, (int) (30 * AppHelper.getDisplayDensity(context))));
        // white RGB with zero alpha
        headerView.setBackgroundColor(0xFFFFFF);
        listView.addHeaderView(headerView);

        listView.setDividerHeight(1);
        listView.setDivider(null);
        listView.setBackgroundColor(getResources().getColor(R.color.app_background));
        listView.addFooterView(inflater.inflate(R.layout.item_footer, null));

        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Created once and reused across resumes.
        if (adapter == null)
            adapter = new InviteOptionsAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The holder's position is used instead of the position argument, which the header
                // shifts by one: the first option sits at list position 1 but holder position 0.
                // The header view has no tag, so clicking it does nothing.
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                if (viewHolder != null) {

                    if (viewHolder.position == 0) {
                        listener.onFacebookSelected();
                    } else if (viewHolder.position == 1) {
                        listener.onWhatsappSelected();
                    } else if (viewHolder.position == 2) {
                        listener.onLineSelected();
                    } else if (viewHolder.position == 3) {
                        listener.onMessengerSelected();
                    }
                }
            }
        });
    }
}
