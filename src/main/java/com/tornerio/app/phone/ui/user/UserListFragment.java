/*
 * Pages through a list of users from the API and shows each one in a UserItemView. onCreate takes
 * the id and list type from the arguments, and requestPage calls the matching ApiClient method
 * with nextCursor. consumePage appends the returned users to items, and bindItemView fills a row.
 * Each row wires listeners for opening the profile, following directly, and unfollowing after a
 * dialog; the follow listeners change the User objects held in items.
 */
package com.tornerio.app.phone.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserListFragment extends PagedListFragment {

	static final String TAG = LogUtils.getTagName(UserListFragment.class);

	/**
	 * Inflated in onCreateView and handed to the superclass through createEmptyView.
	 */
	View emptyView;

	String userId;

	String listType;

	final View.OnClickListener itemClickListener = new UserItemClickListener(this);

	@Override
	protected long getItemKey(Object data) {
		return getUserId((User) data);
	}

	protected long getUserId(User data) {
		// Long.valueOf throws NumberFormatException for an id that is not a decimal number.
		return Long.valueOf(data.getID());
	}

	@Override
	protected void bindItem(Object data, View itemView) {
		bindItemView((User) data, (UserItemView) itemView);
	}

	@Override
	protected View createItemView() {
		return createItemView2();
	}

	@Override
	protected boolean hasEmptyView() {
		return true;
	}

	@Override
	protected View createEmptyView() {
		return emptyView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Missing values default to "me" and "following". The current user's own id is also
			// replaced by "me", so requests about oneself always use that id.
			userId = getArguments().getString("EXTRA_ID", "me");
			if (AppPreferences.isCurrentUser(getActivity(), userId)) {
				userId = "me";
			}
			listType = getArguments().getString("EXTRA_TYPE", "following");
		}
	}
	
	@Override
	public void onStart() {
		if (getArguments() != null) {
			// Any other type leaves screenName unchanged.
			if (listType.equalsIgnoreCase("following")) {
				screenName = "following_user_list";
			} else if (listType.equalsIgnoreCase("followers")) {
				screenName = "follower_list";
			} else if (listType.equalsIgnoreCase("post_likes")) {
				screenName = "post_likes";
			} else if (listType.equalsIgnoreCase("comment_likes")) {
				screenName = "comment_likes";
			}
			analyticsParams.put("id", userId);
		}
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		emptyView = inflater.inflate(R.layout.item_empty, null);
		TextView emptyMessage = (TextView) emptyView.findViewById(R.id.id_empty_message);

		if (getArguments() != null) {

			// Only "following" gets the following message; "followers" and both like types show
			// the follower message.
			if (listType.equalsIgnoreCase("following")) {
				emptyMessage.setText(R.string.message_empty_following);
			} else {
				emptyMessage.setText(R.string.message_empty_follower);
			}
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	// Request
	@Override
	protected Bundle requestPage() {

		Bundle result = null;

		// Each type maps to one ApiClient call; for the two like types, the EXTRA_ID value is
		// passed as the id. An unrecognised type returns null.
		if (listType.equalsIgnoreCase("following")) {

			ApiClient client = new ApiClient(context);

			result = client.getFollowings(userId, "user", nextCursor);

		} else if (listType.equalsIgnoreCase("followers")) {

			ApiClient client = new ApiClient(context);

			result = client.getFollowers("user", userId, nextCursor);

		} else if (listType.equalsIgnoreCase("post_likes")) {

			ApiClient client = new ApiClient(context);

			result = client.getLikers("post", userId, nextCursor);
		} else if (listType.equalsIgnoreCase("comment_likes")) {

			ApiClient client = new ApiClient(context);

			result = client.getLikers("comment", userId, nextCursor);
		}

		return result;
	}

	// Response
	@Override
	protected void consumePage(Bundle result) {

		// A page without "users" adds nothing; nextCursor is not updated in this method.
		if (result.containsKey("users")) {

			// Get Data
			ArrayList<User> values = result
					.getParcelableArrayList("users");

			items.addAll(values);
		}
	}

	// View UserItemView
	protected UserItemView createItemView2() {
		
		// Listeners are attached per view because the follow listeners keep the view in order to
		// redraw it. The confirming listener handles the on state and the direct one the off
		// state, so unfollowing asks first and following does not.
		UserItemView itemView = new UserItemView(getActivity());
		itemView.setOnClickListener(itemClickListener);
		itemView.setUserFollowStateOnClick(new FollowToggleConfirmListener(this, itemView));
		itemView.setUserFollowStateOffClick(new FollowToggleClickListener(this, itemView));
		return itemView;
	}

	protected void bindItemView(User data, UserItemView itemView) {

		Picasso.with(getActivity())
		.load(UserUris.getProfileUrl(data.getID()))
		.fit()
		.centerCrop()
		.transform(new CircleTransformation())
		.tag(this)
		.into(itemView.getProfileImage());

		// The follow button is hidden on the current user's own row and on id "100", and shown on
		// every other row.
		if (AppPreferences.isCurrentUser(getActivity(), data.getID()) || data.getID().equalsIgnoreCase("100")) {
			itemView.setFollowButtonVisibility(false);
		} else {
			itemView.setFollowButtonVisibility(true);
		}

		itemView.setDisplayNameLabel(data.display_name);
		itemView.setUserNameLabel(data.username);
		itemView.setFollowState(data.is_following);

		// The button tag carries the whole User for the follow listeners, while the row tag
		// carries only the id string for UserItemClickListener.
		itemView.setFollowButtonClickTag(data);
		itemView.setTag(data.getID());
	}
}
