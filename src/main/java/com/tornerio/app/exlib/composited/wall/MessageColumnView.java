/*
 * Single-message column built on CustomizedFrameComponent, which it fills in by overriding the
 * hooks for attributes, inflation, layout id and view setup. setupViews binds one text view, and
 * both setMessage overloads write to it.
 */
package com.tornerio.app.exlib.composited.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class MessageColumnView extends CustomizedFrameComponent {
	
	private final static String TAG = ELibsLog.getLogTag(MessageColumnView.class);
	
	TextView messageText;
	
	public MessageColumnView(Context context) {
		super(context);
	}
	
	@Override
	protected void applyAttributes(AttributeSet attrs, int defStyleAttr) {
	}
	
	@Override
	protected void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Attaches the layout returned by getLayout as children of this component.
    	inflater.inflate(getLayout(), this, true);
	}
	
	@Override
	protected int getLayout() {
		return LayoutRes.message_column;
	}
	
	@Override
	protected void setupViews() {
		messageText = (TextView) findViewById(ResourceIds.id_message_msg);
	}
	
	public void setMessage(String message) {
		messageText.setText(message);
	}
	
	/**
	 * Passes the id to TextView's resource overload, which resolves the string itself.
	 */
	public void setMessage(int messageResId) {
		messageText.setText(messageResId);
	}

}
