/*
 * Displays a panel with a title, a description and one action button, inflated from
 * BlockerLayouts.frame_task_blocker. Each setter stores its value in a field and also pushes it
 * into the matching view if that view exists, and onCreateView copies whatever was stored, so the
 * setters work before and after the view is built.
 */
package com.tornerio.app.exlib.blocker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BlockerFragment extends Fragment  {

    /**
     * Null until onCreateView runs; each setter checks its view field to decide whether to update
     * the screen now.
     */
    TextView titleView;
    String title;
    TextView descriptionView;
    String description;
    TextView actionView;
    String actionText;
    View.OnClickListener actionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,  Bundle savedInstanceState) {
        // No parent is passed, so the layout_* attributes on the root in the XML are not applied.
        ViewGroup view = (ViewGroup) inflater.inflate(BlockerLayouts.frame_task_blocker, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consumes clicks so they don't reach the views underneath.
            }
        });

        titleView = (TextView) view.findViewById(BlockerIds.frame_task_blocker_title);
        descriptionView = (TextView) view.findViewById(BlockerIds.frame_task_blocker_description);
        actionView = (TextView) view.findViewById(BlockerIds.frame_task_blocker_action);

        // Applies values the setters stored before the view existed; a null string shows as empty
        // text.
        titleView.setText(title);
        descriptionView.setText(description);

        actionView.setText(actionText);
        actionView.setOnClickListener(actionListener);

        return view;
    }

    public void setTitle(String title) {
        this.title = title;
        if (this.titleView != null) { this.titleView.setText(this.title); }
    }

    public void setDescription(String description) {
        this.description = description;
        if (this.descriptionView != null) { this.descriptionView.setText(this.description); }
    }

    public void setAction(String actionText, View.OnClickListener listener) {
        this.actionText = actionText;
        this.actionListener = listener;
        if (this.actionView != null) {
            this.actionView.setText(this.actionText);
            this.actionView.setOnClickListener(this.actionListener);
        }
    }
}
