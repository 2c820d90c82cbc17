/*
 * Image tile with an overlay mask and formatted count text that can be shown over it. initViews
 * inflates the layout into this frame once. setSize and setMargins adjust the tile through
 * LinearLayout params, and setMaskNumber toggles the overlay. getImageView hands the inner image
 * to callers so they can set its content.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.StringResources;

public class MaskMoreImageView extends FrameLayout {

    private ImageView imageView;

    private View maskView;

    private TextView maskText;

    public MaskMoreImageView(Context context) {
        super(context);
        initViews();
    }

    void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, the layout is attached to the frame and the frame is returned, so
        // v and this find the same children.
        View v = inflater.inflate(LayoutRes.item_mask_more_image_view, this);
        imageView = (ImageView) v.findViewById(ResourceIds.mask_more_image_view);
        maskText = (TextView) v.findViewById(ResourceIds.mask_more_image_text);
        maskView = v.findViewById(ResourceIds.mask_more_image_mask_view);
    }

    /**
     * Height comes first here, while LinearLayout.LayoutParams takes width first. The cast
     * requires the current params to be LinearLayout params, or a ClassCastException is thrown.
     */
    public void setSize(int height, int width) {
        LinearLayout.LayoutParams para = null;
        para = (LinearLayout.LayoutParams)this.getLayoutParams();
        if (para != null) {
            // Existing params are changed in place and then set again so the new size is applied.
            para.height = height;
            para.width = width;
            setLayoutParams(para);
        } else {
            setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
    }

    /**
     * Does nothing while there are no layout params yet. It edits the params in place without
     * calling setLayoutParams, so no new layout is requested here.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams para = null;
        para = (LinearLayout.LayoutParams)this.getLayoutParams();
        if (para != null) {
            para.setMargins(left, top, right, bottom);
        } 
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public void setMaskNumber(int number) {
        // A count of 0 or less hides the mask and the text. A later positive count makes
        // them visible again.
        if (number > 0) {
            maskView.setVisibility(View.VISIBLE);
            maskText.setVisibility(View.VISIBLE);
            // For 3, the string resource is formatted with 3 as its argument.
            maskText.setText(String.format(getResources().getString(StringResources.mask_more_image_text), number));
        } else {
            maskView.setVisibility(View.INVISIBLE);
            maskText.setVisibility(View.INVISIBLE);
        }
    }
}
