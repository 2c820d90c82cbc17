/*
 * Holds one wall card or the view-all button and fills it from a post. The constructor keeps the
 * item view as a FeedCardView or a TextButton, depending on its class. bind(), called for each
 * position by WallAdapter, branches on the view type to set up a message card (1), a media card
 * (2) or the view-all button (4). The comment and like listeners are created once per holder and
 * read the post field at click time, so after a rebind they act on the newly bound post.
 */
package com.tornerio.app.phone.ui.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.button.TextButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.LikeTask;
import com.tornerio.app.phone.tasks.UnlikeTask;
import com.tornerio.app.phone.ui.wall.WallsViewAllActivity;
import com.squareup.picasso.Picasso;

class WallViewHolder extends RecyclerView.ViewHolder {
	int viewType;	
	com.tornerio.app.exlib.composited.wall.FeedCardView cardView;
	TextButton viewAllButton;
	
	public WallViewHolder(View itemView, int viewType) {
		super(itemView);
		this.viewType = viewType;
		// At most one of cardView and viewAllButton ends up set, depending on the view's class,
		// and bind uses the field that matches viewType.
		if(itemView instanceof com.tornerio.app.exlib.composited.wall.FeedCardView) {
			this.cardView = (com.tornerio.app.exlib.composited.wall.FeedCardView) itemView;
		}
		if(itemView instanceof TextButton) {
			this.viewAllButton = (TextButton) itemView;
		}
	}

