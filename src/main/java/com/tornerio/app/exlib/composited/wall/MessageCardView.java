/*
 * Message card that adds a message text view to the base card. A card click listener is bound only
 * to the message view, and taps on the note view are forwarded to it, so both act as one click
 * target.
 */
package com.tornerio.app.exlib.composited.wall;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class MessageCardView extends FeedCardView {

	private final static String TAG = ELibsLog.getLogTag(MessageCardView.class);
	
	TextView messageView;
	
	public MessageCardView(Context context) {
		super(context);
		
	}
	
	@Override
	protected int getLayout() {
		return LayoutRes.card_message;
	}
	
	@Override
	protected void bindViews() {
        super.bindViews();
        
        messageView = (TextView) findViewById(ResourceIds.id_feeds_message);
        // The note view must be present in this layout, because a listener is set on it without a
        // null check.
        final TextView clickTrap = (TextView) findViewById(ResourceIds.id_feeds_note);
        clickTrap.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// performClick calls whatever listener setCardClick installed on messageView, or
				// does nothing if none is set.
				messageView.performClick();
			}
		});
    }
	
	@Override
	public void setCardClick(OnClickListener listener) {
		messageView.setOnClickListener(listener);
	}
	
	public void setMessage(String message) {
		if (messageView != null) {
			messageView.setText(message);
		}
	}
	
	/**
	 * The tag lets a shared click listener read the URI from the clicked view.
	 */
	public void setMessageWithUri(String message, Uri uri) {
		if (messageView != null) {
			messageView.setText(message);
			messageView.setTag(uri);
		}
	}

}
