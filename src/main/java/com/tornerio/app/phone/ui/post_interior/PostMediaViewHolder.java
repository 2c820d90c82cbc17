/*
 * Binds one media cell of a post's grid. It moves the adapter's cursor to the row and sizes the
 * ImageView to either the fragment's contentWidth or its smaller mediaSize. It then loads the
 * image URL from cursor column 1 with Picasso and opens MediaActivity on tap. It depends on state
 * held by the adapter (cursor, itemParams) and by its fragment (contentWidth, mediaSize, postId).
 */
package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.medias.MediaActivity;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

public class PostMediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    final PostMediaAdapter adapter;

    public PostMediaViewHolder(final PostMediaAdapter adp, ImageView imageView) {
        super(imageView);
        adapter = adp;
        this.imageView = imageView;
    }

    public void bind(final int position) {
        // The cursor must be positioned first, because both getString(1) calls below read the
        // current row.
        adapter.cursor.moveToPosition(position);
        LogUtils.logDebug(PostMediaFragment.TAG, "bind view at pos:" + position);
        int margin = (int) adapter.fragment.getResources().getDimension(
                R.dimen.post_fragment_media_view_marge);
        adapter.itemParams.setMargins(margin, margin, margin, margin);
        // Every third position takes a full contentWidth cell. So does the last position when
        // adapter.getItemCount() - 1 leaves remainder 1 mod 3; with adapter.getItemCount() at 5,
        // position 4 is full width.
        if (position % 3 == 0
                || (position == adapter.getItemCount() - 1 && (adapter.getItemCount() - 1) % 3 == 1)) {
            adapter.itemParams.height = adapter.fragment.contentWidth;
            adapter.itemParams.width = adapter.fragment.contentWidth;
        } else {
            adapter.itemParams.height = adapter.fragment.mediaSize;
            adapter.itemParams.width = adapter.fragment.mediaSize;
        }
        imageView.setLayoutParams(adapter.itemParams);
        // The load URL gets "?size=k" appended, while the view tag keeps the bare column value.
        Picasso
                .with(imageView.getContext()).load(adapter.cursor.getString(1) + "?size=k").tag(
                adapter.fragment).fit().centerCrop().into(imageView);
        imageView.setTag(adapter.cursor.getString(1));
        // position is captured when bind runs, so the intent carries the index this holder was
        // bound with. MediaActivity receives the post id, the type "post" and that index.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(adapter.fragment.context, "position = " + position, Toast.LENGTH_SHORT)
                        .show();
                final Intent intent = new Intent(adapter.fragment.getActivity(), MediaActivity.class);
                intent.putExtra("EXTRA_ID", adapter.fragment.postId);
                intent.putExtra("EXTRA_TYPE", "post");
                intent.putExtra("EXTRA_DATA", position);
                adapter.fragment.startActivity(intent);
            }
        });
    }
}
