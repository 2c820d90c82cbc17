/*
 * Shows device images in a grid and lets the user select up to five. The MediaStore query runs
 * once, newest first, and feeds MediaCursorAdapter. Selection lives in two parallel lists:
 * selectedPaths holds image row IDs and selectedLatLngs the coordinates at the same index. Each
 * tap toggles an ID, updates the tile's dimming and notifies the host activity, which must
 * implement MediaSelectionListener.
 */
package com.tornerio.app.phone.ui.create_post;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

public class MediaGridFragment extends BaseListFragment {

	private static final String TAG = LogUtils.getTagName(MediaGridFragment.class);

	/**
	 * Used while detached, so the click handler can notify without a null check.
	 */
	private static MediaSelectionListener NO_OP_LISTENER = new MediaSelectionListener() {

		@Override
		public void onPathToggled(String path) {
		}
	};

	/**
	 * Static and read by MediaCursorAdapter, so it must be set in onCreateView before the adapter
	 * makes any views.
	 */
	static int thumbSize;

	/**
	 * MediaCursorAdapter reads these columns by index, so their order must stay as it is.
	 */
	private static final String[] PROJECTION = new String[] {
		Media._ID, Media.DISPLAY_NAME, Media.DATE_TAKEN, Media.LATITUDE, Media.LONGITUDE
	};
	
	private MediaCursorAdapter adapter;
	
	MediaSelectionListener listener = NO_OP_LISTENER;
	/**
	 * Always the same length as selectedLatLngs; index i in each describes the same image.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	ArrayList<LatLng> selectedLatLngs = new ArrayList<LatLng>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof MediaSelectionListener) {
			listener = (MediaSelectionListener) activity;
		} else {
			throw new ClassCastException(String.format("ERROR! %s's callback not implements", TAG));
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		listener = NO_OP_LISTENER;
	}

	/**
	 * Returns the live list; callers see later toggles.
	 */
	public ArrayList<String> getSelectedPaths() {
		return selectedPaths;
	}
	
	public ArrayList<LatLng> getSelectedLatLngs() {
		return selectedLatLngs;
	}

	public void setSelectedPaths(ArrayList<String> selectedPaths) {
		// Keeps a copy, so later toggles never change the caller's list. Preset paths have no known
		// position, so each gets a null coordinate and the two lists stay parallel.
		this.selectedPaths = (ArrayList<String>) selectedPaths.clone();
		this.selectedLatLngs = new ArrayList<LatLng>(Collections.<LatLng>nCopies(selectedPaths.size(), null));
	}

	private GridView grid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		thumbSize = AppHelper.getDisplayWidth(activity) / 4;
		
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.frame_grid, null);
		
		grid = (GridView) view.findViewById(R.id.id_container);
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MediaTag tag = (MediaTag) view.getTag();
				String path = tag.path;
				// Skips tiles whose tag has no ID yet.
				if (!TextUtils.isEmpty(path)) {
					if (selectedPaths.contains(path)) {
						// Removes the same index from both lists to keep them aligned.
						int idx = selectedPaths.indexOf(path);
						selectedLatLngs.remove(idx);
						selectedPaths.remove(idx);
						view.setAlpha(1.0f);
					} else {
						// At five selections a further tap shows a warning and selects nothing;
						// the listener below is still called for it.
						if (selectedPaths.size() >= 5) {
							new AlertDialog.Builder(activity).setTitle(R.string.label_global_warning)
									.setMessage(getResources().getString(R.string.message_CreatePost_overselected, 5))
									.setPositiveButton(R.string.label_global_ok, null).show();
						} else {
							selectedPaths.add(path);
							selectedLatLngs.add(new LatLng(tag.latitude, tag.longitude));
							view.setAlpha(0.4f);
						}
					}
					// Called after removals, additions and refused taps alike.
					listener.onPathToggled(path);
				}
			}
		});
		
		return view;
	}
	
	public MediaCursorAdapter getAdapter() {
		return adapter;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The query runs once. Later view creations hand the same adapter to their new grid.
		if (adapter == null) {
			// Newest images come first; with autoRequery set, the adapter requeries when the
			// content changes.
			Cursor c = activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, Media.DATE_TAKEN + " DESC");
			adapter = new MediaCursorAdapter(this, activity, c, true);
		}
		grid.setAdapter(adapter);
		// Refreshes the new grid from the adapter kept across view recreation.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the MediaStore cursor, which the adapter holds for the fragment's whole life.
		if (adapter != null)
			adapter.changeCursor(null);
	}
}
