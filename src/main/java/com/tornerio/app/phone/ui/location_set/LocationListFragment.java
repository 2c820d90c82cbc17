/*
 * Lists geotags for the location picker. search replaces any unfinished SearchTask with a new one
 * on the thread pool, and queryItems fetches either nearby geotags around the origin given to
 * setOrigin (empty query) or text-search results (non-empty query). Each row shows the geotag name
 * and its distance from that origin, and tapping a row returns the geotag to the calling activity
 * and closes it. A footer row offers to add the typed text as a new place by handing it to
 * SetLocationActivity.
 */
package com.tornerio.app.phone.ui.location_set;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.GeotagColumnView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.discover.SearchListFragment;
import com.tornerio.app.phone.ui.discover.SearchTask;
import com.tornerio.app.phone.util.AppHelper;

import java.text.DecimalFormat;
import java.util.List;

public class LocationListFragment extends SearchListFragment<Geotag, GeotagColumnView> {
    /**
     * 0 means nearby results and 1 means text-search results; set on every queryItems call.
     */
    private int searchMode = 0;

    /**
     * Origin used both for the nearby query and for the distances on each row; both are 0 until
     * setOrigin is called.
     */
    private double latitude, longitude;
    /**
     * Reused for every row; Location.distanceBetween puts the distance in metres in index 0.
     */
    private float[] distanceResult = new float[2];

    private GeotagColumnView addPlaceView;
    private View footerView;

    /**
     * Last query passed to queryItems; read by onSearchReset to label the add-place row and by
     * that row's click handler.
     */
    String searchText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getActivity();
        listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDivider(null);

        // Add-place footer. A tap stores the search text as the name with no address, then runs
        // the activity's action listener, which sets the name again from the search fragment's
        // query and moves one step forward. The host must be a SetLocationActivity.
        addPlaceView = new GeotagColumnView(getContext());
        addPlaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SetLocationActivity) getActivity()).setLocationNames(searchText, null);
                ((SetLocationActivity) getActivity()).getActionClickListener().onClick(v);
            }
        });

        listView.addFooterView(addPlaceView);
        // The add-place row starts without text until a non-empty query has run.
        addPlaceView.setAddPlaceView(null);
        listView.addFooterView(inflater.inflate(R.layout.item_footer, null));

        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        footerView = new View(getContext());
        // A 105 dp spacer converted to pixels; for example, a density of 2.0 gives 210 px. It is
        // added only through setFooterVisible.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (105.0F * AppHelper.getDisplayDensity(getContext()))));
        // The tag records whether the spacer is currently attached to the list.
        footerView.setTag(false);
    }

    @Override
    public void search(String query) {
        // An earlier search that has not finished is cancelled so it is replaced by the newest
        // query.
        if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED)
            searchTask.cancel(true);
        searchTask = new SearchTask(LocationListFragment.this);
        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
    }

    public void setFooterVisible(boolean visible) {
        // Comparing with the tag means the spacer is never added twice and never removed when it
        // is absent.
        if (listView != null && visible != (boolean) footerView.getTag()) {
            if (visible) {
                listView.addFooterView(footerView);
                footerView.setTag(true);
            } else {
                listView.removeFooterView(footerView);
                footerView.setTag(false);
            }
        }
    }

    @Override
    protected List<Geotag> queryItems(String text) {
        List<Geotag> items;
        searchText = text;

        // An empty or null query means "near me", so the origin coordinates are used instead of
        // text.
        if (TextUtils.isEmpty(text)) {
            searchMode = 0;
            items = new ApiClient(getContext()).getNearbyGeotags(latitude, longitude);
        } else {
            searchMode = 1;
            items = new ApiClient(getContext()).searchGeotags(text);
        }

        return items;
    }

    @Override
    public void onSearchReset() {
        if (!TextUtils.isEmpty(searchText)) {
            // The count includes footer rows; for example, two results plus the two fixed footers
            // gives 4, so the divider above the add-place row is shown.
            if (listView.getCount() > 3) {
                addPlaceView.setAddPlaceDividerVisibility(View.VISIBLE);
            } else {
                addPlaceView.setAddPlaceDividerVisibility(View.GONE);
            }

            // Puts the typed text into the add-place label; an empty query hides the label again.
            addPlaceView.setAddPlaceView(getResources().getString(R.string.label_set_location_add_place_view_text, searchText));
        } else {
            addPlaceView.setAddPlaceView(null);
        }
    }

    @Override
    protected long getItemId(Geotag item) {
        // Row ids come from the geotag's hashCode, so geotags that are equal under hashCode share
        // an id.
        return item.hashCode();
    }

    @Override
    protected GeotagColumnView createItemView() {
        return new GeotagColumnView(getActivity());
    }

    @Override
    protected void bindItem(Geotag item, GeotagColumnView itemView) {
        itemView.setTitleText(item.name);

        Location.distanceBetween(latitude, longitude, item.lat, item.lng, distanceResult);

        // For example, 2345 m is shown as "2.3 km" and 850 m as "850 m"; exactly 1000 m stays in
        // metres.
        if(distanceResult[0] > 1000.0f) {
            itemView.setSubtitleText(new DecimalFormat("#.#").format(distanceResult[0] / 1000.0f) + " km");
        } else {
            itemView.setSubtitleText(new DecimalFormat("#.#").format(distanceResult[0]) + " m");
        }

        // The tag carries the bound geotag, so the click handler reads the geotag of the row that
        // was tapped, even when views are reused.
        itemView.setTag(item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen geotag goes back to the caller under the "geotag" extra.
                getActivity().setResult(Activity.RESULT_OK, new Intent().
                        putExtra("geotag", (Geotag) v.getTag()));
                getActivity().finish();
            }
        });
    }

    /**
     * Only stores the origin; a later search or rebind is needed before nearby results or
     * distances use it.
     */
    public void setOrigin(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
