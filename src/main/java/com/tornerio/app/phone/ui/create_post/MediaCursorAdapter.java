/*
 * Fills MediaGridFragment's grid from a MediaStore image cursor. newView builds square padded
 * tiles sized by the owner's thumbSize, each carrying a MediaTag. bindView loads the image by row
 * ID, dims tiles whose ID is in the owner's selectedPaths, and stores ID and coordinates in the
 * tag for the grid's click handler.
 */
package com.tornerio.app.phone.ui.create_post;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore.Images.Media;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

class MediaCursorAdapter extends CursorAdapter {
	
	private final String TAG = LogUtils.getTagName(MediaCursorAdapter.class);
	
	final MediaGridFragment owner;
	
	public MediaCursorAdapter(MediaGridFragment owner, Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.owner = owner;
		// Reads the cursor's counts, so the cursor passed in must not be null.
		Log.i(TAG, "get cursor ("+c.getCount()+"):"+c.getColumnCount());
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		
		imageView.setLayoutParams(new AbsListView.LayoutParams(MediaGridFragment.thumbSize, MediaGridFragment.thumbSize));
		imageView.setPadding(4, 4, 4, 4);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView.setBackgroundColor(Color.WHITE);
		// The tag is created once per view and reused when the view is recycled, so bindView
		// overwrites every field.
		imageView.setTag(new MediaTag());
		
		return imageView;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Column indexes follow the owner's PROJECTION: 0 is _ID, 3 latitude, 4 longitude.
		String path = cursor.getString(0);
		Picasso.with(mContext).load(Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(path).build())
				.resize(MediaGridFragment.thumbSize, MediaGridFragment.thumbSize)
				.centerCrop()
				.placeholder(R.drawable.all_user_banner_placeholder_1024dp)
				.tag(owner)
				.into((ImageView) view);
		
		//select state
		if (owner.selectedPaths.contains(path)) {
			// Dimming marks selection; the grid's click handler sets the same alpha values when
			// toggling.
			view.setAlpha(0.4f);
		} else {
			view.setAlpha(1.0f);
		}
		
		
		MediaTag tag = (MediaTag) view.getTag();
		tag.path = path;
		tag.latitude = cursor.getDouble(3);
		tag.longitude = cursor.getDouble(4);
	}
}
