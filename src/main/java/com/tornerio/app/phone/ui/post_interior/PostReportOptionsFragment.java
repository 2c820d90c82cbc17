/*
 * Shows three selectable report reasons and sends clicks on any of them to one listener obtained
 * from the host activity. onAttach casts the activity to PostReportCallback, so that onCreateView,
 * which runs later in the fragment lifecycle, can ask it for that listener. clearSelection lets
 * the host reset the rows afterwards.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.exlib.baseproperty.BasePropertyRowSelectionView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;

import java.util.ArrayList;

public class PostReportOptionsFragment extends BaseListFragment {
    PostReportCallback callback;
    BasePropertyRowSelectionView spamAccountOption;
    BasePropertyRowSelectionView inappropriateContentOption;
    BasePropertyRowSelectionView unrelatedContentOption;
    ArrayList<BasePropertyRowSelectionView> options
            = new ArrayList<>();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            callback = (PostReportCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPostReportFragmentCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_report, container, false);
        spamAccountOption = (BasePropertyRowSelectionView) view.findViewById(R.id.post_report_activity_spam_account_option);
        inappropriateContentOption = (BasePropertyRowSelectionView) view.findViewById(R.id.post_report_activity_inappropriate_content_option);
        unrelatedContentOption = (BasePropertyRowSelectionView) view.findViewById(R.id.post_report_activity_unrelated_wall_content_option);

        options.add(spamAccountOption);
        options.add(inappropriateContentOption);
        options.add(unrelatedContentOption);

        // Each row is tagged with its 1-based position as a string, so the shared listener can
        // tell the rows apart: spam is "1", inappropriate content is "2" and unrelated content is
        // "3".
        for (int i = 0; i < options.size(); ++i) {
            options.get(i).setTag(String.valueOf(i + 1));
            options.get(i).setOnClickListener(callback.getOptionClickListener());
        }
        return view;
    }

    /**
     * Deselects every row in options; the list has rows only after onCreateView has filled it.
     */
    public void clearSelection() {
        for (int i = 0; i < options.size(); ++i) {
            options.get(i).setSelected(false);
        }
    }
}
