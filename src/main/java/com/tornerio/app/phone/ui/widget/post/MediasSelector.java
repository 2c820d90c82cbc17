/*
 * Vertical panel that inflates a layout holding a horizontal media list, a hint text and a cancel
 * button, then exposes setters for them. Every constructor sets the orientation, calls
 * inflateLayout and then bindViews. bindViews looks up the inflated children and gives the list
 * its horizontal layout manager and spacing decoration. Callers supply the adapter, hint, cancel
 * listener and visibility flags afterwards.
 */
package com.tornerio.app.phone.ui.widget.post;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

public class MediasSelector extends LinearLayout {
    private static final String logTag = LogUtils.getTagName(MediasSelector.class);

    RecyclerView mediaList;
    TextView hintView;
    Button cancelButton;

    public MediasSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflateLayout();
        bindViews();
    }

    public MediasSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        inflateLayout();
        bindViews();
    }

    public MediasSelector(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflateLayout();
        bindViews();
    }

    void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout straight to this view, so the lookups in bindViews search
        // it.
        inflater.inflate(R.layout.layout_medias_selector, this, true);
    }

    void bindViews() {
        mediaList = (RecyclerView) findViewById(R.id.id_selector_medias);
        hintView = (TextView) findViewById(R.id.id_selector_hint);
        cancelButton = (Button) findViewById(R.id.id_selector_cancel);

        // Colours this whole panel, while setViewBackgroundColor colours only the list.
        setBackgroundColor(0xffececec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mediaList.setLayoutManager(linearLayoutManager);
        // Adds a left gap before every item except the first.
        mediaList.addItemDecoration(new MediaSpacingDecoration());
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setHint(int hint) {
        hintView.setText(hint);
    }

    public void setCancelListener(OnClickListener l) {
        cancelButton.setOnClickListener(l);
    }

    public void setMediasAdapter(RecyclerView.Adapter adapter) {
        mediaList.setAdapter(adapter);
    }

    public void setViewBackgroundColor(int color) {
        mediaList.setBackgroundColor(color);
    }

    /**
     * This overload takes a boolean. Hiding uses INVISIBLE, so the panel keeps its space, whereas
     * the hint and button setters use GONE and collapse.
     */
    public void setVisibility(boolean show) {
        if (show) {
            super.setVisibility(View.VISIBLE);
        } else {
            super.setVisibility(View.INVISIBLE);
        }
    }

    public void setHintVisibility(boolean enableHint) {
        if (enableHint) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(GONE);
        }
    }

    public void setButtonVisibility(boolean enableButton) {
        if (enableButton) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(GONE);
        }
    }
}
