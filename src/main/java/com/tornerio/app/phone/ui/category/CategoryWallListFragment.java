/*
 * Shows the walls of one category as a paged list: each page is requested from the API client with
 * the current cursor, and the walls in the returned bundle are appended to the shared item list.
 * Items are keyed by their numeric wall id and shown in WallPreviewView rows. All rows share one
 * click listener, while each row gets its own follow and unfollow listeners. setCategory must be
 * called before paging starts, because no request is made while the category is null. If nothing
 * at all has loaded after a page, a text header naming the category is added above the list.
 */
package com.tornerio.app.phone.ui.category;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.ui.preview.WallPreviewView;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;

public class CategoryWallListFragment extends PagedListFragment {

	/** Log tag. */
	static final String TAG = LogUtils.getTagName(CategoryWallListFragment.class);

	private Category category;
	/**
	 * A single listener, built once with this fragment, is shared by every row view that
	 * createWallView makes.
	 */
	final View.OnClickListener wallClickListener = new WallUriClickListener(this);

	@Override
	protected long getItemKey(Object object) {
		return getWallId((Wall) object);
	}

	@Override
	protected void bindItem(Object object, View view) {
		bindWall((Wall) object, (WallPreviewView) view);
	}

	@Override
	protected View createItemView() {
		return createWallView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	@Override
	protected Bundle requestPage() {
		// With no category set, null is returned and no API call is made; otherwise the category's
		// `category` field and the inherited cursor select the page.
		return category == null ? null : new ApiClient(getContext()).getCategoryWalls(category.category, nextCursor);
	}

	@Override
	protected void consumePage(Bundle result) {
		// A page whose bundle lacks "walls", or holds a null list, adds nothing and shows no empty
		// header.
		if (result.containsKey("walls")) {
			ArrayList list = result.getParcelableArrayList("walls");

			if (list != null) {
				items.addAll(list);

				// This checks the accumulated total rather than the page just consumed, so the
				// header appears only when every page so far was empty; for example, a first page
				// with 0 walls leaves the size at 0.
				if (items.size() == 0) {
					TextView wall_empty_text = new TextView(getContext());
					wall_empty_text.setText(getString(R.string.category_wall_empty, category.title));
					// The left, top and right padding use the horizontal dimension, and only the
					// bottom uses the vertical one.
					wall_empty_text.setPadding(getResources().getDimensionPixelOffset(R.dimen.category_wall_empty_text_padding_horizontal),
							getResources().getDimensionPixelOffset(R.dimen.category_wall_empty_text_padding_horizontal),
							getResources().getDimensionPixelOffset(R.dimen.category_wall_empty_text_padding_horizontal),
							getResources().getDimensionPixelOffset(R.dimen.category_wall_empty_text_padding_vertical));
					listView.addHeaderView(wall_empty_text);
				}
			}
		}
	}

	protected long getWallId(Wall wall) {
		// Long.valueOf turns the wall's ID into the long key that getItemKey reports for the paged
		// list.
		return Long.valueOf(wall.getID());
	}

	protected WallPreviewView createWallView() {
		WallPreviewView view = new WallPreviewView(context);

		view.setOnClickListener(wallClickListener);
		// The follow-state listeners take the view itself, so each row needs its own pair, unlike
		// the shared click listener above.
		view.setWallFollowStateOnClick(new WallUnfollowClickListener(this, view));
		view.setWallFollowStateOffClick(new WallFollowClickListener(this, view));

		return view;
	}

	protected void bindWall(Wall wall, WallPreviewView view) {
		view.setWall(wall);
		// The tag records which wall the row currently shows and is refreshed each time a recycled
		// view is rebound.
		view.setTag(wall.getID());
	}

}
