/*
 * Reuses the discover list to show nearby walls to follow during the follow-walls task. The
 * discover headers are replaced by one header carrying the task's title and description. Each item
 * view is stripped down so that its only listener is the follow button's. Both item factories
 * build that trimmed view, and hasFollowedWall scans the loaded items for NextClickListener.
 */
package com.tornerio.app.phone.ui.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.wall.DiscoverWallItemView;
import com.tornerio.app.exlib.composited.wall.WallView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.discover.DiscoverFragment;
import com.tornerio.app.phone.ui.feed.WallAdapter;
import com.tornerio.app.phone.ui.widget.EmptyDefaultLayout;

import java.util.List;

public class TaskFollowWallsFragment extends DiscoverFragment {
	EmptyDefaultLayout emptyLayout;
	
	@Override
	protected View createItemView() {
		return newWallView();
	}
	
	@Override
	protected WallView createWallView() {
		return newWallView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created before super.onCreateView, so it exists when onViewCreated adds it as a header.
		emptyLayout = new EmptyDefaultLayout(getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		listView.removeHeaderView(fbFriendsBar);
        listView.removeHeaderView(recommendedWallsHeader);
        listView.removeHeaderView(categoryTitleView);
        listView.removeHeaderView(categoryList);
        
        listView.addHeaderView(emptyLayout);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		emptyLayout.setTitle(getResources().getString(R.string.message_task_followwalls_title));
		emptyLayout.setDescription(getResources().getString(R.string.message_task_followwalls_description));
		emptyLayout.setActionButton(null, null);
	}
	
	@Override
	protected Bundle requestPage() {
		return new ApiClient(getActivity()).getNearbyWalls((Double)null, (Double)null);
	}
	
	public boolean hasFollowedWall() {
		// A list that is not yet loaded answers false, as does one with no followed wall. The scan
		// stops at the first followed wall.
		if(items != null){
		for(Object o : items){
			Wall w = (Wall) o;
			if(w.is_following)
				return true;
		}
		}
		return false;
	}
	
	@Override
	protected DiscoverWallItemView newWallView() {
		final DiscoverWallItemView itemView = new DiscoverWallItemView(context);
		itemView.setTag(new WallAdapter(context));
		itemView.setWallClick(null);
		// Only the not-following state gets a listener: a followed wall has no unfollow listener
		// here, and no wall-tap listener is set.
		itemView.setWallFollowStateOnClick(null);
		itemView.setWallFollowStateOffClick(new FollowWallClickListener(this, itemView));
		return itemView;
	}
	
	@Override
	protected void bindWall(Wall wall, WallView wallView) {
		super.bindWall(wall, wallView);
		if (wallView instanceof DiscoverWallItemView) {
			final DiscoverWallItemView dwi = ((DiscoverWallItemView) wallView);
		
			//user click for image and followers
			List<ImageView> views = dwi.getWallMediaGridLayout();
			// Clears each media image's tags and the media click handler, so bound images carry no
			// data to open.
			for(int i = 0;i < views.size();i++){
				views.get(i).setTag(R.id.tag_id, null);
				views.get(i).setTag(R.id.tag_data, null);
				dwi.setMediaImageCLick(null);
			}
			List<ImageView> followers = dwi.getWallFollowUserImage();
			// Only follower slots that have a preview follower for this wall get their click
			// cleared. For example, with 5 images and 3 preview followers, indices 0 to 2 are
			// cleared.
			for(int i = 0;i < followers.size();i++){
				if(i < wall.preview_followers.size())
			   dwi.setFollowUserClick(null, i);
			}
		}
	}
}
