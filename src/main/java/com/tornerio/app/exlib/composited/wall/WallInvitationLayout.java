/*
 * Wall invitation screen laid out vertically: banner, privacy label and icon, wall title, inviter
 * message and photo, and two card-style buttons. Both constructors set vertical orientation,
 * inflate the layout and then bind every child view. Text goes in through setters, images are
 * loaded by callers into the views returned by the getters, and the buttons take click listeners
 * and string-resource labels.
 */
package com.tornerio.app.exlib.composited.wall;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class WallInvitationLayout extends LinearLayout {
	
	private final static String TAG = ELibsLog.getLogTag(WallInvitationLayout.class);
	
	private ImageView bannerImageView;
	private TextView privacyLabelView;
	private ImageView privacyImageView;
	private TextView titleView;
	private TextView inviteMessageView;
	private ImageView invitorImageView;
	private CardView laterButton;
	private CardView acceptButton;
	private TextView laterLabelView;
	private TextView acceptLabelView;
	
	public WallInvitationLayout(Context context) {
		super(context);
		
		// Orientation is set before inflation so the inflated children are stacked vertically in
		// this LinearLayout.
		setOrientation(VERTICAL);
		inflateLayout();
		bindViews();
	}

	public WallInvitationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOrientation(VERTICAL);
		inflateLayout();
		bindViews();
	}
	
	protected int getLayout() {
		return LayoutRes.layout_wall_invitation;
	}
	
	protected void inflateLayout() {
    	LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(getLayout(), this, true);
    }
	
	protected void bindViews() {
		privacyLabelView = (TextView) findViewById(ResourceIds.id_wall_invitation_privacy_label);
		privacyImageView = (ImageView) findViewById(ResourceIds.id_wall_invitation_privacy_img);
		titleView = (TextView) findViewById(ResourceIds.id_wall_invitation_title);
		bannerImageView = (ImageView) findViewById(ResourceIds.id_wall_invitation_banner);
		inviteMessageView = (TextView) findViewById(ResourceIds.id_wall_invitation_invitator_msg);
		invitorImageView = (ImageView) findViewById(ResourceIds.id_wall_invitation_invitator_image);
		laterButton = (CardView) findViewById(ResourceIds.id_wall_invitation_later);
		laterLabelView = (TextView) findViewById(ResourceIds.id_wall_invitation_later_label);
		// The accept button is looked up by its own id (spelled as shown), which differs from the
		// other ids in this method.
		acceptButton = (CardView) findViewById(ResourceIds.id_wall_invitaiton_accept);
		acceptLabelView = (TextView) findViewById(ResourceIds.id_wall_invitation_accept_label);
	}
	
	public final ImageView getBannerImage() {
		return bannerImageView;
	}
	
	public final ImageView getInvitorImage() {
		return invitorImageView;
	}
	
	public void setInviteMessage(String message) {
		inviteMessageView.setText(message);
	}
	
	public void setWallTitle(String title) {
		titleView.setText(title);
	}
	
	public void setPrivacyLabel(String label) {
		privacyLabelView.setText(label);
	}
	
	public final ImageView getPrivacyImage() {
		return privacyImageView;
	}
	
	/**
	 * The listener goes on the whole accept card, not on its label text view.
	 */
	public void setAcceptAction(OnClickListener listener) {
		acceptButton.setOnClickListener(listener);
	}
	
	/**
	 * As with accept, the later listener is on the card, so a tap anywhere on it triggers the
	 * action.
	 */
	public void setLaterAction(OnClickListener listener) {
		laterButton.setOnClickListener(listener);
	}
	
	/**
	 * Both arguments are string resource ids, passed to TextView's resource overload rather than
	 * set as literal text.
	 */
	public void setButtonLabels(int acceptLabel, int laterLabel) {
		acceptLabelView.setText(acceptLabel);
		laterLabelView.setText(laterLabel);
	}

}
