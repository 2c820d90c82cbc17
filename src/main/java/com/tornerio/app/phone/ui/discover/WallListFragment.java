/*
 * Shows wall search results as a list and opens the chosen wall. queryItems sends the query text
 * to ApiClient.searchWalls, and each result row is a WallColumnView. bindWall loads the banner
 * into the row and sets its title. It also stores the wall's string ID as the row's view tag.
 * onItemClick reads that tag back to build the wall URI, so binding must always set the tag.
 */
package com.tornerio.app.phone.ui.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.WallColumnView;
import com.tornerio.app.phone.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WallListFragment extends SearchListFragment {

    @Override
    protected long getItemId(Object item) {
        return getWallId((Wall) item);
    }

    @Override
    protected void bindItem(Object item, View view) {
        bindWall((Wall) item, (WallColumnView) view);
    }

    @Override
    protected View createItemView() {
        return newItemView();
    }

    @Override
    protected List<Wall> queryItems(String query) {
        return new ApiClient(getActivity()).searchWalls(query);
    }

    protected long getWallId(Wall wall) {
        // Parses the string ID as a long, so "42" gives 42L; an ID that is not a number throws
        // NumberFormatException.
        return Long.valueOf(wall.getID());
    }

    protected WallColumnView newItemView() {
        return new WallColumnView(getActivity());
    }

    protected void bindWall(Wall wall, WallColumnView column) {
        // Tagging requests with this fragment groups all of its banner loads under one Picasso
        // tag.
        Picasso.with(getActivity())
                .load(wall.banner_image)
                .placeholder(getResources().getDrawable(R.drawable.all_user_banner_placeholder_1024dp))
                .resize(150, 150)
                .centerCrop()
                .noFade()
                .tag(this)
                .into(column.getBannerImage());

        column.setTitle(wall.title);
        // onItemClick reads this tag and ignores its id argument, so the tag is the only link from
        // a row to its wall.
        column.setTag(wall.getID());
    }

    @Override
    public void onItemClick(ListView l, View v, int position, long id) {
        final String wallId = (String) v.getTag();
        // A null or empty tag does nothing instead of opening a bad URI.
        if (!(TextUtils.isEmpty(wallId))) {
            Intent i = new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(wallId));
            startActivity(i);
        }
    }

}
