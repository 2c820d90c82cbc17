/*
 * Media card that adds an image above the base card's note. One click listener and one URI tag are
 * applied to both the image and the note view.
 */
package com.tornerio.app.exlib.composited.wall;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class MediaCardView extends FeedCardView {

	private final static String TAG = ELibsLog.getLogTag(MediaCardView.class);

	ImageView mediaImage;
	TextView noteText;

	public MediaCardView(Context context) {
		super(context);
	}
	
	@Override
	protected int getLayout() {
		return LayoutRes.card_media;
	}
	
	@Override
	protected void bindViews() {
        // The base binding runs first, so the like, comment and note views are bound as well.
        super.bindViews();
        
    	mediaImage = (ImageView) findViewById(ResourceIds.id_feeds_media);
        // Uses the same id as the base noteView, so noteText and noteView refer to the same view.
        noteText = (TextView) findViewById(ResourceIds.id_feeds_note);
        
    }
	
	@Override
	public void setCardClick(OnClickListener listener) {
		mediaImage.setOnClickListener(listener);
		noteText.setOnClickListener(listener);
	}
	
	public final ImageView getMedia() {
		return mediaImage;
	}
	
	public void setMedia(Uri uri) {
		// Only mediaImage is checked for null, yet the tag is set on both views, so noteText must
		// be bound whenever mediaImage is.
		if (mediaImage != null) {
			mediaImage.setTag(uri);
			noteText.setTag(uri);
		}
	}

}
