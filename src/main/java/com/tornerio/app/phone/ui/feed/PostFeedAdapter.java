/*
 * Turns a flat list of feed rows into ListView rows. Each position pairs an item with a byte view
 * type from a parallel list. The item is usually a Post, or a Comment for type 4. getView builds a
 * view for the type once, then binds the item to it on every call. A post spans several rows in a
 * row, such as header, media, note, read-more, likes, comments and spacers, so binding keeps state
 * across rows: currentPost is the last non-comment item bound and goes to the comment rows that
 * follow, and noteView is the last note text view bound, which the read-more row measures. The
 * shared listener fields are attached to views, and those views carry a post id, a Post or a user
 * id in their tag for the listener to read; images go through Picasso, and trending topics are
 * fetched again only after requestRefresh.
 */
package com.tornerio.app.phone.ui.feed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Tag;
import com.tornerio.app.core.models.User;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.composited.MaskMoreImageView;
import com.tornerio.app.exlib.composited.SpacingView;
import com.tornerio.app.exlib.composited.comment.CommentSegment;
import com.tornerio.app.exlib.composited.comment.PostCommentReadMoreSegment;
import com.tornerio.app.exlib.composited.post.DividerLineView;
import com.tornerio.app.exlib.composited.post.PostBannerSegment;
import com.tornerio.app.exlib.composited.post.PostBodySegment;
import com.tornerio.app.exlib.composited.post.PostBuyInfoSegment;
import com.tornerio.app.exlib.composited.post.PostHashtagsSegment;
import com.tornerio.app.exlib.composited.post.PostInteractionSegment;
import com.tornerio.app.exlib.composited.post.PostIntroductionSegment;
import com.tornerio.app.exlib.composited.post.PostLikedStatusSegment;
import com.tornerio.app.exlib.composited.post.PostMessageHeaderSegment;
import com.tornerio.app.exlib.composited.post.PostMonumentSegment;
import com.tornerio.app.exlib.composited.post.PostNativeHeaderSegment;
import com.tornerio.app.exlib.composited.post.PostNoteSegment;
import com.tornerio.app.exlib.composited.post.PostReadMoreSegment;
import com.tornerio.app.exlib.composited.post.PostRelativeSegment;
import com.tornerio.app.exlib.composited.post.PostTipSegment;
import com.tornerio.app.exlib.composited.post.PostToSegment;
import com.tornerio.app.exlib.composited.post.base.PostContentSegment;
import com.tornerio.app.exlib.composited.post.link.PostMediaLinkHeaderSegment;
import com.tornerio.app.exlib.composited.post.link.PostMessageLinkHeaderSegment;
import com.tornerio.app.exlib.span.SpanLinkMovementMethod;
import com.tornerio.app.exlib.widget.SectionTitleView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.topic.TrendingTopicsPreviewAdapter;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.tornerio.app.phone.util.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The two lists from the constructor are parallel and must stay the same length: getCount reads
 * items, while getItemViewType and getItemId index viewTypes at the same position.
 */
public class PostFeedAdapter extends BaseAdapter {

    static final String TAG = LogUtils.getTagName(PostFeedAdapter.class);

    /**
     * A shared no-op listener that is only the field's starting value; the constructor replaces it
     * with whatever callback is passed in, null included.
     */
    private static final ActionListener DEFAULT_CALLBACK = new NoOpActionListener();

    ActionListener callback = DEFAULT_CALLBACK;
    boolean collapsed = false;

    /**
     * Each listener is built once with a reference to this adapter and reused by every row view.
     * Which post, user or media it acts on comes from the clicked view's tag, so every bind that
     * relies on one of these listeners also sets the matching tag.
     */
    View.OnClickListener postClickListener = new PostTagClickListener(this);
    View.OnClickListener likeClickListener = new LikeClickListener(this);
    View.OnClickListener commentClickListener = new CommentClickListener(this);
    View.OnClickListener userClickListener = new UserTagClickListener(this);
    View.OnClickListener mediaClickListener = new MediaClickListener(this);
    View.OnClickListener tipDismissListener = new TipClickListener(this);
    View.OnClickListener geotagClickListener = new GeotagClickListener(this);
    View.OnClickListener searchClickListener = new SearchClickListener(this);
    View.OnClickListener likedUsersClickListener = new LikedUsersClickListener(this);

    Context context;
    List<Object> items;
    List<Byte> viewTypes;
    /**
     * The last non-comment item bound by getView. Comment rows use it as their tag, so a comment
     * row depends on its post's rows being bound just before it.
     */
    Post currentPost;
    TrendingTopicsPreviewAdapter topicAdapter;
    /**
     * The note text view of the most recent note, content or caption row; bindReadMore and
     * isNoteEllipsized measure this view, whichever post it now shows.
     */
    private TextView noteView;
    /**
     * Set by requestRefresh and cleared by bindTopicList as soon as it starts a trending topics
     * request.
     */
    private boolean refreshPending = false;

