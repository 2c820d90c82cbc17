/*
 * Feeds a RecyclerView with one wall's posts. setData supplies the wall, its posts and the invite
 * click listener, and getItemViewType picks a card kind for each position. createWallViewHolder
 * builds the matching view, and bindViewHolder hands the wall and post to WallViewHolder.bind. A
 * missing or empty post list becomes a single invitation card, and from seven posts up a view-all
 * button can follow them.
 */
package com.tornerio.app.phone.ui.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.exlib.button.TextButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

import java.util.List;

public class WallAdapter extends RecyclerView.Adapter {
	static final String LOG_TAG = LogUtils.getTagName(WallAdapter.class);

	/**
	 * Static and overwritten by each new adapter, so holders use the context of the most recently
	 * constructed one; trackerView is shared the same way.
	 */
	static Context context;

	List<Post> posts;
	Wall wall;
	View.OnClickListener inviteClickListener;

	protected static String trackerView = null;

	/**
	 * Counts view holders created across all adapter instances, since it is static.
	 */
	public static int createdCount = 0;

	boolean showViewAll = true;
	
	public void setShowViewAll(boolean show) {
		this.showViewAll = show;
	}

	public WallAdapter(Context _context) {
		context = _context;
	}

	public void setTrackerView(String view) {
		trackerView = view;
	}

	public void setData(Wall wall, List<Post> posts, View.OnClickListener inviteClickListener) {
		this.wall = wall;
		this.posts = posts;
		this.inviteClickListener = inviteClickListener;
	}

	@Override
	public int getItemCount() {
		// Worked counts: null or empty posts give 1 (the invite card), and 7 posts with
		// showViewAll give 8, with the button at position 7. Five posts give 5, and 7 posts
		// without showViewAll give 7.
		return posts == null || posts.isEmpty() ? 1 : posts.size() >= 7 && showViewAll ?  posts.size() + 1 : posts.size();
	}

	@Override
	public int getItemViewType(int position) {
		/*
         * Wall invite card
         * Message card
         * Media card
         */
		if(position >= 7 && showViewAll && position == posts.size()) {
			return 4;
		}

		if (posts == null || posts.isEmpty()) {
			return 0;
		}
		else {
			Post post = posts.get(position);
			// Type 2 is chosen only when a post has at least one media entry, which the media
			// binding relies on when it reads the first one.
			return post.medias != null && post.medias.size() > 0 ? 2 : 1;
		}
	}

	@Override
	public long getItemId(int position) {
		return posts == null || posts.isEmpty() ? 0 : Long.valueOf(posts.get(position).getID());
	}

	public WallViewHolder createWallViewHolder(ViewGroup parent, int viewType) {
		WallViewHolder holder = null;
		View view = null;
		createdCount ++;

		switch (viewType) {
		case 0:
			com.tornerio.app.exlib.composited.wall.InvitationCardView invitationCard = new com.tornerio.app.exlib.composited.wall.InvitationCardView(parent.getContext());
			invitationCard.setNoteText(R.string.label_Wall_message_InvitePost);
			invitationCard.setOnClickListener(inviteClickListener);
			view = invitationCard;
			holder = new WallViewHolder(view, viewType);
			break;

		case 1:
			com.tornerio.app.exlib.composited.wall.MessageCardView messageCard = new com.tornerio.app.exlib.composited.wall.MessageCardView(parent.getContext());
			view = messageCard;
			holder = new WallViewHolder(view, viewType);
			break;

		case 2:
			com.tornerio.app.exlib.composited.wall.MediaCardView mediaCard = new com.tornerio.app.exlib.composited.wall.MediaCardView(parent.getContext());
			view = mediaCard;
			holder = new WallViewHolder(view, viewType);
			break;
			
		case 4:
			TextButton textButton = new TextButton(parent.getContext());
			holder = new WallViewHolder(textButton, viewType);
			break;

		}

		return holder;
	}

	/**
	 * Nothing is bound for an empty list; the invitation card was fully set up when it was
	 * created.
	 */
	public void bindViewHolder(WallViewHolder holder, int position) {
		/*
         * Wall invite card
         * Message card
         * Media card
         */

		if(posts != null && !posts.isEmpty()) {
			if(position == posts.size() && showViewAll) {
				// The view-all slot at posts.size() binds the last post.
				holder.bind(wall, posts.get(position - 1));
			}
			else {
				holder.bind(wall, posts.get(position));
			}
		}
	
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createWallViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((WallViewHolder) holder, position);
	}
}
