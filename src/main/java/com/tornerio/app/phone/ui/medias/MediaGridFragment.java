/*
 * Paged grid of media thumbnails for a user, a wall or a tag. Each page from requestPage reaches
 * consumePage, which appends its medias to items and groups them into rows in items2. A row holds
 * a single image or three images in one of three arrangements, picked by a Random seeded from the
 * target. MediaGridAdapter then draws each row through createLayout and loadThumbnail. On scroll,
 * onScrolledTo takes the date of the top row's first media, keeps it in dateParts and hands it to
 * the host activity, which must implement MediaGridCallback. Every image shares one click listener
 * that opens the media by its id.
 */
package com.tornerio.app.phone.ui.medias;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MediaGridFragment extends PagedListFragment {
    static final String TAG = LogUtils.getTagName(MediaGridFragment.class);
    MediaGridCallback callback;
    protected MediaGridAdapter adapter2;
    /**
     * Date of the top visible row, as AppHelper.formatDate output split on '/'; replaced on each
     * onScrolledTo.
     */
    String[] dateParts = new String[3];
    String targetId;
    String extraData;
    String mediaType;
    /**
     * Picks the row layouts. It is seeded in onCreate, so the sequence depends only on the target.
     */
    Random random;
    /**
     * One listener shared by every image view of every row.
     */
    View.OnClickListener tagClickListener = new TagClickListener(this);

    @Override
    protected long getItemKey(Object item) {
        return getMediaId((Media) item);
    }

    @Override
    protected void bindItem(Object item, View view) {
        bindImage((Media) item, (ImageView) view);
    }

    /**
     * One entry per list row, each naming a run of medias in items by start index and count.
     * MediaGridAdapter counts its rows from this list, not from items.
     */
    protected List<MediaGridItem> items2 = new ArrayList<MediaGridItem>();

    @Override
    protected View createItemView() {
        return createImageView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement MediaGridCallback; otherwise attaching fails with a
        // ClassCastException that carries the activity's name.
        try {
            this.callback = (MediaGridCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MediaGridFragmentCallBack");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.targetId = getArguments().getString("EXTRA_ID", null);
            this.extraData = getArguments().getString("EXTRA_DATA");

            // Without an explicit EXTRA_ID, the target comes from the fragment's uri.
            if (TextUtils.isEmpty(this.targetId)) {
                this.targetId = UserUris.getUserId(uri);
            }

            this.mediaType = getArguments().getString("EXTRA_TYPE", "user");

            // The seed fixes the sequence of layout types, so a new fragment for the same target
            // draws the same rows when pages of the same sizes arrive in the same order. A null or
            // "me" target is seeded with the signed-in user's id, and both tag types share one
            // fixed seed. Any other target is seeded with its own id, which must be numeric or
            // Long.valueOf throws.
            if (this.targetId == null || this.targetId.equalsIgnoreCase("me")) {
                random = new Random(Long.valueOf(AppPreferences.getUserId(context)));
            } else {
                if (this.mediaType.equalsIgnoreCase("tag") || this.mediaType.equalsIgnoreCase("walltag")) {
                    random = new Random(19900713);
                } else {
                    random = new Random(Long.valueOf(this.targetId));
                }
            }
        }
        useAdapter = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is rebuilt after pages were already consumed, the existing adapter is
        // attached to the new list view.
        if (adapter2 != null) {
            listView.setBackgroundColor(getResources().getColor(R.color.base_app_background));
            listView.setAdapter(adapter2);
        }

    }

    @Override
    protected Bundle requestPage() {
        // Each media type maps to its own API request, all continuing from nextCursor; walltag
        // also passes extraData. An unknown type returns null.
        if (mediaType.equalsIgnoreCase("user")) {
            return new ApiClient(context).requestUserMedias(this.targetId, nextCursor);
        } else if (mediaType.equalsIgnoreCase("wall")) {
            return new ApiClient(context).requestWallMedias(this.targetId, nextCursor);
        } else if (mediaType.equalsIgnoreCase("tag")) {
            return new ApiClient(context).requestTagMedias(this.targetId, nextCursor);
        } else if (mediaType.equalsIgnoreCase("walltag")) {
            return new ApiClient(context).requestWallTagMedias(this.extraData, this.targetId, nextCursor);
        }

        return null;
    }

    @Override
    protected void consumePage(Bundle pageData) {
        //如果到顶
        if ((nextCursor != null) && nextCursor.equalsIgnoreCase("0")) {
            // Only the rows are cleared here; the mediaIndex values of new rows still count from
            // the current size of items.
            items2.clear();
        }

        if (pageData.containsKey("medias")) {
            List<Media> data = pageData.getParcelableArrayList("medias");
            if (data != null) {
                // Groups the page into rows while walking it. With at least three medias left, a
                // random type 0 makes a single row, and types 1 to 3 make a row of the next three
                // medias, skipping two extra. The last one or two medias always become singles.
                // Example: five medias appended after ten, with a first draw of 2, give a row at
                // index 10 of three medias with layout 2, then single rows at 13 and 14.
                for (int i = 0; i < data.size(); i++) {
                    MediaGridItem item;
                    if (i + 2 < data.size()) {
                        int type = random.nextInt(4);
                        if (type == 0) {
                            item = new MediaGridItem();
                            // Indexes are computed before items.addAll below, so items.size() + i
                            // is where this media will land.
                            item.mediaIndex = items.size() + i;
                            item.mediaCount = 1;
                            item.layoutType = 0;
                            items2.add(item);
                        } else {
                            item = new MediaGridItem();
                            item.mediaIndex = items.size() + i;
                            item.mediaCount = 3;
                            item.layoutType = type;
                            items2.add(item);

                            i = i + 2;
                        }
                    } else {
                        item = new MediaGridItem();
                        item.mediaIndex = items.size() + i;
                        item.mediaCount = 1;
                        item.layoutType = 0;
                        items2.add(item);
                    }
                }
                items.addAll(data);
                for (Media media : data) {
                    cacheMedia(media);
                }
            }
        }

        // Created with the first consumed page and set on the list then; later pages only notify
        // it.
        if (adapter2 == null) {
            adapter2 = new MediaGridAdapter(this);
            listView.setAdapter(adapter2);
        }

        adapter2.notifyDataSetChanged();

    }

    /**
     * Stores a listed media with the other medias of its post as provider rows (media/<mid>), in
     * the post's order, so the viewer that a tap opens finds them. A media without its post is
     * skipped, since the rows need the post.
     */
    void cacheMedia(Media media) {
        if (media.in_obj != null && media.in_obj.meta != null) {
            ApiClient.cacheMedias(context, media.in_obj.meta);
        }
    }

    protected long getMediaId(Media item) {
        // Needs a numeric id string; anything else throws NumberFormatException.
        return Long.valueOf(item.getID());
    }


    protected ImageView createImageView() {
        return null;
    }

    protected void bindImage(Media item, ImageView imageView) {
    }

    void loadThumbnail(Media item, ImageView imageView, int width) {
        // The view's default tag holds the id of the media last loaded into it, so a recycled view
        // already showing this media is not requested again. The same tag is what TagClickListener
        // opens.
        String key = (String) imageView.getTag();
        if (TextUtils.isEmpty(key) || !key.equalsIgnoreCase(item.getID())) {
            // centerCrop with fit scales the image to the view's measured bounds and crops the
            // overflow.
            Picasso.with(context).load(item
                    .link + "?size=qm")
                    .centerCrop()
                    .fit()
                    .noFade()
                    .into(imageView);
            imageView.setTag(item.getID());
        }
    }


    @Override
    public void onScrolledTo(int firstVisibleItem) {
        // firstVisibleItem counts rows, not medias, and the date comes from the first media of
        // that row.
        if (items2.size() > firstVisibleItem) {
            int mediaIndex = items2.get(firstVisibleItem).mediaIndex;
            Media media = (Media) items.get(mediaIndex);

            long time = 0;
            // Prefers the post's non-zero backdate, then its non-zero creation time, then the
            // media's non-zero mtime; a media without a post keeps time 0.
            if (media.in_obj != null && media.in_obj.meta != null) {
                if (media.in_obj.meta.backdate != null && media.in_obj.meta.backdate != 0) {
                    time = media.in_obj.meta.backdate;
                } else if (media.in_obj.meta.ctime != 0) {
                    time = media.in_obj.meta.ctime;
                } else if (media.mtime != 0) {
                    time = media.mtime;
                }
            }


            // The parts go to the host and stay in dateParts, which MediaDateRangeFragment reads
            // after calling this method.
            dateParts = AppHelper.formatDate(time).split("/");

            callback.onDateSelected(dateParts);
        }
    }

    View createLayout(int type, ViewGroup container) {
        View view = null;
        // Types 0 to 3 are the layoutType values from consumePage; any other type yields null,
        // which getView returns without binding.
        switch (type) {
            case 0:
                view = createSingleLayout(container);
                break;
            case 1:
                view = createLeftLayout(container);
                break;
            case 2:
                view = createTopLayout(container);
                break;
            case 3:
                view = createBottomLayout(container);
                break;
        }
        return view;
    }

    View createSingleLayout(ViewGroup container) {
        int displayWidth = AppHelper.getDisplayWidth(container.getContext());

        int gap = container.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);

        FrameLayout layout;
        layout = new FrameLayout(container.getContext());
        // One square image, displayWidth - 2 * gap wide, with a gap at each side and half gaps
        // above and below, so the row is displayWidth - gap high. A 1080 px width and a 12 px gap
        // give a 1056 px image in a 1068 px row.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayWidth - gap));
        layout.setBackgroundColor(Color.WHITE);

        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundColor(0xFFE7E7E7);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(displayWidth - 2 * gap, displayWidth - 2 * gap);
        lp.setMargins(gap, gap / 2, gap, gap / 2);
        view.setLayoutParams(lp);
        view.setOnClickListener(tagClickListener);
        layout.addView(view);

        return layout;
    }

    View createLeftLayout(ViewGroup container) {
        int displayWidth = AppHelper.getDisplayWidth(container.getContext());

        int gap = container.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);

        // Three equal squares with four gaps across the width: at 1080 px with a 12 px gap, edge
        // is (1080 - 48) / 3 = 344.
        int edge = (displayWidth - 4 * gap) / 3;


        FrameLayout layout;
        layout = new FrameLayout(container.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, edge + gap));
        layout.setBackgroundColor(Color.WHITE);

        ImageView view1 = new ImageView(container.getContext());
        view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view1.setBackgroundColor(0xFFE7E7E7);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(edge, edge, Gravity.LEFT | Gravity.CENTER_HORIZONTAL);
        lp1.setMargins(gap, gap / 2, 0, gap / 2);
        view1.setLayoutParams(lp1);
        view1.setOnClickListener(tagClickListener);
        layout.addView(view1);

        ImageView view2 = new ImageView(container.getContext());
        view2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view2.setBackgroundColor(0xFFE7E7E7);
        // The middle image takes the width left after the two squares and four gaps, so it absorbs
        // the remainder of the integer division. At 1081 px, edge stays 344 and this width becomes
        // 345.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(displayWidth - 2 * edge - 4 * gap, edge, Gravity.LEFT | Gravity.CENTER_HORIZONTAL);
        // Its left margin places it one gap past the first square, at 2 * gap + edge.
        lp2.setMargins(2 * gap + edge, gap / 2, 0, gap / 2);
        view2.setLayoutParams(lp2);
        view2.setOnClickListener(tagClickListener);
        layout.addView(view2);

        ImageView view3 = new ImageView(container.getContext());
        view3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view3.setBackgroundColor(0xFFE7E7E7);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(edge, edge, Gravity.RIGHT | Gravity.CENTER_HORIZONTAL);
        // The third square sits against the right edge, one gap in.
        lp3.setMargins(0, gap / 2, gap, gap / 2);
        view3.setLayoutParams(lp3);
        view3.setOnClickListener(tagClickListener);
        layout.addView(view3);

        return layout;
    }

    View createTopLayout(ViewGroup container) {
        int displayWidth = AppHelper.getDisplayWidth(container.getContext());

        int gap = container.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);

        int edge = (displayWidth - 4 * gap) / 3;

        FrameLayout layout;
        layout = new FrameLayout(container.getContext());
        // Two squares plus their gaps high: at 1080 px with a 12 px gap, (344 + 12) * 2 = 712.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (edge + gap) * 2));
        layout.setBackgroundColor(Color.WHITE);

        ImageView view1 = new ImageView(container.getContext());
        view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view1.setBackgroundColor(0xFFE7E7E7);
        // The large image fills the space left of one square column and spans two squares plus the
        // gap between them; at 1080 px it is 700 by 700.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(displayWidth - edge - 3 * gap, 2 * edge + gap, Gravity.LEFT);
        lp1.setMargins(gap, gap / 2, 0, gap / 2);
        view1.setLayoutParams(lp1);
        view1.setOnClickListener(tagClickListener);
        layout.addView(view1);

        ImageView view2 = new ImageView(container.getContext());
        view2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view2.setBackgroundColor(0xFFE7E7E7);
        // Two small squares are stacked on the right, one pinned to the top and one to the bottom,
        // with one gap between them.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(edge, edge, Gravity.RIGHT | Gravity.TOP);
        lp2.setMargins(0, gap / 2, gap, 0);
        view2.setLayoutParams(lp2);
        view2.setOnClickListener(tagClickListener);
        layout.addView(view2);

        ImageView view3 = new ImageView(container.getContext());
        view3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view3.setBackgroundColor(0xFFE7E7E7);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(edge, edge, Gravity.RIGHT | Gravity.BOTTOM);
        lp3.setMargins(0, 0, gap, gap / 2);
        view3.setLayoutParams(lp3);
        view3.setOnClickListener(tagClickListener);
        layout.addView(view3);

        return layout;
    }

    /**
     * Mirror of createTopLayout, with the same sizes: two squares stacked on the left and the
     * large image on the right.
     */
    View createBottomLayout(ViewGroup container) {
        int displayWidth = AppHelper.getDisplayWidth(container.getContext());

        int gap = container.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);

        int edge = (displayWidth - 4 * gap) / 3;

        FrameLayout layout;
        layout = new FrameLayout(container.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (edge + gap) * 2));
        layout.setBackgroundColor(Color.WHITE);

        ImageView view1 = new ImageView(container.getContext());
        view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view1.setBackgroundColor(0xFFE7E7E7);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(edge, edge, Gravity.LEFT | Gravity.TOP);
        lp1.setMargins(gap, gap / 2, 0, 0);
        view1.setLayoutParams(lp1);
        view1.setOnClickListener(tagClickListener);
        layout.addView(view1);

        ImageView view2 = new ImageView(container.getContext());
        view2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view2.setBackgroundColor(0xFFE7E7E7);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(edge, edge, Gravity.LEFT | Gravity.BOTTOM);
        lp2.setMargins(gap, 0, 0, gap / 2);
        view2.setLayoutParams(lp2);
        view2.setOnClickListener(tagClickListener);
        layout.addView(view2);

        ImageView view3 = new ImageView(container.getContext());
        view3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view3.setBackgroundColor(0xFFE7E7E7);
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(displayWidth - edge - 3 * gap, 2 * edge + gap, Gravity.RIGHT);
        lp3.setMargins(0, gap / 2, gap, gap / 2);
        view3.setLayoutParams(lp3);
        view3.setOnClickListener(tagClickListener);
        layout.addView(view3);

        return layout;
    }
}
