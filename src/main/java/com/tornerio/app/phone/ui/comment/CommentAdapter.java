/*
 * Binds the fragment's shared comments list to CommentView rows and holds no data of its own.
 * getView reuses a row or builds one with newItemView, then fills in its like state, label, text,
 * time and avatar, and repoints the row's CommentViewTag. Tasks and listeners change
 * fragment.comments and then call notifyDataSetChanged, which makes the list call getView again.
 */
package com.tornerio.app.phone.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.composited.comment.CommentView;
import com.tornerio.app.exlib.widget.CommentOptionFragment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.CircleTransformation;
import com.squareup.picasso.Picasso;

class CommentAdapter extends BaseAdapter {

	final CommentFragment fragment;

	CommentAdapter(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public int getCount() {
		return fragment.comments.size();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public Comment getComment(int position) {
		return fragment.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Parses the comment's string id as a long, and the stable ids declared above rest on
		// this; an id that is not a decimal number throws NumberFormatException.
		return Long.valueOf(getComment(position).getID());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = newItemView();

		final Comment comment = getComment(position);

		CommentView view = (CommentView) convertView;

		// A recycled row may still show another comment's state, so the like image is switched
		// only when it differs from likes_self.
		if(comment.likes_self != view.isLiked()){
			if(comment.likes_self)
				view.showLiked();
			else
				view.showUnliked();
		}

		// Picks the label by count: 0 and 1 have their own strings, and any other count, such as
		// 5, is passed as the format argument of message_comment_more_liked.
		if (comment.likes_count == 0)
			view.setLikeLabel(fragment.getResources().getString(R.string.message_comment_no_liked));
		else if (comment.likes_count == 1)
			view.setLikeLabel(fragment.getResources().getString(R.string.message_comment_one_liked));
		else
			view.setLikeLabel(fragment.getResources().getString(R.string.message_comment_more_liked,comment.likes_count));

		if (view.getLikeTag() == null)
			view.setLikeTag(new CommentViewTag(fragment));

		// The tag object is made once per row view and is repointed at the current comment on
		// every bind, so a click acts on the comment now shown.
		final CommentViewTag tag = (CommentViewTag) view.getLikeTag();
		tag.view = view;
		tag.comment = comment;

		view.setContent(comment.comment, AppHelper.formatRelativeTime(comment.ctime, System.currentTimeMillis()));

		view.getProfileImage();
		String userTag = view.getUserTag();
		// The avatar and name are reloaded only when the row's user tag is empty or names a
		// different user, compared ignoring case. Rebinding a row for the same user therefore
		// skips the image request.
		if (TextUtils.isEmpty(userTag) || !comment.uid.equalsIgnoreCase(userTag)) {
			Picasso.with(fragment.context).load(UserUris.getProfileUrl(comment.uid)).resize(132, 132).centerCrop().noFade().transform(new CircleTransformation()).tag(fragment).into(view.getProfileImage());
			view.setDisplayName(comment.display_name);
			view.setUserTag(comment.uid);
		}
		// The listener is replaced on each bind so that it captures this row's comment. It opens a
		// new options dialog targeted at the fragment, whose option callbacks read the comment
		// back from that dialog. It returns false, so the long click is not reported as consumed.
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				fragment.optionsDialog = new CommentOptionFragment();
				fragment.optionsDialog.setTargetFragment(fragment, 0);
				Bundle bundle = new Bundle();
				bundle.putParcelable("comment", comment);
				bundle.putBoolean("isMe", AppPreferences.isCurrentUser(fragment.context, comment.uid));
				fragment.optionsDialog.setArguments(bundle);
				fragment.optionsDialog.show(fragment.getActivity().getSupportFragmentManager().beginTransaction(), "dialog");
				return false;
			}
		});
		return convertView;
	}

	View newItemView() {
		CommentView view = new CommentView(fragment.context);
		view.setUserClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user id comes from the clicked view's tag; a missing or empty id does
				// nothing.
				String userId = (String) v.getTag();
				if (!TextUtils.isEmpty(userId)) {
					fragment.startActivity(new Intent(Intent.ACTION_VIEW, UserUris.buildUserUri(userId)));
					Analytics.trackClick(fragment.screenName, "user", "comment_set_item");
				}
			}
		});
		view.setActionListeners(fragment.secondaryClickListener, fragment.primaryClickListener);
		return view;
	}
}