    /**
     * The lists are stored as passed, not copied, so later changes by the caller show up once the
     * list reloads, for example after notifyDataSetChanged.
     */
    public PostFeedAdapter(Context context, List<Byte> viewTypes, List<Object> items, ActionListener callback) {
        this.context = context;
        this.viewTypes = viewTypes;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getViewTypeCount() {
        // Types run from 0 to 41. ListView requires every value from getItemViewType to be below
        // this count, so a new row type needs this number raised.
        return 42;
    }

    @Override
    public boolean hasStableIds() {
        // With stable ids, ListView uses getItemId to match rows across data changes.
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Widens the stored byte to int; the same value picks the view built in createView and the
        // bind case in getView.
        return viewTypes.get(position);
    }

    /**
     * Hook for subclasses, called after the search banner has been bound.
     */
    public void onAdapterReady() {
    }

    /**
     * Only sets the flag; the request is made the next time the trending topic row is bound.
     */
    public void requestRefresh() {
        refreshPending = true;
    }

    /**
     * The 100L operand makes the product a long, so a large hashCode cannot overflow int. Since
     * view types stay below 100, each row of the same item gets its own id: an item with hashCode
     * 7 gets 700 as type 0 and 703 as type 3.
     */
    @Override
    public long getItemId(int position) {
        // mix the item hash with its view type so ids stay distinct per type
        return (100L * items.get(position).hashCode()) + viewTypes.get(position);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        // ListView only offers a convertView that was created for the same view type, so the casts
        // in the switch below hold for a recycled view; a new view is built only when none is
        // offered.
        View view = convertView != null ? convertView : createView(viewType);

        Object item = getItem(position);
        // Types 16, 18, 30 and 33 are created but have no case here, so those rows are never
        // bound; types 36 to 38 are bound without using the item.
        switch (viewType) {
            case 0:
                bindPostTo((PostToSegment) view, (Post) item);
                break;
            case 1:
                bindNativeHeader((PostNativeHeaderSegment) view, (Post) item);
                break;
            case 2:
                bindCaption((PostBodySegment) view, (Post) item);
                break;
            case 3:
                bindLikedStatus((PostLikedStatusSegment) view, (Post) item);
                break;
            case 4:
                bindComment((CommentSegment) view, (Comment) item);
                break;
            case 5:
                bindCommentsMore((PostCommentReadMoreSegment) view, (Post) item);
                break;
            case 6:
                bindHashtags((PostHashtagsSegment) view, (Post) item);
                break;
            case 7:
                bindInteraction((PostInteractionSegment) view, (Post) item);
                break;
            case 8:
                bindRelatedMedias((PostRelativeSegment) view, (Post) item);
                break;
            case 9:
                bindCreator((PostMessageHeaderSegment) view, (Post) item);
                break;
            case 10:
                bindNote((PostNoteSegment) view, (Post) item);
                break;
            case 11:
                bindDescription((PostMonumentSegment) view, (Post) item);
                break;
            case 12:
                bindSearch((PostBannerSegment) view, (Post) item);
                break;
            case 13:
                bindTip((PostTipSegment) view, (Post) item);
                break;
            // All of these are SpacingView rows whose only per-item data is the post id as click
            // tag.
            case 14:
            case 15:
            case 17:
            case 20:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 31:
            case 32:
            case 40:
            case 41:
                bindSpacing((SpacingView) view, (Post) item);
                break;
            case 21:
                bindReadMore((PostReadMoreSegment) view, (Post) item);
                break;
            case 22:
                bindIntroduction((PostIntroductionSegment) view, (Post) item);
                break;
            case 29:
                bindContent((PostContentSegment) view, (Post) item);
                break;
            case 34:
                bindMediaLink((PostMediaLinkHeaderSegment) view, (Post) item);
                break;
            case 35:
                bindMessageLink((PostMessageLinkHeaderSegment) view, (Post) item);
                break;
            case 36:
                bindTrendingTitle((SectionTitleView) view);
                break;
            case 37:
                bindTopicList((RecyclerView) view);
                break;
            case 38:
                bindRecentPostsTitle((SectionTitleView) view);
                break;
            case 39:
                bindBuyInfo((PostBuyInfoSegment) view, (Post) item);
                break;
        }

        // This runs after the bind, so a comment row reads the post set by an earlier row. Comment
        // rows leave it unchanged, so a run of comments under one post all share that post.
        if(viewType != 4)
            currentPost = (Post) item;

        return view;
    }


    /**
     * Hides the buy button and makes the whole segment open the post through postClickListener,
     * which reads the post id from the view tag.
     */
    private void bindBuyInfo(PostBuyInfoSegment buyInfoSegment, Post post)
    {
        buyInfoSegment.setPriceCurrencyCode(post.priceCurrencyCode);
        buyInfoSegment.setPrice(post.price);
        buyInfoSegment.setDiscountPrice(post.priceOriginal);

        buyInfoSegment.setBuyButtonVisibility(View.GONE);
        buyInfoSegment.setTag(post.id);
        buyInfoSegment.setOnClickListener(postClickListener);
    }

    private void bindRecentPostsTitle(SectionTitleView sectionTitleView) {
        sectionTitleView.setTitleText(R.string.section_title_recent_posts);
    }

    private void bindTrendingTitle(SectionTitleView sectionTitleView) {
        sectionTitleView.setTitleText(R.string.section_title_trending_topics);
    }

    /**
     * Runs on every bind of the topic row. The RecyclerView built in createView gets full-width,
     * content-height list layout params and the shared topicAdapter each time.
     */
    private void bindTopicList(RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.base_app_background));
        recyclerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setAdapter(topicAdapter);

