/*
 * Shows another user's profile as the header of a media grid from MediaGridFragment. onCreate
 * turns the argument URI into a provider user URI and id and starts loader 0.
 * UserInfoLoaderCallbacks queries that URI with the projection below, and bindUser fills the
 * UserInfoHeader, wires its follow handlers and loads the images. The follow listeners read
 * userId, userName, profileView, context and screenName from this fragment, so they act only after
 * bindUser has stored a name.
 */
package com.tornerio.app.phone.ui.user;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.baseproperty.BasePropertySectionHeaderView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.UserActivity;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;
import com.tornerio.app.phone.ui.widget.social.UserInfoHeader;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

public class UserInfoFragment extends MediaGridFragment {

	static final String TAG = LogUtils.getTagName(UserInfoFragment.class);

	Context context;
	Uri userUri;
	String userId, userName;
	UserInfoHeader profileView;
	BasePropertySectionHeaderView headerView;

	/**
	 * bindUser reads these by position; the indexes differ from MyProfileFragment's because
	 * is_fing sits at 8 here.
	 */
	String[] projection = new String[] { 
			 "uid",              // 0 
			 "dname",            // 1 
			 "uname",            // 2 
			 "greeting",         // 3 
			 "wall_n",           // 4
			 "post_n",           // 5  
			 "fing_n",           // 6  
			 "fer_n",            // 7  
			 "is_fing",          // 8 
			 "is_activated",     // 9
			 "business_badge"};  // 10
	
	LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new UserInfoLoaderCallbacks(this);
	
	/**
	 * Both listeners are created once per fragment and handed to the header again on every bind.
	 */
	View.OnClickListener unfollowClickListener = new UnfollowClickListener(this);
	
	View.OnClickListener followClickListener = new FollowClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userUri = AppHelper.getUriFromBundle(getArguments());
		// Set before initLoader below, because onCreateLoader reads context and userUri as soon as
		// the loader is created.
		context = getActivity();
		
		// A "tornerio" URI carries the user id as its first path segment. It is rewritten to the
		// provider user URI so the loader can query it; any other URI is used as given.
		if (userUri.getScheme().equalsIgnoreCase("tornerio")) {
			// Example: for a tornerio URI whose path is /42, userId becomes "42" and userUri
			// becomes the provider URI built for "42".
			userId = userUri.getPathSegments().get(0);
			userUri = UserUris.buildUserUri(userId);
		} else {
			userId = UserUris.getUserId(userUri);
		}
		getLoaderManager().initLoader(0, null, loaderCallbacks);
	}
	
	@Override
	public void onStart() {
		// Placed before super.onStart() so the id is already in analyticsParams when the
		// superclass's onStart runs.
		analyticsParams.put("id", userId);
		super.onStart();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		headerView = new BasePropertySectionHeaderView(context);
		headerView.setBackgroundResource(R.color.app_background);
		headerView.setTitle(getResources().getString(R.string.category_wall).toUpperCase());
		// The follow and unfollow listeners report analytics under this screen name.
		screenName = "user";
		profileView = new UserInfoHeader(context);
		profileView.setTrackerView(screenName);
		
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Relies on listView being available once super.onViewCreated returns.
		listView.addHeaderView(profileView);
		listView.setHeaderDividersEnabled(false);
		attachScrollListener(listView);
	}
	
	@Override
	protected void onBeforeRefresh() {
		// Deletes the stored row for this user, then restartLoader drops the old loader and runs
		// the query again.
		getContext().getContentResolver().delete(UserUris.buildUserUri(userId), null, null);
		getLoaderManager().restartLoader(0, null, loaderCallbacks);
	}
	
	@Override
	protected void setHeaderAlpha(double alpha) {
		((UserActivity)getActivity()).setAlpha(alpha);
	}
	
	void bindUser(Cursor data) {
		if (data != null && data.moveToFirst()) {
			
			// Storing the display name is what enables FollowClickListener and
			// UnfollowClickListener, which require a non-empty userName.
			userName = data.getString(1);
			profileView.setUserID(data.getString(0));
			profileView.setUserInfo(data.getString(1), data.getString(2));
			profileView.setUserDescription(data.getString(3));
			// Any non-zero is_fing counts as following. The unfollow listener is the on-state
			// handler and the follow listener is the off-state one.
			profileView.setUserFollowState(data.getInt(8) != 0);
			profileView.setUserFollowStateOnClick(unfollowClickListener);
			profileView.setUserFollowStateOffClick(followClickListener);
			profileView.setFollowCounts(data.getInt(4), data.getInt(5), data.getInt(6), data.getInt(7));
			
			// The activate-account prompt is hidden in both branches. A positive business_badge,
			// say 3, sets the business icon; otherwise is_activated 1 shows the activated icon and
			// any other value hides it.
			if (data.getInt(10) > 0 ) {
				profileView.setActivateAccountVisible(false);
				profileView.setActivatedIconBusiness(data.getInt(10));
			} else {
				profileView.setActivateAccountVisible(false);
				if (data.getInt(9) != 1) {
					profileView.setActivatedIconVisible(false);
				}else{
					profileView.setActivatedIconVisible(true);
				}
			}
			
			int pictureSize = getResources().getDimensionPixelSize(R.dimen.userinfo_user_image_size);
			int borderWidth = getResources().getDimensionPixelSize(R.dimen.userinfo_user_image_border);
			
			// Unlike MyProfileFragment, these requests keep Picasso's default memory policy, so a
			// cached banner or avatar can be reused. Only the avatar has a placeholder.
			Picasso.with(context)
			.load(UserUris.getBannerUrl(userId))
			.tag(this)
			.into(profileView.getBannerImage());			
			
			Picasso.with(context)
			.load(UserUris.getProfileUrl(userId))
			.fit()
			.centerCrop()
			.placeholder(R.drawable.all_user_avatar_placeholder_256dp)
			.transform(new CircleTransformation(6, 172))
			.tag(this)
			.into(profileView.getProfileImage());
					
		}
	}
}
