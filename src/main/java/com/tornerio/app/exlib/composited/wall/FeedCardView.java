/*
 * Base feed card: inflates a layout chosen by getLayout into a flat, fixed-size CardView and binds
 * the note, like and comment views. Subclasses change the card by overriding getLayout and
 * bindViews, both of which the constructor calls. The card keeps its own like state and counts:
 * toggleLike changes them locally and redraws them through setLikeState. The note puts a bold,
 * clickable name in front of the note text, and clicking the name opens the given URI.
 */
package com.tornerio.app.exlib.composited.wall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.DimenResources;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class FeedCardView extends CardView {
	
	private final static String TAG = ELibsLog.getLogTag(FeedCardView.class);
	
	/**
	 * Static, so every FeedCardView and subclass shares one value, and each call to setTrackerView
	 * replaces it for all of them.
	 */
	protected static String trackerView = null;

	TextView noteView;
	ImageView likeImage;
	TextView likeCountView;
	ImageView commentImage;
	TextView commentCountView;
	SpannableStringBuilder noteBuilder;
	
	boolean liked = false;
	int likeCount = 0;
	int commentCount = 0;
	
	public FeedCardView(Context context) {
		super(context);
		
		// These overridable methods run before any subclass field initializers. Fields a subclass
		// assigns in bindViews must therefore have no initializer, or the initializer would reset
		// them to null.
		inflateLayout();
        bindViews();
        
        // Created only after binding, so bindViews overrides must not use noteBuilder.
        noteBuilder = new SpannableStringBuilder();
	}
	
	protected int getLayout() {
		return LayoutRes.card_feeds;
	}
	
	protected void inflateLayout() {
    	LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	inflater.inflate(getLayout(), this, true);
    	// Fixed width and height come from dimension resources, as FrameLayout parameters.
    	setLayoutParams(new FrameLayout.LayoutParams(
				getResources().getDimensionPixelSize(DimenResources.wall_cardview_width),
				getResources().getDimensionPixelSize(DimenResources.wall_cardview_height)));
    	
		// Zero radius, zero elevation and no compat padding make the card draw as a flat
		// rectangle.
		this.setRadius(0.0f);
		this.setMaxCardElevation(0.0f);
		this.setPreventCornerOverlap(false);
		this.setUseCompatPadding(false);
		setCardElevation(0.0f);
    }
	
	protected void bindViews() {
        noteView = (TextView) findViewById(ResourceIds.id_feeds_note);
        if (noteView != null) {
        	// LinkMovementMethod is needed for the clickable name span added in setNote to get
        	// touch events.
        	noteView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        likeImage = (ImageView) findViewById(ResourceIds.id_post_compact_interface_like);
        likeCountView = (TextView) findViewById(ResourceIds.id_post_compact_interface_like_count);
        commentImage = (ImageView) findViewById(ResourceIds.id_post_compact_interface_comment);
        commentCountView = (TextView) findViewById(ResourceIds.id_post_compact_interface_comment_count);
    }
	
	public void setTrackerView(String trackerView) {
		FeedCardView.trackerView = trackerView;
	}
	
	/**
	 * Does nothing in this class; MediaCardView and MessageCardView override it to bind their own
	 * views.
	 */
	public void setCardClick(OnClickListener listener) {
	}
	
	public void setNote(final String name, final Uri uri, String noteText) {
		if (noteView != null) {
			// Reuses a single builder: clearing its text and spans first keeps the previous note's
			// span from carrying over.
			noteBuilder.clear();
			noteBuilder.clearSpans();
			
			noteBuilder.append(name + " " + noteText);
			// The span covers only the name. For example, name "Ann" with text "liked this" builds
			// "Ann liked this", with the span over characters 0 to 3.
			noteBuilder.setSpan(new BoldClickableSpan() {
				
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					getContext().startActivity(intent);
				}
			}, 0, name.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			noteView.setText(noteBuilder);
		}
	}
	
	public void setCommentUri(Uri uri) {
		if (commentImage != null) {
			commentImage.setTag(uri);
		}
		if (commentCountView != null) {
			commentCountView.setTag(uri);
		}
	}
	
	public void setCommentClick(OnClickListener listener) {
		if (commentCountView != null) {
			commentCountView.setOnClickListener(listener);
		}
		if (commentImage != null) {
			commentImage.setOnClickListener(listener);
		}
	}
	
	public void setLikeClick(OnClickListener listener) {
		if (likeImage != null) {
			likeImage.setOnClickListener(listener);
		}
		if (likeCountView != null) {
			likeCountView.setOnClickListener(listener);
		}
	}
	
	/**
	 * Sets the like state first and then the comment count, in the same way as the two separate
	 * setters.
	 */
	public void setLikeAndCommentCounts(boolean liked, int likeCount, int commentCount) {
		setLikeState(liked, likeCount);
		setCommentCount(commentCount);
	}
	
	public void setLikeState(boolean liked, int likeCount) {
		this.liked = liked;
		this.likeCount = likeCount;
		
		// Uses one ARGB color for liked and another for not liked, on both the icon tint and the
		// count text.
		likeImage.setColorFilter(this.liked ? 0xffc60202 : 0xffbfbfbf);
		likeCountView.setTextColor(this.liked ? 0xffc60202 : 0xffbfbfbf);
		likeCountView.setText(String.valueOf(this.likeCount));
	}
	
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
		commentCountView.setText(String.valueOf(this.commentCount));
	}
	
	/**
	 * Changes the count by one in the direction of the new state. For example, liked with 5
	 * becomes not liked with 4, and calling it again gives liked with 5.
	 */
	public void toggleLike() {
		if (liked) {
			likeCount--;
		} else {
			likeCount++;
		}
		liked = !liked;
		setLikeState(liked, likeCount);
	}
	
	public boolean isLiked() {
		return liked;
	}
	
	public ImageView getLikeImage() {
		return likeImage;
	}
	
	public ImageView getCommentImage() {
		return commentImage;
	}

}