        // The flag is cleared right after the request starts, so further binds while it runs do
        // not start more requests; TrendingTopicsCallback receives this adapter and the
        // RecyclerView.
        if (refreshPending) {
            new ApiClient(context).getTrendingTopics(new TrendingTopicsCallback(this, recyclerView));
            refreshPending = false;
        }
    }

    /**
     * Builds a fresh view for a type and attaches the listeners, labels and sizes that are the
     * same for every item, leaving per-item data to the bind methods. For a type with no case the
     * result stays null.
     */
    private View createView(int type) {

        View view = null;

        SpacingView spacingView;

        switch (type) {
            case 0:
                view = new PostToSegment(context);
                break;
            case 1:
                view = new PostNativeHeaderSegment(context);
                break;
            case 2:
                PostBodySegment bodySegment = new PostBodySegment(context);
                bodySegment.setClickListener(postClickListener);
                view = bodySegment;
                break;
            case 3:
                view = new PostLikedStatusSegment(context);
                break;
            case 4:
                view = new CommentSegment(context);
                break;
            case 5:
                PostCommentReadMoreSegment postCommentReadMoreSegment = new PostCommentReadMoreSegment(context);
                postCommentReadMoreSegment.setOnClickListener(commentClickListener);
                postCommentReadMoreSegment.setMoreFormatResource(R.string.message_post_interact_more_comments);
                view = postCommentReadMoreSegment;
                break;
            case 6:
                view = new PostHashtagsSegment(context);
                break;
            case 7:
                PostInteractionSegment postInteractionSegment = new PostInteractionSegment(context);
                postInteractionSegment.setLabels(R.string.label_post_interact_like, R.string.label_post_interact_comment);
                postInteractionSegment.setLikeClickListener(likeClickListener);
                postInteractionSegment.setCommentClickListener(commentClickListener);
                view = postInteractionSegment;
                break;
            case 8:
                PostRelativeSegment segment = new PostRelativeSegment(context);
                segment.setLabel(R.drawable.more, R.string.label_post_related_label, R.string.label_post_related_more);
                view = segment;
                break;
            case 9:
                PostMessageHeaderSegment messageHeaderSegment = new PostMessageHeaderSegment(context);
                messageHeaderSegment.setClickListeners(userClickListener, postClickListener);
                view = messageHeaderSegment;
                break;
            case 10:
                PostNoteSegment postNoteSegment = new PostNoteSegment(context);
                postNoteSegment.setClickListener(postClickListener);
                view = postNoteSegment;
                break;
            case 11:
                PostMonumentSegment postMonumentSegment = new PostMonumentSegment(context);
                postMonumentSegment.setClickListener(userClickListener);
                view = postMonumentSegment;
                break;
            case 12:
                PostBannerSegment postBannerSegment = new PostBannerSegment(context);
                postBannerSegment.setWelcomeImage(R.drawable.all_tornerio_word_512dp);
                postBannerSegment.setClickListeners(postClickListener, searchClickListener);
                view = postBannerSegment;
                break;
            case 13:
                PostTipSegment tipSegment = new PostTipSegment(context);
                tipSegment.setIconAndTitle(R.drawable.btn_dismiss_small, R.string.label_global_tip);
                tipSegment.setClickListener(tipDismissListener);
                view = tipSegment;
                break;
            // The spacer types differ only in the value passed to setSpacing, in whether a click
            // opens the post, and for type 18 in background color; types 14, 26 and 27 are all
            // spacing 25 with a post click.
            case 14:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(25);
                spacingView.setOnClickListener(postClickListener);
                view =  spacingView;
                break;
            case 15:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(12);
                spacingView.setOnClickListener(postClickListener);
                view =  spacingView;
                break;
            case 16:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(10);
                view =  spacingView;
                break;
            case 17:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(18);
                spacingView.setOnClickListener(postClickListener);
                view = spacingView;
                break;
            case 18:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(8);
                spacingView.setBackgroundColor(context.getResources().getColor(R.color.base_app_background));
                view =  spacingView;
                break;
            case 20:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(16);
                spacingView.setOnClickListener(postClickListener);
                view =  spacingView;
                break;
            case 21:
                view = new PostReadMoreSegment(context);
                break;
            case 22:
                view = new PostIntroductionSegment(context);
                break;
            case 23:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(9);
                spacingView.setOnClickListener(postClickListener);
                view = spacingView;
                break;
            case 24:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(12);
                view = spacingView;
                break;
            case 25:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(5);
                view =  spacingView;
                break;
            case 26:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(25);
                spacingView.setOnClickListener(postClickListener);
                view =  spacingView;
                break;
            case 27:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(25);
                spacingView.setOnClickListener(postClickListener);
                view =  spacingView;
                break;
            case 28:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(7);
                view =  spacingView;
                break;
            case 29:
                view = new PostContentSegment(context);
                break;
            case 30:
                // Type 30 takes its horizontal margin from a dimension resource; type 33 is the
                // same divider with no margin set here.
                DividerLineView dividerLineView = new DividerLineView(context);
                dividerLineView.setMarginHorizontal(context.getResources().getDimensionPixelOffset(R.dimen.general_dividing_line_margin_horizontal));
                view =  dividerLineView;
                break;
            case 31:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(16);
                view =  spacingView;
                break;
            case 32:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(3);
                view =  spacingView;
                break;
            case 33:
                view = new DividerLineView(context);
                break;
            case 34:
                view = new PostMediaLinkHeaderSegment(context);
                break;
            case 35:
                view = new PostMessageLinkHeaderSegment(context);
                break;
            case 36:
                view = new SectionTitleView(context);
                break;
            case 37:
                // The decoration is added when the view is created, not in bindTopicList, because
                // addItemDecoration adds another decoration on every call and the view is rebound
                // many times.
                RecyclerView recyclerView = new RecyclerView(context);
                recyclerView.addItemDecoration(new TopicSpacingDecoration(this));

                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                // Topics scroll sideways inside the vertical feed.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);

                view = recyclerView;
                break;
            case 38:
                view = new SectionTitleView(context);
                break;
            case 39:
                view = new PostBuyInfoSegment(context);
                break;
            case 40:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(14);
                spacingView.setOnClickListener(postClickListener);
                view =  spacingView;
                break;
            case 41:
                spacingView = new SpacingView(context);
                spacingView.setSpacing(13);
                spacingView.setOnClickListener(postClickListener);
                view =  spacingView;
                break;

        }
        return view;
    }

    /**
     * Clicks go to a PostToClickListener made for this post on each bind, not to a shared listener
     * reading a tag. A null or empty banner_image loads the placeholder drawable with the same
     * rounding and size, so a recycled view gets a new image in both branches.
     */
    void bindPostTo(PostToSegment postToSegment, Post post) {
        postToSegment.setWallName(post.to.title);
        postToSegment.setOnClickListener(new PostToClickListener(this, post));
        postToSegment.setPrivateIcon(post.to.toPublic);
        if(TextUtils.isEmpty(post.to.banner_image))
        {
            Picasso.with(context)
                    .load(R.drawable.all_user_banner_placeholder_1024dp)
                    .transform(new RoundedCornersTransformation(context.getResources().getDimensionPixelOffset(R.dimen.post_to_banner_image_corner_radius)))
                    .centerCrop()
                    .resize(context.getResources().getDimensionPixelOffset(R.dimen.post_to_banner_image_size), context.getResources().getDimensionPixelOffset(R.dimen.post_to_banner_image_size))
                    .into(postToSegment.getBannerImageView());
        }
        else {
            Picasso.with(context)
                    .load(post.to.banner_image)
                    .placeholder(context.getResources().getDrawable(R.drawable.all_user_banner_placeholder_1024dp))
                    .transform(new RoundedCornersTransformation(context.getResources().getDimensionPixelOffset(R.dimen.post_to_banner_image_corner_radius)))
                    .centerCrop()
                    .resize(context.getResources().getDimensionPixelOffset(R.dimen.post_to_banner_image_size), context.getResources().getDimensionPixelOffset(R.dimen.post_to_banner_image_size))
                    .into(postToSegment.getBannerImageView());
        }
    }

    /**
     * A null or malformed source makes new URL throw MalformedURLException; the stack trace is
     * printed, and the title and click listener are still set.
     */
    void bindMessageLink(PostMessageLinkHeaderSegment segment, Post post)
    {
        segment.setSourceTitle(post.sourceMetaTitle);
        try {
            segment.setSourceUrl(new URL(post.source));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        segment.setOnClickListener(new MessageLinkClickListener(this, post));

    }

    void bindMediaLink(PostMediaLinkHeaderSegment segment, Post post) {
        // With no media the method returns before setting the title, URL or click listener, so
        // none of those are set for such a post.
        if(post.medias == null || post.medias.size() <= 0) return;

        try {
            // Requests the first media as a square the width of the display, center-cropped. If an
            // OutOfMemoryError is thrown while the request is set up, it is caught, a garbage
            // collection is requested, and binding goes on.
            Picasso.with(context).load(post.medias.get(0).link + "?size=k")
                    .centerCrop()
                    .resize(AppHelper.getDisplayWidth(context), AppHelper.getDisplayWidth(context))
                    .placeholder(R.drawable.all_user_banner_placeholder_1024dp)
                    .into(segment.getHeaderPhotoView());
        }catch (OutOfMemoryError e)
        {
            System.gc();
        }
        segment.setSourceTitle(post.sourceMetaTitle);

        try {
            segment.setSourceUrl(new URL(post.source));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Only the header photo is clickable; it opens through a MediaLinkClickListener built for
        // this post.
        segment.getHeaderPhotoView().setOnClickListener(new MediaLinkClickListener(this, post));

    }

    void bindNativeHeader(PostNativeHeaderSegment headerSegment, Post post) {

        // fillHeaderMedias lays out both the main photo and the row of extra photos.
        fillHeaderMedias(post, headerSegment.getHeaderPhotoView(), headerSegment.getHeaderExpansionPhotoView());
    }

    private void bindIntroduction(PostIntroductionSegment postIntroductionSegment, Post post)
    {

        // The avatar load is skipped when the image view's tag already equals the creator id,
        // ignoring case. A null tag never matches, because equalsIgnoreCase(null) returns false,
        // so a fresh view always loads.
        if(!post.creator.getID().equalsIgnoreCase((String) postIntroductionSegment.getCreatorImage().getTag()))
        {
            Picasso.with(context).load(UserUris.getProfileUrl(post.creator.getID()))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.all_user_avatar_placeholder_256dp)
                    .transform(new CircleTransformation(6, 132))
                    .tag(this)
                    .into(postIntroductionSegment.getCreatorImage());
        }

        postIntroductionSegment.setPostClick(postClickListener, post.getID());
        postIntroductionSegment.setCreatorName(post.creator.display_name);
        postIntroductionSegment.setCreatorClick(userClickListener, post.creator.getID());


        // Only the first geotag is shown and made clickable. Without geotags the listener and the
        // location text are cleared, so a recycled view drops the previous post's place.
        if (post.geotags != null && post.geotags.size() > 0) {
            Geotag location = post.geotags.get(0);
            postIntroductionSegment.setLocationClick(geotagClickListener, location.id);
            postIntroductionSegment.setPostLocation(location.name);

        } else {
            postIntroductionSegment.setLocationClick(null, null);
            postIntroductionSegment.setPostLocation(null);

        }

        // Presence is tested on backdate_iso8601, but the value shown comes from the numeric
        // backdate, in seconds, times 1000 for Date. The formatted text is split on spaces: token
        // 2 is the year, and token 0 plus token 1, with its last character dropped and
        // zero-padded, is the day label. For example "Jan 5, 2020 3:04:05 PM" gives "2020" and
        // "Jan, 05".
        if(!TextUtils.isEmpty(post.backdate_iso8601))
        {
            // "MMM d, yyyy ..." split into year and "MMM, dd"
            postIntroductionSegment.setBackdate(
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, new Locale("en","US"))
                            .format(new Date(post.backdate * 1000L))
                            .split(" ")[2],
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, new Locale("en","US"))
                            .format(new Date(post.backdate * 1000L))
                            .split(" ")[0] + ", " +
                            String.format("%02d", Integer.valueOf((DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, new Locale("en","US"))
                                    .format(new Date(post.backdate * 1000L))
                                    .split(" ")[1]).substring(0, (DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, new Locale("en","US"))
                                    .format(new Date(post.backdate * 1000L))
                                    .split(" ")[1]).length() - 1)))

            );
        }
        else {
            // Without a backdate the relative post time from formatPostDate is shown.
            postIntroductionSegment.setPostDate(formatPostDate(post));
        }
    }


    void bindDescription(PostMonumentSegment postMonumentSegment, Post post) {

        // The status text is null when the post has no status message; the note is passed
        // alongside it.
        postMonumentSegment.setStatus(buildStatusText(post), post.note);

        // Unlike the creator rows in bindIntroduction and bindCreator, this avatar is loaded on
        // every bind with no tag check.
        Picasso.with(context).load(UserUris.getProfileUrl(post.creator.getID()))
                .resize(180, 180)
                .centerCrop()
                .transform(new CircleTransformation())
                .tag(this)
                .into(postMonumentSegment.getCreatorImage());

        // userClickListener, attached in createView, reads the creator id from this click tag.
        postMonumentSegment.setClickTag(post.creator.getID());
    }

    void bindNote(PostNoteSegment noteSegment, Post post) {
        noteSegment.setCaption(post.caption);
        // Each note binding replaces noteView, so a read-more row bound after it measures this
        // post's note.
        noteSegment.setNote(getNote(post));

        noteSegment.setClickTag(post.getID());

        noteView = noteSegment.getNoteTextView();

    }

    void bindContent(PostContentSegment noteSegment, Post post) {

        // A recycled content view may have been expanded for another post, so it is collapsed and
        // its click wiring reset on every bind.
        noteSegment.setContentExpand(false);
        noteSegment.setClickTag(post.getID());
        noteSegment.setClickListener(postClickListener);
        noteSegment.setCaption(post.caption);
        noteSegment.setNote(getNote(post));

        noteView = noteSegment.getNoteTextView();
    }


    void bindCaption(PostBodySegment postBodySegment, Post post) {

        postBodySegment.setCaption(post.caption);
        postBodySegment.setNote(getNote(post));
        postBodySegment.setClickTag(post.getID());
        // The same noteView handoff as in bindNote, so a following read-more row measures this
        // caption's note.
        noteView = postBodySegment.getNoteTextView();
    }

    /**
     * The result is stored on the post once the note has a layout and reused afterwards. Until
     * then it is worked out again at each bind.
     */
    void bindReadMore(PostReadMoreSegment postReadMoreSegment, Post post) {

        // On a first bind before the note is laid out, isReadMore is null and the layout is null,
        // so false is shown and nothing is stored. A later bind after layout measures the
        // ellipsis, for example true, and stores it, so later binds use the stored value without
        // measuring.
        boolean readMore = post.isReadMore != null ? post.isReadMore : isNoteEllipsized();
        if(post.isReadMore == null && noteView != null && noteView.getLayout() != null)
            post.isReadMore = readMore;

        postReadMoreSegment.setReadMoreVisible(readMore);
        postReadMoreSegment.setTag(post.getID());
        postReadMoreSegment.setOnClickListener(postClickListener);

    }

    void bindLikedStatus(PostLikedStatusSegment likedStatusSegment, Post post) {
        // buildLikesText returns up to four text parts for the segment. The liked-users tag is the
        // post id.
        likedStatusSegment.setStatus(R.drawable.btn_liked, buildLikesText(post));
        likedStatusSegment.setLikedUserTag(post.getID());

        // The liked-users list only opens when someone other than the viewer has liked the post;
        // see hasLikes.
        if(hasLikes(post))
            likedStatusSegment.setLikedUserClick(likedUsersClickListener);
        else
            likedStatusSegment.setLikedUserClick(null);
    }

    void bindTip(PostTipSegment postTipSegment, Post post) {
        // The tip text comes from the note. The dismiss listener attached in createView reads the
        // click tag.
        postTipSegment.setTipMessage(post.note);
        postTipSegment.setClickTag(post.getID());
    }

    void bindCreator(PostMessageHeaderSegment messageHeaderSegment, Post post) {

        // The date comes from formatPostDate and the icon from privacyIcon, which is null for
        // "parent" privacy.
        messageHeaderSegment.setCreatorAndLocation(post.creator.display_name, formatPostDate(post), privacyIcon(post));

        // The same tag check as in bindIntroduction: the avatar reloads only when the image view's
        // tag does not match the creator id.
        if(!post.creator.getID().equalsIgnoreCase((String) messageHeaderSegment.getCreatorImage().getTag())) {
            Picasso.with(context).load(UserUris.getProfileUrl(post.creator.getID()))
                    .resize(132, 132)
                    .centerCrop()
                    .transform(new CircleTransformation())
                    .tag(this)
                    .into(messageHeaderSegment.getCreatorImage());
        }

        // The creator id is for user clicks and the post id for post clicks, matching the two
        // listeners set in createView.
        messageHeaderSegment.setClickTags(post.creator.getID(), post.getID());

        if (post.geotags != null && post.geotags.size() > 0)
        {
            Geotag location = post.geotags.get(0);
            messageHeaderSegment.setLocationClick(geotagClickListener, location.id);
        }
        else {
            messageHeaderSegment.setLocationClick((View.OnClickListener) null, null);

        }

    }

    void bindRelatedMedias(PostRelativeSegment relativeSegment, Post post) {
        fillRelatedMedias(post, relativeSegment.getRelatedMediasContainer());
    }

    /**
     * A null or empty medias list loads the placeholder banner. onAdapterReady runs on every bind of this
     * row, not just the first.
     */
    void bindSearch(PostBannerSegment postBannerSegment, Post post) {

        // The media link gets the "?size=k" suffix, as in bindMediaLink. Both requests carry the
        // adapter as Picasso tag, which lets them be paused or cancelled as a group.
        if (post.medias == null || post.medias.isEmpty())
            Picasso.with(context).load(R.drawable.all_user_banner_placeholder_1024dp)
                    .tag(this)
                    .into(postBannerSegment.getBannerImage());
        else
            Picasso.with(context).load(post.medias.get(0).link + "?size=k")
                    .tag(this)
                    .into(postBannerSegment.getBannerImage());

        postBannerSegment.setClickTag(post.getID());
        postBannerSegment.setSearchLayout(context.getResources().getDrawable(R.drawable.background_with_shadow));
        postBannerSegment.setSearchImage(R.drawable.select_option_search);
        postBannerSegment.setSearchText(context.getString(R.string.message_DiscoverNearby_search_hint));
        onAdapterReady();
    }

    void bindCommentsMore(PostCommentReadMoreSegment postCommentReadMoreSegment, Post post) {

        // Shows the comments not yet loaded: comments_count 12 with 3 loaded comments gives 9. The
        // whole Post is the tag for commentClickListener.
        postCommentReadMoreSegment.setMoreCount(post.comments_count - post.comments.data.size());
        postCommentReadMoreSegment.setTag(post);

    }

    void bindComment(CommentSegment commentSegment, Comment comment) {
        // The tag is the post from the rows above, so commentClickListener opens that post's
        // comments.
        commentSegment.setTag(currentPost);
        commentSegment.setUserClickListener(userClickListener);
        commentSegment.setOnClickListener(commentClickListener);
        commentSegment.setCommentLabel(comment.comment);


        String uid = commentSegment.getUserTag();

        // The name and avatar are set only when the stored user tag is empty or differs, ignoring
        // case, so a recycled row that already shows the same commenter skips the reload; the user
        // tag is then updated to the new uid.
        if(TextUtils.isEmpty(uid) || !uid.equalsIgnoreCase(comment.uid))
        {
            commentSegment.setDisplayNameLabel(comment.display_name);

            Picasso.with(context).load(UserUris.getProfileUrl(comment.uid))
                    .resize(132, 132)
                    .centerCrop()
                    .transform(new CircleTransformation())
                    .tag(this)
                    .into(commentSegment.getProfileImage());

            commentSegment.setUserTag(comment.uid);

        }

    }

    // Ellipsizing
    public boolean isNoteEllipsized() {
        // The list may bind a read-more row before any note row (it fills upwards after a reload),
        // so a missing note view counts like a missing layout. Only the last line is checked for
        // ellipsis. A missing layout or zero lines count as not ellipsized.
        Layout layout = noteView == null ? null : noteView.getLayout();
        if (layout != null) {
            int line = layout.getLineCount();
            if (line > 0)
                if (layout.getEllipsisCount(line - 1) > 0)
                    return true;
        }
        return false;
    }

    void bindInteraction(PostInteractionSegment interactionSegment, Post post) {
        // The like state comes from likes_self. The Post is the tag for both the like and the
        // comment listener.
        interactionSegment.setLikeState(post.likes_self);
        interactionSegment.setLikeTag(post);
        interactionSegment.setCommentTag(post);
    }

    void bindHashtags(PostHashtagsSegment hashtagsSegment, Post post) {

        // Builds one string of formatted hashtag labels, each followed by a space, and a parallel
        // list pairing each label with its link span.
        List<TextSpan> spans = new ArrayList<>();
        String hashtagTexts = "";
        for (String hashtag : post.hashtags) {
            hashtagTexts += context.getResources().getString(R.string.label_global_hashtag, hashtag) + " ";
            spans.add(new TextSpan(context.getResources().getString(R.string.label_global_hashtag, hashtag) + " ", new HashtagLinkSpan(this, hashtag)));
        }

        // A new SpanLinkMovementMethod is set on each bind so that taps on the spans reach their
        // link spans. The post id tag lets a plain click on the text open the post.
        hashtagsSegment.getHashtagTextView().setMovementMethod(new SpanLinkMovementMethod());
        hashtagsSegment.getHashtagTextView().setText(applyHashtagSpans(hashtagTexts, spans), TextView.BufferType.SPANNABLE);
        hashtagsSegment.getHashtagTextView().setOnClickListener(postClickListener);
        hashtagsSegment.getHashtagTextView().setTag(post.getID());
    }


    /**
     * For each span, every occurrence of its text is found, searching on from the end of the
     * previous match. The end index start - 1 leaves out the trailing space: a 6-character label
     * found at index 4 gives start 10 and a span over 4 to 9, covering the label without its
     * space.
     */
    private SpannableStringBuilder applyHashtagSpans(String hashtagTexts, List<TextSpan> spans) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(hashtagTexts);

        for (TextSpan span : spans) {
            int index;
            int start = 0;
            while ((index = hashtagTexts.indexOf(span.getText(), start)) != -1) {
                start = index + span.getText().length();
                spannable.setSpan(span.getSpan(), index, start - 1, 0);
            }
        }
        return spannable;
    }

    /**
     * postClickListener, set in createView on the clickable spacer types, reads this post id.
     */
    private void bindSpacing(SpacingView spacingView, Post post)
    {
        spacingView.setClickTag(post.getID());
    }

    /**
     * The container is rebuilt on every bind: it is cleared, a leading spacer 10 times density
     * wide and 5 px high is added, then one square tile 80 times density per related media, tagged
     * with related_id so a tap opens that post. At density 2 this gives a 20 px spacer and 160 px
     * tiles.
     */
    private void fillRelatedMedias(Post post, LinearLayout mediaContainer) {

        // clear previous rendered items.
        mediaContainer.removeAllViews();

        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams((int) (10 * AppHelper.getDisplayDensity(context)), 5));

        mediaContainer.addView(view);

        int photoSize = (int) (80 * AppHelper.getDisplayDensity(context));
        for (Media media : post.related_medias) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new LinearLayout.LayoutParams(photoSize, photoSize));
            image.setTag(media.in_obj.related_id);
            image.setOnClickListener(postClickListener);

            mediaContainer.addView(image);

            Picasso.with(context).load(media.link + "?size=qm")
                    .resize(photoSize, photoSize)
                    .centerCrop()
                    .tag(this)
                    .into(image);
        }
    }

    private void fillHeaderMedias(Post post, ImageView firstHeaderImage, LinearLayout headerExpansionImageLayout) {
        List<Media> medias = post.medias;

        // clear previous rendered items.
        headerExpansionImageLayout.removeAllViews();

        // A null media list returns after the extra row is cleared, so the main image is left
        // untouched.
        if(medias == null) return;

        int photoSize;
        if (medias.size() >= 1) {
            // The main image becomes a square the width of the display before its media loads.
            firstHeaderImage.getLayoutParams().width = AppHelper.getDisplayWidth(context);
            firstHeaderImage.getLayoutParams().height = AppHelper.getDisplayWidth(context);

            loadMedia(post, firstHeaderImage, 0);
        }

        if (medias.size() <= 1) return;

        // number is how many tiles fit in the extra row: all medias after the first, capped at the
        // resource maximum.
        int number = medias.size() - 1;
        if(number > context.getResources().getInteger(R.integer.media_post_header_expansion_max_number))
            number = context.getResources().getInteger(R.integer.media_post_header_expansion_max_number);


        // The width less one density unit per gap between tiles is truncated, divided as an int by
        // number, then one density unit is added back. For width 1080, density 3 and 3 tiles: 1074
        // / 3 = 358, and 358 + 3 = 361 px.
        photoSize = (int) ((int) (AppHelper.getDisplayWidth(context) - (number - 1) * AppHelper.getDisplayDensity(context)) / number + AppHelper.getDisplayDensity(context));



        for (int i = 1; i < medias.size(); i++) {
            // The tile at the maximum index becomes a masked image showing how many medias are
            // left out, and the loop ends there. For a maximum of 4 and 7 medias: number is 4,
            // indexes 1 to 3 are plain tiles, and index 4 is masked with 6 - 4 = 2. When the count
            // equals the maximum, the mask shows 0.
            if(i == context.getResources().getInteger(R.integer.media_post_header_expansion_max_number)) {

                MaskMoreImageView maskMoreImageView = new MaskMoreImageView(context);
                maskMoreImageView.setSize(photoSize, photoSize);
                maskMoreImageView.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.media_post_header_expansion_photo_margin_left), context.getResources().getDimensionPixelOffset(R.dimen.media_post_header_expansion_photo_margin_top), 0, 0);

                loadMedia(post, maskMoreImageView.getImageView(), i);
                maskMoreImageView.setMaskNumber(medias.size() - 1 - number);
                headerExpansionImageLayout.addView(maskMoreImageView);
                break;
            }
            final ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(photoSize, photoSize));
            ((LinearLayout.LayoutParams)image.getLayoutParams()).setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.media_post_header_expansion_photo_margin_top), 0, 0);

            // The first extra tile has only a top margin; later tiles also get a left margin to
            // separate them.
            if(i > 1) {
                ((LinearLayout.LayoutParams) image.getLayoutParams()).setMargins(context.getResources().getDimensionPixelOffset(R.dimen.media_post_header_expansion_photo_margin_left), context.getResources().getDimensionPixelOffset(R.dimen.media_post_header_expansion_photo_margin_top), 0, 0);

            }
            loadMedia(post, image, i);

            headerExpansionImageLayout.addView(image);
        }
    }

    /**
     * stableKey makes Picasso cache the image under media_id instead of the link URL.
     * LoadMediaCallback receives the post, index and view for this request.
     */
    private void loadMedia(Post post, ImageView image, int i) {
        Picasso.with(context).load(post.medias.get(i).link + "?size=qm")
                .stableKey(post.medias.get(i).media_id)
                .fit()
                .centerCrop()
                .into(image, new LoadMediaCallback(this, post, i, image));
        // mediaClickListener reads the post id and media index from these two tags, so every
        // header photo, masked ones included, opens at its own position.
        image.setTag(R.id.tag_id, post.getID());
        image.setTag(R.id.tag_data, i);
        image.setOnClickListener(mediaClickListener);
    }

    private String formatPostDate(Post post) {
        String postTime;

        postTime = AppHelper.formatPostTime(post);

        // The relative time from AppHelper is replaced by the "now" string when it reads "0m",
        // ignoring case.
        if (postTime.equalsIgnoreCase("0m")) {
            postTime = context.getResources().getString(R.string.all_now);
        }

        return postTime;
    }

    private Integer privacyIcon(Post post) {

        Integer icon = null;

        // The privacy value is compared ignoring case: "parent" gives no icon, "self" the private
        // icon, "followers" the follower icon, and any other value the public icon.
        if (post.privacy.value.equalsIgnoreCase("parent"))
            icon = null;
        else
            if (post.privacy.value.equalsIgnoreCase("self")) {
                icon = R.drawable.state_private;
            } else if (post.privacy.value.equalsIgnoreCase("followers")) {
                icon = R.drawable.state_follower;
            } else {
                icon = R.drawable.state_public;
            }

        return icon;
    }

    private boolean hasLikes(Post post) {
        // True when someone other than the viewer liked: a count above 1, or exactly 1 when the
        // viewer is not the liker. A count of 1 with likes_self gives false.
        return post.likes_count > 0 && (post.likes_count > 1 || !post.likes_self);
    }

    private String[] buildLikesText(Post post) {
        // Slots 0 and 2 hold names and slots 1 and 3 the linking text around them; unused slots
        // stay null. Only slot 1 is set when nothing is to be named.
        String[] result = new String[4];
        // if no likes.
        if (post.likes_count <= 0) {
            result[1] = context.getResources().getString(R.string.message_post_interact_status_none);
        }
        // only one like.
        else if (post.likes_count == 1) {
            if (post.likes_self) {
                result[1] = context.getResources().getString(R.string.message_post_interact_you) + " " + context.getResources().getString(R.string.message_post_interact_more_liked);
            }
            else {
                // Looks for a liker other than the current user with a non-empty name. If none is
                // found, the "none" text is used even though the count is 1.
                String user = "";
                for (User u : post.likes.data) {
                    if (!AppPreferences.isCurrentUser(context, u.uid) && u.display_name.length() > 0) {
                        user = u.display_name;
                        break;
                    }
                }

                if (TextUtils.isEmpty(user))
                    result[1] = context.getResources().getString(R.string.message_post_interact_status_none);
                else {
                    result[0] = user;
                    result[1] = " " + context.getResources().getString(R.string.message_post_interact_one_liked);
                }

            }
        }
        // have likes.
        else {
            // find one liker other than the current user.
            String liker = null;
            for (User u : post.likes.data) {
                if (!AppPreferences.isCurrentUser(context, u.uid) && !TextUtils.isEmpty(u.display_name)) {
                    liker = u.display_name;
                    break;
                }
            }

            // number of likers already named.
            int getCount;
            String user;
            String otherUser;
            // A count of 2 with the viewer and a named liker gives "you", "and", the liker's name,
            // "liked". A count of 5 with both gives "you, name" as user and counts 2 as named,
            // leaving 3 for the summary.
            if (post.likes_self) {
                user = context.getString(R.string.message_post_interact_you);
                if (!TextUtils.isEmpty(liker) && post.likes_count == 2) {
                    otherUser = liker;
                    getCount = 2;
                }
                else if (!TextUtils.isEmpty(liker) && post.likes_count > 2) {
                    user = user + ", " + liker;
                    otherUser = "";
                    getCount = 2;
                }
                else {
                    getCount = 1;
                    otherUser = "";
                }
            }
            else if (!TextUtils.isEmpty(liker)) {
                otherUser = "";
                user = liker;
                getCount = 1;
            }
            else {
                getCount = 0;
                otherUser = "";
                user = "";
            }

            // summarize the remaining likers.
            if (TextUtils.isEmpty(otherUser) && post.likes_count > getCount) {
                if (post.likes_count - getCount > 1)
                    otherUser = context.getString(R.string.message_post_interact_others, post.likes_count - getCount);
                else
                    otherUser = context.getString(R.string.message_post_interact_other);
            }

            // The four cases pick which slots to fill depending on whether a lead name and a
            // summary exist; with neither, the "none" text is shown.
            if (TextUtils.isEmpty(user) && TextUtils.isEmpty(otherUser)) {
                result[1] = context.getString(R.string.message_post_interact_status_none);
            }
            else if (TextUtils.isEmpty(user) && !TextUtils.isEmpty(otherUser)) {
                result[0] = otherUser;
                result[1] = " " + context.getString(R.string.message_post_interact_more_liked);
            }
            else if (!TextUtils.isEmpty(user) && TextUtils.isEmpty(otherUser)) {
                result[0] = user;
                result[1] = " " + context.getString(R.string.message_post_interact_more_liked);
            }
            else {
                result[0] = user;
                result[1] = " " + context.getString(R.string.message_post_interact_and) + " ";
                result[2] = otherUser;
                result[3] = " " + context.getString(R.string.message_post_interact_more_liked);
            }
        }
        return result;
    }

    private String getNote(Post post) {
        // All three note bindings read the note through this method, so the note text can be
        // changed in one place.
        return post.note;
    }

    private SpannableStringBuilder buildStatusText(Post post) {
        SpannableStringBuilder spannable = null;

        // Returns null when there is no status or its message is empty, so callers must accept a
        // null status text.
        if (post.status != null && !TextUtils.isEmpty(post.status.message)) {

            spannable = new SpannableStringBuilder();
            // build the note.
            spannable.append(post.status.message);
            // check for the tag list.
            if (post.status.tags != null) {
                for (Tag tag : post.status.tags) {
                    TagClickableSpan span = new TagClickableSpan(this, tag);
                    // Tag offsets are relative to the status message, which is the only text in
                    // the builder; a range past its length makes setSpan throw
                    // IndexOutOfBoundsException. Exclusive-exclusive flags keep text inserted at
                    // either edge out of the span.
                    spannable.setSpan(span, tag.offset, tag.offset + tag.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannable;
    }
}
