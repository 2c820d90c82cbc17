/*
 * Shows the signed-in user's own profile as list headers above the list supplied by
 * UserActivityAdapter. onCreate points uri at the provider's "me" row when needed, and onStart
 * starts loader 0 through MyProfileLoaderCallbacks. The loaded cursor comes back to bindUser,
 * which fills the UserInfoHeader and loads the banner and avatar images. Before a refresh,
 * onBeforeRefresh deletes the stored row and restarts the loader so the row is queried again.
 */
package com.tornerio.app.phone.ui.user;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.baseproperty.BasePropertySectionHeaderView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.UserActivity;
import com.tornerio.app.phone.ui.widget.social.UserInfoHeader;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class MyProfileFragment extends UserActivityAdapter {

	static final String TAG = LogUtils.getTagName(MyProfileFragment.class);
	UserInfoHeader profileView;
	BasePropertySectionHeaderView headerView;
	/**
	 * Passed to the header as its tracker view in onCreateView.
	 */
	protected String defaultTitle = "Me";
	String myUserId;

	/**
	 * bindUser reads columns by these positions, so reordering or inserting entries here shifts
	 * what each index means.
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
	"is_activated",     // 8 
	"business_badge"};  // 9

	LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new MyProfileLoaderCallbacks(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null or "tornerio" URI becomes the provider URI for "me"; any other URI is kept.
		if (uri == null || uri.getScheme().equalsIgnoreCase("tornerio")) {
			uri = UserUris.buildUserUri("me");
		}
		// Image URLs use this stored id rather than the id in uri.
		myUserId = AppPreferences.getUserId(context); 
	}

	@Override
	public void onStart() {
		super.onStart();
		
		
        // uri has already been settled in onCreate by this point, and onCreateLoader reads it
        // together with projection.
        getLoaderManager().initLoader(0, null, loaderCallbacks);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		headerView = new BasePropertySectionHeaderView(context);
		headerView.setBackgroundResource(R.color.app_background);
		headerView.setTitle(getResources().getString(R.string.category_activity).toUpperCase());
		
		profileView = new UserInfoHeader(context);
		profileView.setTrackerView(defaultTitle);
		// Both header views are built here before the list exists; onViewCreated attaches them.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Added after super.onViewCreated so that listView exists. The profile header goes first,
		// then the section header titled with the activity category.
		listView.addHeaderView(profileView);
		listView.addHeaderView(headerView);
	}
	
	@Override
	protected void onBeforeRefresh() {
		// Deletes by the stored user id rather than by uri, which may be the "me" URI.
		// restartLoader then drops the old loader and runs the query again.
		getContext().getContentResolver().delete(UserUris.buildUserUri(AppPreferences.getUserId(context)), null, null);
		getLoaderManager().restartLoader(0, null, loaderCallbacks);
	}
	
	void bindUser(Cursor data) {
		if (data != null && data.moveToFirst()) {
			profileView.setUserInfo(data.getString(1), data.getString(2));
			profileView.setUserDescription(data.getString(3));

			profileView.setUserID(data.getString(0));
			profileView.setFollowCounts(data.getInt(4), data.getInt(5), data.getInt(6), data.getInt(7));
			
			// A positive business_badge takes precedence over activation: badge 2 calls
			// setActivatedIconBusiness(2) and leaves is_activated unread. With badge 0,
			// is_activated 1 shows the activated icon, and any other value shows the
			// activate-account prompt instead.
			if (data.getInt(9) > 0 ) {
				profileView.setActivatedIconBusiness(data.getInt(9));
			} else {
				if (data.getInt(8) != 1) {
					profileView.setActivateAccountVisible(true);
					profileView.setActivatedIconVisible(false);
				} else {
					profileView.setActivateAccountVisible(false);
					profileView.setActivatedIconVisible(true);
				}
			}
			
			int pictureSize = getResources().getDimensionPixelSize(R.dimen.userinfo_user_image_size);
			int borderWidth = getResources().getDimensionPixelSize(R.dimen.userinfo_user_image_border);
						
			// NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of that
			// cache, so each bind fetches the images again instead of reusing a cached copy.
			// tag(this) groups both requests under this fragment.
			Picasso.with(context)
			.load(UserUris.getBannerUrl(myUserId))
			.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
			.placeholder(R.drawable.all_user_banner_placeholder_1024dp)
			.tag(this)
			.into(profileView.getBannerImage());	
			
			Picasso.with(context)
			.load(UserUris.getProfileUrl(myUserId))
			.fit()
			.centerCrop()
			.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
			.placeholder(R.drawable.all_user_avatar_placeholder_256dp)
			.transform(new CircleTransformation(6, 172))
			.tag(this)
			.into(profileView.getProfileImage());
			
		}
	}
	
	/**
	 * Assumes the hosting activity is a UserActivity; any other host makes the cast throw
	 * ClassCastException.
	 */
	@Override
	protected void setHeaderAlpha(double alpha) {
		((UserActivity)getActivity()).setAlpha(alpha);
	}
}