	Post post;
	View.OnClickListener commentClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The target URI comes from the clicked view's tag; with no tag, only the animation
			// and the logging run.
			Uri _uri = (Uri) v.getTag();
			View vi = cardView.getCommentImage();
			Animation anim = AnimationUtils.loadAnimation(cardView.getContext(), R.anim.wall_card_like_click);
			vi.startAnimation(anim);
			Log.v(WallAdapter.LOG_TAG, "comment v = " + vi + "  _uri = " + _uri);
			if (_uri != null) {
				Analytics.trackClick(WallAdapter.trackerView,
						"comments",
						"wall_set_preview_item");
				Intent i = new Intent(Intent.ACTION_VIEW, _uri);
				cardView.getContext().startActivity(i);
			}
			Log.v(WallAdapter.LOG_TAG, "comment onClick");
		}
	};
	
	View.OnClickListener likeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			View vi = cardView.getLikeImage();
			Animation anim = AnimationUtils.loadAnimation(cardView.getContext(), R.anim.wall_card_like_click);
			vi.startAnimation(anim);

			// The request is chosen from the card's current liked state. toggleLike then flips the
			// display right away instead of waiting for the task.
			if(cardView.isLiked()) {
				UnlikeTask task = new UnlikeTask(cardView.getContext());
				// The task gets the object kind "post" and the post id as a string.
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "post", String.valueOf(post.getID()));			
				Analytics.trackClick(WallAdapter.trackerView, "unlike_post", "wall_set_preview_item");
			}
			else {
				LikeTask task = new LikeTask(cardView.getContext());
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "post", String.valueOf(post.getID()));			
				Analytics.trackClick(WallAdapter.trackerView, "like_post", "wall_set_preview_item");			
			}
			cardView.toggleLike();
			Log.v(WallAdapter.LOG_TAG, "like onClick");
		}
	};
	public void bind(final Wall wall, final Post post) {
		// Stored before the switch so the shared like listener uses this post's id.
		this.post = post;
		switch (viewType) {
		case 1:
			com.tornerio.app.exlib.composited.wall.MessageCardView messageCard = (com.tornerio.app.exlib.composited.wall.MessageCardView) cardView;
			messageCard.setTrackerView(WallAdapter.trackerView);
			
			// The card click opens whatever Uri is tagged on the clicked view with ACTION_VIEW,
			// through the adapter's static context.
			messageCard.setCardClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Uri _uri = (Uri) v.getTag();
					Log.v(WallAdapter.LOG_TAG, "messageText v = " + v + "  _uri = " + _uri);
					if (_uri != null) {
						Intent i = new Intent(Intent.ACTION_VIEW, _uri);
						WallAdapter.context.startActivity(i);
						Analytics.trackClick(WallAdapter.trackerView,
								"post",
								"wall_set_preview_item");
					}
					Log.v(WallAdapter.LOG_TAG, "messageText onClick");
				}
			});
			messageCard.setNote(post.creator.display_name, UserUris.buildUserUri(post.creator.getID()), "");
			messageCard.setCommentUri(PostUris.buildPostCommentsUri(post.getID()));
			// Caption and note are joined with a newline into the message text, which links to the
			// post's URI.
			messageCard.setMessageWithUri(post.caption + "\n" + post.note, PostUris.buildPostUri(post.getID()));
			messageCard.setLikeAndCommentCounts(post.likes_self, post.likes_count, post.comments_count);
			messageCard.setCommentClick(commentClick);
			messageCard.setLikeClick(likeClick);
			break;

		case 2:
			final com.tornerio.app.exlib.composited.wall.MediaCardView mediaCard = (com.tornerio.app.exlib.composited.wall.MediaCardView) cardView;
			mediaCard.setTrackerView(WallAdapter.trackerView);
			mediaCard.setCardClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Uri _uri = (Uri) v.getTag();
					if (_uri != null) {
						Intent i = new Intent(Intent.ACTION_VIEW, _uri);
						WallAdapter.context.startActivity(i);
						Analytics.trackClick(WallAdapter.trackerView,
								"post",
								"wall_set_preview_item");
					}
				}
			});
			// Unlike the message card, the media card puts the caption and note into the note line
			// and links the media itself to the post URI.
			mediaCard.setNote(post.creator.display_name, UserUris.buildUserUri(post.creator.getID()), post.caption + "\n" + post.note);
			mediaCard.setCommentUri(PostUris.buildPostCommentsUri(post.getID()));
			mediaCard.setMedia(PostUris.buildPostUri(post.getID()));
			mediaCard.setLikeAndCommentCounts(post.likes_self, post.likes_count, post.comments_count);
			mediaCard.setCommentClick(commentClick);
			mediaCard.setLikeClick(likeClick);
			// The image is resized to a width-by-width square and center-cropped, so each card's
			// picture keeps that shape whatever the source ratio.
			int width = cardView.getResources().getDimensionPixelSize(R.dimen.wall_cardview_width);
			// Only the first media entry is shown. It always exists here, because the adapter
			// picks type 2 only for posts with media.
			Picasso.with(cardView.getContext()).load(post.medias.get(0).link + "?size=qm")
			.resize(width, width).centerCrop().into(mediaCard.getMedia());

			break;
			
		case 4:
			// The button is as wide as a card is tall, and its height matches the parent.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WallAdapter.context.getResources().getDimensionPixelSize(R.dimen.wall_cardview_height), LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			viewAllButton.setLayoutParams(params);
			viewAllButton.setButtonTextSize(WallAdapter.context.getResources().getDimensionPixelSize(R.dimen.walls_item_view_all_button_text_size));
			viewAllButton.setButtonPadding(
					WallAdapter.context.getResources().getDimensionPixelSize(R.dimen.walls_item_view_all_button_text_padding_horizontal),
					WallAdapter.context.getResources().getDimensionPixelSize(R.dimen.walls_item_view_all_button_text_padding_vertical),
					WallAdapter.context.getResources().getDimensionPixelSize(R.dimen.walls_item_view_all_button_text_padding_horizontal),
					WallAdapter.context.getResources().getDimensionPixelSize(R.dimen.walls_item_view_all_button_text_padding_vertical)
					);
			viewAllButton.setButtonText(WallAdapter.context.getString(R.string.all_view_all));
			viewAllButton.setButtonBackground(WallAdapter.context.getResources().getDrawable(R.drawable.selector_follow_button_on));
			viewAllButton.setButtonClick(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The view-all screen gets the id of the post's target, the Wall itself and
					// the type "wall". Here post is the last post, which the adapter binds at the
					// view-all position.
					Intent intent = new Intent(WallAdapter.context, WallsViewAllActivity.class);
					intent.putExtra("EXTRA_ID", post.to.id);
					intent.putExtra("EXTRA_DATA", wall);
					intent.putExtra("EXTRA_TYPE", "wall");
					WallAdapter.context.startActivity(intent);
				}
			});
			break;
		}
	}
}
