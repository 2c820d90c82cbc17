/*
 * Builds one wall card: a RelativeLayout that inflates its layout into itself, then finds the
 * title, description, action text and image, follow button, divider and a sideways-scrolling feed
 * list. The constructor runs inflateLayout before initViews because the lookups only find children
 * added by inflation. Every wall's feed list draws its item views from one static
 * RecycledViewPool. Callers then push text, tags, listeners and an adapter through the setters,
 * and clearContent blanks the card. Only follow and divider are null-checked, so a layout from
 * getLayout may leave those two out but must contain the rest.
 */
package com.tornerio.app.exlib.composited.wall;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ColorIds;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.button.FollowButton;
import com.tornerio.app.exlib.composited.DividerVisibility;

public class WallView extends RelativeLayout implements DividerVisibility {

    private static final String TAG = ELibsLog.getLogTag(WallView.class);

    // Recycled view pool shared by all wall feeds
    static RecyclerView.RecycledViewPool sharedViewPool = new RecyclerView.RecycledViewPool();
    protected View divider;
    protected TextView title;
    protected TextView description;
    private ImageView actionImage;
    private TextView action;
    protected FollowButton follow;
    private RecyclerView feeds;
    /**
     * Only setTrackerView assigns this, so it stays null until that is called; nothing in this
     * class reads it.
     */
    protected String trackerView = null;

    public WallView(Context context) {
        super(context);
        // Order matters: initViews dereferences views that exist only after inflateLayout has
        // attached them.
        inflateLayout();
        initViews();
    }

    public void setTrackerView(String viewString) {
        this.trackerView = viewString;
    }

    /**
     * Subclasses may return another layout, but it must hold the title, description, feeds, action
     * and action image ids, since those are used without null checks.
     */
    protected int getLayout() {
        return LayoutRes.item_walls;
    }

    protected void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become direct children of this
        // RelativeLayout.
        inflater.inflate(getLayout(), this, true);
    }

    protected void initViews() {
        // clearContent replaces this with base_app_background, and only initViews sets this color
        // again.
        setBackgroundColor(getResources().getColor(ColorIds.white_242));

        title = (TextView) findViewById(ResourceIds.id_wall_title);
        description = (TextView) findViewById(ResourceIds.id_wall_description);
        feeds = (RecyclerView) findViewById(ResourceIds.id_wall_feeds);
        action = (TextView) findViewById(ResourceIds.id_wall_action);
        actionImage = (ImageView) findViewById(ResourceIds.id_wall_action_image);
        follow = (FollowButton) findViewById(ResourceIds.id_wall_follow);
        divider = findViewById(ResourceIds.id_wall_divider);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so cards scroll sideways; WallSpacingDecoration gives every card a right gap
        // and the first card a left gap as well.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        feeds.setLayoutManager(layoutManager);
        feeds.addItemDecoration(new WallSpacingDecoration());
        // The pool is static, so holders recycled by one wall's feed can be rebound by another's.
        // Adapters passed to setFeedsAdapter must therefore not reuse a view type number for
        // different holder kinds.
        feeds.setRecycledViewPool(sharedViewPool);
    }

    public void setTitle(String titleContent) {
        title.setText(titleContent);
    }

    /**
     * No branch has any effect, but a null privacy still throws NullPointerException, because a
     * switch on a String calls hashCode.
     */
    public void setPrivacyIcon(String privacy) {
        // No icon is set for any privacy value
        switch (privacy) {
            case "public":
            case "followers":
            case "self":
            default:
                break;
        }
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    /**
     * text and drawable are resource ids. When shouldHideText is true, both views turn INVISIBLE,
     * keeping their layout space, and still receive the new content.
     */
    public void setAction(int text, int drawable, boolean shouldHideText) {
        action.setVisibility(shouldHideText ? View.INVISIBLE : View.VISIBLE);
        actionImage.setVisibility(shouldHideText ? View.INVISIBLE : View.VISIBLE);
        action.setText(text);
        actionImage.setImageResource(drawable);
    }

    public void setFeedsAdapter(RecyclerView.Adapter disposableViewsAdapter) {
        feeds.setAdapter(disposableViewsAdapter);
    }

    @Override
    public void showDivider() {
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDivider() {
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * A listener set by setWallClick gets the clicked view and can read this Uri back with getTag.
     * A null Uri leaves any earlier tags in place.
     */
    public void setWallUri(Uri wallUri) {
        if (wallUri != null) {
            title.setTag(wallUri);
            description.setTag(wallUri);
            action.setTag(wallUri);
            actionImage.setTag(wallUri);
        }
    }

    public void setFollowButtonTag(Object tag) {
        if (follow != null) {
            follow.setButtonClickTag(tag);
        }
    }

    public void setWallFollowStateOnClick(View.OnClickListener onClickListener) {
        if (follow != null) {
            follow.setStateOnClick(onClickListener);
        }
    }

    public void setWallFollowStateOffClick(View.OnClickListener onClickListener) {
        if (follow != null) {
            follow.setStateOffClick(onClickListener);
        }
    }

    public void setWallFollowState(boolean state) {
        if (follow != null) {
            follow.setCurrentState(state);
        }
    }

    /**
     * Covers the same four views that setWallUri tags; the follow button gets its own listeners.
     */
    public void setWallClick(View.OnClickListener onClickListener) {
        title.setOnClickListener(onClickListener);
        description.setOnClickListener(onClickListener);
        action.setOnClickListener(onClickListener);
        actionImage.setOnClickListener(onClickListener);
    }

    /**
     * The feed list is never hidden. Afterwards only setAction makes action and actionImage
     * visible again; title, description, follow and divider stay GONE.
     */
    public void clearContent() {
        setBackgroundColor(getResources().getColor(ColorIds.base_app_background));
        title.setVisibility(View.GONE);
        description.setVisibility(View.GONE);
        action.setVisibility(View.GONE);
        actionImage.setVisibility(View.GONE);
        if (follow != null) {
            follow.setVisibility(View.GONE);
        }
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

}
