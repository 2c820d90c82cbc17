/*
 * Pages through one user's posts. requestPage asks ApiClient for the posts after the given cursor.
 * consumePage adds each post, stores the next cursor, and swaps the loading footer for the end
 * footer once no cursor remains.
 */
package com.tornerio.app.phone.ui.user;

import android.os.Bundle;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.ui.pagelist.BasePostListFragment;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;

public class UserPostListFragment extends BasePostListFragment {

	private static final String TAG = LogUtils.getTagName(UserPostListFragment.class);

	String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here; a missing EXTRA_ID means "me".
		userId = getArguments().getString("EXTRA_ID", "me");
	}
	
	@Override
	public void onStart() {
		screenName = "post_list";
		analyticsParams.put("id", userId);
		super.onStart();
	}
	
	// REQUEST
	@Override
	protected Bundle requestPage(String nextCursor) {

		ApiClient client = new ApiClient(context);
		return client.getUserPosts(userId, nextCursor);
	}

	// RESPONSE
	@Override
	protected void consumePage(Bundle result) {

		if (result.containsKey("posts")) {

			// 가져오기
			ArrayList<Post> values = result.getParcelableArrayList("posts");

			for (Post value : values) {

				addPost(value);
			}
		}

		// A "next" entry replaces the cursor, and a null value there ends paging below.
		if (result.containsKey("next")) {

			nextCursor = result.getString("next");
		}

		// 끝낸다
		if (nextCursor == null) {

			// 끝낸다
			listView.removeFooterView(loadingView);

			// The end footer is added only when no footer is left, so a repeated last page does
			// not add it twice.
			if (listView.getFooterViewsCount() == 0) {

				listView.addFooterView(footerView);
			}
		}
	}
}
