/*
 * Lists the walls the user may write to and returns the tapped one to the calling activity.
 * SearchListFragment drives the list through queryItems, createItemView, bindItem and getItemId;
 * this class fills those with wall rows. It adds a header row that opens wall creation and handles
 * the results that come back.
 */
package com.tornerio.app.phone.ui.create_post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.WallColumnView;
import com.tornerio.app.exlib.composited.wall.MessageColumnView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.create_wall.CreateWallActivityNew;
import com.tornerio.app.phone.ui.discover.SearchListFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WallPickerFragment extends SearchListFragment {

	/**
	 * Created in onCreateView before the superclass builds the list, so it exists when
	 * onViewCreated adds it.
	 */
	MessageColumnView headerView;

	@Override
	protected long getItemId(Object item) {
		// Parses the wall's string ID; a non-numeric ID throws NumberFormatException.
		return getWallId((Wall) item);
	}

	@Override
	protected void bindItem(Object item, View view) {
		bindWall((Wall) item, (WallColumnView) view);
	}

	@Override
	protected View createItemView() {
		return createWallView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		headerView = new MessageColumnView(getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		headerView.setMessage(R.string.label_CreatePost_hint_CreateWall);
		listView.addHeaderView(headerView);
		headerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CreateWallActivityNew.class);
				// The result returns as request code 4096, handled in onActivityResult.
				startActivityForResult(intent, 4096);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 4096 && resultCode == Activity.RESULT_OK) {
			// After a wall is created, a search with the current time as text refetches the list;
			// queryItems ignores the text.
			search(String.valueOf(System.currentTimeMillis()));
		} else if (requestCode == 2561 && resultCode == Activity.RESULT_OK) {
			// On this result the picker finishes with OK and no data.
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	@Override
	protected List<Wall> queryItems(String text) {
		ApiClient client = new ApiClient(getActivity());
		// Ignores the search text, so every query fetches the same "writable" list from the
		// returned bundle.
		return client.getWalls(null, "writable", null).getParcelableArrayList("walls");
	}

	protected long getWallId(Wall w) {
		return Long.valueOf(w.getID());
	}

	protected WallColumnView createWallView() {
		return new WallColumnView(getActivity());
	}

	@SuppressWarnings("deprecation")
	protected void bindWall(Wall w, WallColumnView wallView) {
		// Requests the banner with a "size=qs" query appended to its URL.
		Picasso.with(getActivity()).load(w.banner_image + "?size=qs")
				.placeholder(getResources().getDrawable(R.drawable.all_user_banner_placeholder_1024dp)).noFade().tag(this)
				.into(wallView.getBannerImage());
		wallView.setTitle(w.title);
		// The Wall stored here is what onItemClick reads back.
		wallView.setTag(w);

		wallView.setPrivate(!w.is_public);
	}

	@Override
	public void onItemClick(ListView list, View view, int position, long id) {
		Wall wall = (Wall) view.getTag();
		// Views without a Wall tag, such as the header, are ignored here.
		if (wall != null) {
			Intent intent = new Intent();
			// The result carries the whole wall plus its ID and title as separate extras; the
			// slide transition is set after finish.
			intent.putExtra("wall", wall);
			intent.putExtra("default_wall_id", wall.getID());
			intent.putExtra("default_wall_title", wall.title);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
		}
	}
}
