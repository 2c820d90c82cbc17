/*
 * Lists the four invite options from InviteOptionsFragment's ICONS and LABELS arrays. Each row
 * shows an icon and a message built from a shared template and the option's label. Rows are
 * recycled through a ViewHolder kept in the view's tag, which also records the row's position for
 * the fragment's click handler.
 */
package com.tornerio.app.phone.ui.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

class InviteOptionsAdapter extends BaseAdapter {

    private final String TAG = LogUtils.getTagName(InviteOptionsAdapter.class);

    final InviteOptionsFragment fragment;

    InviteOptionsAdapter(InviteOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer, not a model object.
        return getIcon(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        // The count comes from ICONS while LABELS is indexed by the same position, so both arrays
        // must keep the same length and order.
        return InviteOptionsFragment.ICONS.length;
    }

    public Integer getIcon(int position) {
        return InviteOptionsFragment.ICONS[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, which stay stable because the option arrays are static.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.context).inflate(R.layout.item_invite_option, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_invite_option_image);
            viewHolder.message = (TextView) convertView.findViewById(R.id.id_invite_option_message);

            convertView.setTag(viewHolder);
        }

        // Reached for both fresh and recycled views; the position is written each time so a
        // recycled row never keeps its earlier index.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder != null) {
            viewHolder.position = position;
            viewHolder.icon.setImageResource(InviteOptionsFragment.ICONS[position]);
            // The option's label is formatted into the template; for position 1 the row shows
            // ICONS[1] and the template filled with the LABELS[1] string.
            viewHolder.message.setText(String.format(fragment.getResources().getString(R.string.label_InviteLink_message), fragment.getResources().getString(InviteOptionsFragment.LABELS[position])));
        }

        return convertView;
    }
}
