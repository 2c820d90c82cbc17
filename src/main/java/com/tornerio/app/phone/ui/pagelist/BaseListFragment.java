/*
 * Base for list screens that gathers their shared setup and teardown. onCreate initializes
 * analytics, reads a Uri from the arguments and caches the host activity and display size. onStart
 * logs the screen with the queued analyticsParams and then clears them, and onDestroy dismisses
 * any progress dialog and cancels Picasso loads tagged with this fragment. Subclasses assign
 * screenName before calling super.onStart and may override setHeaderAlpha and onListScrolled,
 * which the listener from attachScrollListener calls on every scroll.
 */
package com.tornerio.app.phone.ui.pagelist;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

abstract public class BaseListFragment extends Fragment {

    private static final String tag = LogUtils.getTagName(BaseListFragment.class);

    /**
     * Set in onCreate from the arguments bundle, so subclasses can read it only after
     * super.onCreate.
     */
    public Uri uri;

    /**
     * Both hold the host activity taken in onCreate and stay null until it runs.
     */
    public Context activity;
    public Context context;
    protected int screenWidth;
    protected int screenHeight;

    public String screenName = null;
    /**
     * Sent with the screen event in onStart and then cleared, so entries put here apply to a
     * single start.
     */
    protected Map<String, String> analyticsParams = new HashMap<String, String>();

    protected Handler handler = new Handler();


    /**
     * Filled by trackView, which adds each view only once.
     */
    protected ArrayList<View> trackedViews = new ArrayList<View>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.initTracker(getContext());

        uri = AppHelper.getUriFromBundle(getArguments());

        activity = getActivity();
        context = activity;
        screenHeight = AppHelper.getDisplayHeight(activity);
        screenWidth = AppHelper.getDisplayWidth(activity);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog, which is built on the host activity, before the base teardown
        // runs.
        hideProgress();
        super.onDestroy();
        // Cancels pending image loads that used this fragment as their Picasso tag.
        Picasso.with(activity).cancelTag(this);
    }

    protected boolean scrollEnabled = true;
    @Override
    public void onStart() {
        super.onStart();
        // Reads screenName, which ProfileFragment and WallFragment assign just before calling
        // super.onStart.
        Analytics.logEventWithParams(screenName, analyticsParams, true);
        Analytics.trackScreen(screenName);

        analyticsParams.clear();
    }


    /**
     * 列表滚动时的回调，子类可覆盖
     */
    protected void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }


    public void attachScrollListener(ListView listView) {
        if (listView != null) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                int lastFirstVisible = 0;

                boolean firstScroll = true;

                @Override
                public void onScrollStateChanged(AbsListView view,
                                                 int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    View c = view.getChildAt(0);
                    if (firstVisibleItem == 0) {
                        // Distance of the first row's top from the list's top padding; with no
                        // child laid out yet it counts as 0.
                        double height = (c == null) ? 0 : c.getTop() - view.getPaddingTop();
                        // Alpha grows with how far the first row has scrolled, measured against
                        // the screen width: a row scrolled 270px up on a 1080px-wide display gives
                        // 0.25. The value is not clamped, so scrolling further than one screen
                        // width gives more than 1.
                        setHeaderAlpha(Math.abs(height) / AppHelper.getDisplayWidth(getContext()));
                    } else {
                        // Once the first row is off screen, the header is fully opaque.
                        setHeaderAlpha(1);
                    }
                    onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            });
        }
    }

    /**
     * Does nothing by default; subclasses with a fading header override it.
     */
    protected void setHeaderAlpha(double alpha) {
    }

    protected void trackView(View view) {
        if (!trackedViews.contains(view)) {
            trackedViews.add(view);
        }
    }

    ProgressDialog progressDialog;

    public boolean progressShowing = false;

    /**
     * Does nothing while progressShowing is set. Otherwise the dialog is created once and reused
     * on later calls, made non-cancelable, and centered after show.
     */
    public void showProgress() {
        if (!progressShowing) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity, R.style.TransparentProgressDialog);
            }
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.getWindow().setGravity(Gravity.CENTER);
            progressShowing = true;
        }
    }

    public void hideProgress() {
        // Dismisses only after showProgress has shown a dialog, so calling it twice or before any
        // show does nothing.
        if (progressShowing && progressDialog != null) {
            progressDialog.dismiss();
            progressShowing = false;
        }
    }
}
