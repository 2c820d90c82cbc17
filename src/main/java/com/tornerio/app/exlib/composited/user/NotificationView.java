package com.tornerio.app.exlib.composited.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

public class NotificationView extends CustomizedFrameComponent {
	
	private final static String TAG = ELibsLog.getLogTag(NotificationView.class);
	
	ImageView profileImageView;
	TextView messageView;
	TextView timeView;
	View statusView;
	boolean read = false;
	
	public NotificationView(Context context) {
		super(context);
	}
	
	public NotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected int getLayout() {
		return LayoutRes.layout_notification;
	}
	
	/**
	 * The white background is set on every construction, whether or not attributes are given.
	 */
	@Override
	protected void applyAttributes(AttributeSet attrs, int defStyleAttr) {
		setBackgroundColor(Color.WHITE);
		
		if (attrs != null) {
			// The TypedArray is recycled in finally, so it is released even if reading the
			// attribute throws.
			TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.NotificationView, defStyleAttr, 0);
			try {
				a.getBoolean(Styleable.NotificationView_statusUnread, false);
			} finally {
				a.recycle();
			}
		}
	}
	
	@Override
	protected void setupViews() {
		profileImageView = (ImageView) findViewById(ResourceIds.id_activity_profile);
		messageView = (TextView) findViewById(ResourceIds.id_activity_msg);
		timeView = (TextView) findViewById(ResourceIds.id_activity_time);
		statusView = (View) findViewById(ResourceIds.id_activity_status);
		
		// Without this movement method the clickable spans in the message set by
		// setActivityMessage would not respond to taps.
		messageView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * Stores the flag and colours the status view: the first colour when read, the second when
	 * unread.
	 */
	public void setReadState(boolean read) {
		this.read = read;
		if (this.read) {
			statusView.setBackgroundColor(0xffffff);
		} else {
			statusView.setBackgroundColor(0xffc60202);
		}
	}
	
	public ImageView getUserImageView() {
		return profileImageView;
	}
	
	/**
	 * The info text goes into the time view.
	 */
	public void setActivityInfo(String info) {
		timeView.setText(info);
	}
	
	public void setActivityMessage(SpannableString message) {
		messageView.setText(message);
	}

}
