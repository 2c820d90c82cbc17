/*
 * Holds one ImageView and loads a MediaStore image into it by id.
 */
package com.tornerio.app.phone.ui.feed;

import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.tornerio.app.phone.R;
import com.squareup.picasso.Picasso;

class MediaViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public MediaViewHolder(ImageView itemView) {
        super(itemView);
        image = itemView;
    }

    public void loadMedia(String id, int position) {
        // The id is appended to the external images content URI; for example, "42" ends the path
        // in /42. The image is resized to the preview height on both sides and then
        // center-cropped.
        Picasso.with(image.getContext())
          .load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(id).build())
          .resize(image.getResources().getDimensionPixelSize(R.dimen.dview_wall_preview_height), image.getResources().getDimensionPixelSize(R.dimen.dview_wall_preview_height))
          .centerCrop()
          .into(image);
        // The tag is overwritten with the id on every bind, so code reading it sees the current
        // item's id.
        image.setTag(id);
    }

}
