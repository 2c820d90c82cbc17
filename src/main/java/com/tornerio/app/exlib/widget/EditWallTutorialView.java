/*
 * Shows the edit-wall tutorial message by inflating its layout into this RelativeLayout and
 * applying paddings from dimension resources. All constructors chain to the three-argument one, so
 * content and padding are the same however the view is created.
 */
package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tornerio.app.exlib.DimenResources;
import com.tornerio.app.exlib.LayoutRes;

/**
 * Displays a message that indicates the user how to edit a wall.
 */
public class EditWallTutorialView extends RelativeLayout {

    public EditWallTutorialView(Context context) {
        this(context, null);
    }

    public EditWallTutorialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditWallTutorialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_edit_wall_tutorial, this);

        // Padding is set in code after the superclass has read the XML attributes, so it overrides
        // any padding given there; left and right share one horizontal dimension.
        setPadding(getResources().getDimensionPixelOffset(
                        DimenResources.edit_wall_tutorial_padding_horizontal),
                getResources().getDimensionPixelOffset(DimenResources.edit_wall_tutorial_padding_top),
                getResources().getDimensionPixelOffset(
                        DimenResources.edit_wall_tutorial_padding_horizontal),
                getResources().getDimensionPixelOffset(
                        DimenResources.edit_wall_tutorial_padding_bottom)
        );
    }

}
