/*
 * Shows the walls under one tag as a paged list. onCreate reads the tag ID from the "EXTRA_ID"
 * argument. Each requestPage call fetches the page at nextCursor, and consumePage appends that
 * page's walls to items. Each row is a WallPreviewView that gets its open, follow and unfollow
 * listeners once, then is rebound for each wall with its tag set to the wall ID that
 * TagLinkClickListener reads.
 */
package com.tornerio.app.phone.ui.tag;

import android.os.Bundle;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.ui.preview.WallPreviewView;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;

public class TagWallsFragment extends PagedListFragment {
	static final String TAG = LogUtils.getTagName(TagWallsFragment.class);
	
	private String tagId;
	
	final View.OnClickListener tagClickListener = new TagLinkClickListener(this);
	
	@Override
	protected long getItemKey(Object item) {
		return getWallId((Wall) item);
	}
	
	@Override
	protected void bindItem(Object item, View itemView) {
		bindPreview((Wall) item, (WallPreviewView) itemView);
	}
	
	@Override
	protected View createItemView() {
		return createPreviewView();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Without arguments, tagId stays null and is passed as it is to getTagWalls.
			tagId = getArguments().getString("EXTRA_ID");
		}
	}
	
	@Override
	protected Bundle requestPage() {
		return new ApiClient(context).getTagWalls(tagId, nextCursor);
	}
	
	@Override
	protected void consumePage(Bundle bundle) {
		// A page without a "walls" entry leaves items unchanged.
		if (bundle.containsKey("walls")) {
			final ArrayList<Wall> newItems = bundle.getParcelableArrayList("walls");
			items.addAll(newItems);
		}
	}
	
	protected long getWallId(Wall wall) {
		// Parses the string ID as the row key, so "42" gives 42. A non-numeric ID makes
		// Long.valueOf throw NumberFormatException.
		return Long.valueOf(wall.getID());
	}

	protected WallPreviewView createPreviewView() {
		final WallPreviewView itemView = new WallPreviewView(context);
		itemView.setOnClickListener(tagClickListener);
		itemView.setWallFollowStateOnClick(new UnfollowClickListener(this, itemView));
		itemView.setWallFollowStateOffClick(new FollowClickListener(this, itemView));
		return itemView;
	}
	
	protected void bindPreview(Wall wall, WallPreviewView itemView) {
		itemView.setWall(wall);
		itemView.setTag(wall.getID());
	}
	
}
