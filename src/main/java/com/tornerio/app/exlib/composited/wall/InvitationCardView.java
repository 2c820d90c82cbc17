/*
 * Invitation card that uses its own layout and binds only a message text view into noteView. The
 * text is set directly, from either a string or a string resource id.
 */
package com.tornerio.app.exlib.composited.wall;

import android.content.Context;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class InvitationCardView extends FeedCardView {

	private final static String TAG = ELibsLog.getLogTag(InvitationCardView.class);

	public InvitationCardView(Context context) {
		super(context);
	}

	@Override
	protected int getLayout() {
		return LayoutRes.card_invitation;
	}
	
	@Override
	protected void bindViews() {
        // Does not call super, so the like and comment fields stay null. The null-checked
        // like/comment setters in FeedCardView therefore do nothing on this card.
        noteView = (TextView) findViewById(ResourceIds.id_post_invitate_message);
    }
	
	public void setNoteText(String text) {
		noteView.setText(text);
	}
	
	public void setNoteText(int resid) {
		// The id is resolved to a string through the resources before it is set.
		noteView.setText(getResources().getString(resid));
	}
}
