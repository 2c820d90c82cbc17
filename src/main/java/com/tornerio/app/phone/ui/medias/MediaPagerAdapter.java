/*
 * Supplies the MediaFragment pager with one zoomable PhotoView per cursor row. Each page loads the
 * row's image URL and forwards taps to the fragment's info toggle. Each page also asks the server
 * whether the row's media can be rotated. The answers collect in a set of positions, which
 * setPrimaryItem uses to show or hide the fragment's rotate button for the current page.
 */
package com.tornerio.app.phone.ui.medias;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Set;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class MediaPagerAdapter extends PagerAdapter {
    private Cursor cursor;
    final MediaFragment fragment;
    /**
     * Positions whose media the server reported as rotatable; entries are only ever added.
     */
    private final Set<Integer> rotatablePositions = new HashSet<Integer>();
    /**
     * Starts at -1 so the first setPrimaryItem call always sets the rotate button.
     */
    private int primaryPosition = -1;

    public MediaPagerAdapter(MediaFragment fragment, Cursor cursor) {
        super();
        this.fragment = fragment;
        this.cursor = cursor;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // The shared cursor must be moved to this row before columns 0 and 1 are read below.
        cursor.moveToPosition(position);
        final int page = position;
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override public void onViewTap(View view, float v, float v1) {
                fragment.toggleInfoAnimation();
            }
        });
        Picasso.with(container.getContext())
                .load(cursor.getString(1) + "?size=k")
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(photoView);
        // The fragment's rotate handler finds this view by this tag to reload the rotated image.
        photoView.setTag("photo" + position);
        container.addView(photoView);
        // check if rotatable
        new ApiClient(fragment.getContext()).checkRotatable(cursor.getString(0), new Callback<BaseApiResponse<Boolean>>() {
            @Override public void success(BaseApiResponse<Boolean> result, Response response) {
                showRotateButton(result, response);
            }

            public void showRotateButton(BaseApiResponse<Boolean> result, Response response) {
                if (result != null && result.isOK() && Boolean.TRUE.equals(result.result)) {
                    rotatablePositions.add(page);
                    if (page == primaryPosition) {
                        fragment.rotateButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override public void failure(RetrofitError error) {

            }
        });
        return photoView;
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Runs on every pager layout, so the button is updated only when the primary page actually
        // changes.
        if (position != primaryPosition) {
            primaryPosition = position;
            fragment.rotateButton.setVisibility(rotatablePositions.contains(position) ? View.VISIBLE : View.GONE);
        }
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override public int getCount() {
        // A null cursor gives an empty pager.
        return cursor == null ? 0 : cursor.getCount();
    }
}
