/*
 * Adapter that draws the fragment's grid rows. Each entry of the owner's items2 is one row: a run
 * of mediaCount medias in owner.items, starting at mediaIndex, plus one of four layout types. When
 * no recycled view is given, getView builds a row layout through the owner; it then loads one
 * thumbnail per child image view, in child order.
 */
package com.tornerio.app.phone.ui.medias;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.app.core.models.Media;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

class MediaGridAdapter extends BaseAdapter {
    final MediaGridFragment owner;

    MediaGridAdapter(MediaGridFragment controller) {
        this.owner = controller;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        return owner.items2.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        MediaGridItem item = owner.items2.get(position);
        Media media = (Media)owner.items.get(item.mediaIndex);
        // A row's id is the numeric id of its first media; a non-numeric id throws
        // NumberFormatException.
        return Long.valueOf(media.getID());
    }

    public MediaGridItem getItemAt(int position) {
        return owner.items2.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Matches the layout types 0 to 3 that consumePage assigns, so ListView only hands back a
        // convertView built for the same type, and the child indexes used below exist.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        MediaGridItem item = owner.items2.get(position);
        return item.layoutType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup layout;


        LogUtils.logInfo(MediaGridFragment.TAG, "drawing pos:" + position);


        int layoutType = getItemViewType(position);
        LogUtils.logInfo(MediaGridFragment.TAG, "drawing layout at pos " + position
                + " type " + layoutType);

        if (convertView == null) {
            layout = (ViewGroup) owner.createLayout(layoutType, parent);
        } else {
            layout = (ViewGroup) convertView;
        }


        if (layout != null) {
            for (int i = 0; i < owner.items2.get(position).mediaCount; i++) {
                Media media = (Media) owner.items.get(owner.items2.get(position).mediaIndex + i);
                ImageView view = (ImageView) layout.getChildAt(i);
                owner.loadThumbnail(media, view, AppHelper.getDisplayWidth(parent.getContext()));

                if (owner.mediaType.equalsIgnoreCase("wall")){
                    // Wall rows also tag each image with its index in owner.items under
                    // R.id.tag_data. The default tag, which TagClickListener reads, is set by
                    // loadThumbnail.
                    layout.getChildAt(i).setTag(R.id.tag_data, String.valueOf(owner.items2.get(position).mediaIndex + i));
                }
            }
        }

        return layout;
    }
}
