/*
 * Builds a banner view by inflating a banner layout into itself, caching its image, text and
 * search-area children, and setting the banner root's height to a value computed from the context.
 * Callers then fill the cached children through the setters and attach listeners. Every setter
 * dereferences a field assigned in initViews, which the constructor runs, so the inflated layout
 * must contain those ids.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.DensityUtils;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class PostBannerSegment extends FrameLayout {
    private static final String TAG = ELibsLog.getLogTag(PostBannerSegment.class);
    ImageView bannerMedia;
    ImageView welcomeImage;
    ImageView searchImage;
    TextView searchText;
    LinearLayout searchLayout;

    public PostBannerSegment(Context context) {
        super(context);
        initViews();
    }

    void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        // Passing this with attachToRoot true makes the inflated views children of the segment, so
        // the findViewById calls below search them.
        layoutInflater.inflate(LayoutRes.layout_post_gerneral_banner, this, true);

        searchLayout = (LinearLayout) findViewById(ResourceIds.id_search_layout);
        bannerMedia = (ImageView) findViewById(ResourceIds.id_banner_media);
        welcomeImage = (ImageView) findViewById(ResourceIds.id_banner_welcome);
        searchImage = (ImageView) findViewById(ResourceIds.id_search_image);
        searchText = (TextView) findViewById(ResourceIds.id_search_text);

        FrameLayout bannerRoot = (FrameLayout) findViewById(ResourceIds.id_banner_root);
        ViewGroup.LayoutParams bannerRootLp = bannerRoot.getLayoutParams();
        // The root has no layout params if none were assigned to it; in that case new full-width
        // params are built, otherwise only the height of the existing params is overwritten so
        // their other values are kept.
        if (bannerRootLp == null)
            bannerRootLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getBannerHeight(getContext()));
        else
            bannerRootLp.height = DensityUtils.getBannerHeight(getContext());
        // Setting the params again makes the new height take effect, because changing the height
        // field alone does not request a new layout.
        bannerRoot.setLayoutParams(bannerRootLp);
    }

    public ImageView getBannerImage() {
        return bannerMedia;
    }

    public void setWelcomeImage(int imageRes) {
        welcomeImage.setImageResource(imageRes);
    }

    public void setClickTag(String tag) {
        setTag(tag);
    }

    /**
     * The banner listener covers the whole segment, while the second listener is set only on the
     * search area, which then handles its own clicks.
     */
    public void setClickListeners(OnClickListener onBannerClickListener, OnClickListener onNewsClickListener) {
        setOnClickListener(onBannerClickListener);
        searchLayout.setOnClickListener(onNewsClickListener);
    }

    public void setSearchText(String textContent) {
        searchText.setText(textContent);
    }

    public void setSearchImage(int imageResource) {
        searchImage.setImageResource(imageResource);
    }

    public void setSearchLayout(Drawable backgroundDrawable) {
        searchLayout.setBackground(backgroundDrawable);
    }
}
