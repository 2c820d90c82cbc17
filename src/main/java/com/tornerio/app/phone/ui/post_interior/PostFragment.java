/*
 * Shows one post's detail page. onCreate reads the media count and post id from the arguments and
 * uri and starts two cursor loaders, one for the post row and one for its media rows; onCreateView
 * picks a layout from the media count. PostLoaderCallbacks sends the post cursor to bindPost,
 * which fills the intro, content, link or product, hashtag, wall and like segments and starts the
 * like list, the comment preview and the related-media request. It sends the media cursor to
 * loadMedia, which loads images into the header and up to four grid views. Both loaders restart on
 * every resume and on pull-to-refresh. The nested listener classes are static, keep a reference to
 * the fragment and read its shared fields (postId, toId, geotag, liked, saved) when tapped; some
 * also keep the post cursor and read link columns from it at that time.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.core.request.groups.Nextable;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.composited.comment.PostCommentReadMoreSegment;
import com.tornerio.app.exlib.composited.post.PostBuyInfoSegment;
import com.tornerio.app.exlib.composited.post.PostHashtagsSegment;
import com.tornerio.app.exlib.composited.post.PostInteractionSegment;
import com.tornerio.app.exlib.composited.post.PostIntroductionSegment;
import com.tornerio.app.exlib.composited.post.PostLikedStatusSegment;
import com.tornerio.app.exlib.composited.post.PostToSegment;
import com.tornerio.app.exlib.composited.post.base.PostContentSegment;
import com.tornerio.app.exlib.composited.post.link.PostMediaLinkHeaderSegment;
import com.tornerio.app.exlib.composited.post.link.PostMessageLinkHeaderSegment;
import com.tornerio.app.exlib.span.SpanLinkMovementMethod;
import com.tornerio.app.exlib.widget.SectionTitleView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.LikeTask;
import com.tornerio.app.phone.tasks.TaskCallback;
import com.tornerio.app.phone.tasks.UnlikeTask;
import com.tornerio.app.phone.ui.GeotagActivity;
import com.tornerio.app.phone.ui.TagActivity;
import com.tornerio.app.phone.ui.medias.MediaActivity;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.tornerio.app.phone.util.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PostFragment extends BaseListFragment {
    /**
     * Also named in the exception that onCreateLoader throws for an unknown loader id.
     */
    static final String TAG = LogUtils.getTagName(PostFragment.class);
    /**
     * Post id parsed from uri in onCreate. The media loader, the comment button and the media
     * viewer use it, while the like button uses the pid column of the post row instead.
     */
    String postId;

    /**
     * Media count from the EXTRA_DATA argument, read in onCreate. onCreateView uses it to pick the
     * layout, so it must be set before the view is built; 0 selects the layout without media.
     */
    int mediaCount = 0;

    // sub layouts
    LinearLayout contentLayout;
    LinearLayout commentLayout;

    // main content segments
    PostIntroductionSegment introSegment;
    PostContentSegment contentSegment;
    PostToSegment postToSegment;
    PostInteractionSegment interactionSegment;
    PostBuyInfoSegment buyInfoSegment;
    PostCommentReadMoreSegment commentReadMoreSegment;
    SectionTitleView relatedPhotosTitle;
    RecyclerView relatedPhotosView;

    // like status segment
    PostLikedStatusSegment likedStatusSegment;

    // header medias for media & link post
    PostMediaLinkHeaderSegment mediaLinkHeaderSegment; // header photo, shows the first media
    /**
     * Grid views for media rows 1 to 4, since row 0 goes to the header. onCreateView only looks up
     * as many as the layout for mediaCount contains, and the rest stay null.
     */
    ImageView mediaImage1;
    ImageView mediaImage2;
    ImageView mediaImage3;
    ImageView mediaImage4;

    PostMessageLinkHeaderSegment messageLinkHeaderSegment;

    // hashtags segment
    PostHashtagsSegment hashtagsSegment;

    // post infomation
    TextView sourceView;

    /**
     * Filled by bindPost from the id and gname columns and read by LocationClickListener at tap
     * time. It is created once and only assigned when the id column is non-null, so a later row
     * without a geotag id keeps the earlier values.
     */
    Geotag geotag = new Geotag();
    /**
     * Replaced with the split hashtags column on each bind, but only when that column is non-null;
     * bindHashtags renders whatever list is held here.
     */
    List<String> hashtags = new ArrayList<>();

    // is post liked
    boolean liked;
    /**
     * True when the post's creator id (column 1) is the current user according to AppPreferences;
     * MediaClickListener passes it to MediaActivity as POST_IS_ME.
     */
    boolean saved;

    // id of the wall the post was sent to
    String toId;

    // pull-refresh
    SwipeRefreshLayout refreshLayout;

    // click listeners
    View.OnClickListener mediaClickListener = new MediaClickListener(this);
    /**
     * Shared by every LikeTask and UnlikeTask that the like button starts; of its methods, only
     * onLiked does anything.
     */
    TaskCallback callback = new TaskCallbackImpl(this);
    /**
     * Set from the ccount column on each bindPost.
     */
    int commentCount = 0;

    /**
     * The order of these names matters. bindPost and the link, buy and source listeners read
     * columns by index: for example 5 is source, 11 is_like, 16 backdate, 21 type and 25
     * buy_action_url. Inserting or reordering a name shifts every index after it.
     */
    String[] postProjection = new String[]{
            "pid",
            "cid",
            "cdname",
            "note",
            "privacy",
            "source",
            "ct",
            "gname",
            "to_id",
            "to_type",
            "to_title",
            "is_like",
            "ccount",
            "hashtags",
            "id",
            "caption",
            "backdate",
            "to_banner_image",
            "to_public",
            "source_title",
            "source_type",
            "type",
            "price",
            "original_price",
            "price_currency_code",
            "buy_action_url",
    };

    /**
     * loadMedia reads only index 1, the link column.
     */
    String[] mediaProjection = new String[]{
            "mid",
            "link",
            "in_type"
    };

    /**
     * One callbacks object serves both loader ids, and its onCreateLoader and onLoadFinished
     * switch on the id.
     */
    LoaderManager.LoaderCallbacks<Cursor> cursorLoaderCallbacks = new PostLoaderCallbacks(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // uri comes from the base fragment. When it is null no loader starts and postId stays
        // null, so nothing is bound and the comment button's empty-id check ignores taps.
        if (uri != null) {
            // number of medias passed in the arguments
            mediaCount = getArguments().getInt("EXTRA_DATA", 0);

            // postId must be set before initLoader(1), because onCreateLoader builds the media uri
            // from it.
            postId = PostUris.getPostId(uri);

            // Initializes the post and media loaders
            getLoaderManager().initLoader(0, null, cursorLoaderCallbacks);
            getLoaderManager().initLoader(1, null, cursorLoaderCallbacks);
        }
    }

    /**
     * Inflates the post layout for the number of medias and looks up its segments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        int screenWidth = AppHelper.getDisplayWidth(context);
        float density = AppHelper.getDisplayDensity(context);
        // Pixel sizes for the media grid. biggerSize is the screen width less 48dp. smallerSize is
        // half of the width less 53dp, so two small squares plus the fourth image's 5dp left
        // margin add up to biggerSize. Example: width 1080 at density 3 gives smallerSize
        // (1080-159)/2 = 460 and biggerSize 936; 460+460+15 = 935 because of truncation.
        int smallerSize = (int) ((screenWidth - 53.0 * density) / 2.0);
        int biggerSize = (int) (screenWidth - 48 * density);

        // Get output Views based on their ids
        ViewGroup view;
        // mediaCount selects the layout. 0 uses fragment_post with the message link header. 1 or
        // more uses fragment_media_post, whose header shows the first media. From 2 up, an inner
        // block adds mediaCount-1 more views, capped at four views for 5 or more.
        if (mediaCount > 0) {
            view = (ViewGroup) inflater.inflate(R.layout.fragment_media_post, null);

            // get media image view and set its height
            mediaLinkHeaderSegment = (PostMediaLinkHeaderSegment) view.findViewById(R.id.media_post_fragment_header_link_image);
            // The header photo's height is set to the screen width.
            mediaLinkHeaderSegment.getHeaderPhotoView().getLayoutParams().height = screenWidth;

            if (mediaCount == 2) {
                ViewGroup inner = (ViewGroup) inflater.inflate(R.layout.seg_post_inner_1media, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.id_post_linear_layout);
                // The inner media block is inserted as child 5 of id_post_linear_layout. addView
                // throws if that layout has fewer than five children, and each branch below relies
                // on the same position.
                layout.addView(inner, 5);

                // resize the medias
                mediaImage1 = (ImageView) view.findViewById(R.id.id_post_page_medias_1);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)mediaImage1.getLayoutParams();
                params1.width = biggerSize;
                params1.height = biggerSize;
                mediaImage1.setLayoutParams(params1);

                // Every media view shares mediaClickListener. Which media opens comes from the tag
                // that loadMedia sets later, and taps before that do nothing.
                mediaImage1.setOnClickListener(mediaClickListener);
            } else if (mediaCount == 3) {
                ViewGroup inner = (ViewGroup) inflater.inflate(R.layout.seg_post_inner_2medias, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.id_post_linear_layout);
                layout.addView(inner, 5);

                // resize the medias
                mediaImage1 = (ImageView) view.findViewById(R.id.id_post_page_medias_1);
                mediaImage2 = (ImageView) view.findViewById(R.id.id_post_page_medias_2);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)mediaImage1.getLayoutParams();
                params1.width = biggerSize;
                params1.height = biggerSize;
                mediaImage1.setLayoutParams(params1);

                mediaImage1.setOnClickListener(mediaClickListener);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)mediaImage2.getLayoutParams();
                params2.width = biggerSize;
                params2.height = biggerSize;
                mediaImage2.setLayoutParams(params2);

                mediaImage2.setOnClickListener(mediaClickListener);
            } else if (mediaCount == 4) {
                ViewGroup inner = (ViewGroup) inflater.inflate(R.layout.seg_post_inner_3medias, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.id_post_linear_layout);
                layout.addView(inner, 5);

                // resize the medias
                mediaImage1 = (ImageView) view.findViewById(R.id.id_post_page_medias_1);
                mediaImage2 = (ImageView) view.findViewById(R.id.id_post_page_medias_2);
                mediaImage3 = (ImageView) view.findViewById(R.id.id_post_page_medias_3);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)mediaImage1.getLayoutParams();
                params1.width = biggerSize;
                params1.height = biggerSize;
                mediaImage1.setLayoutParams(params1);

                mediaImage1.setOnClickListener(mediaClickListener);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)mediaImage2.getLayoutParams();
                params2.width = biggerSize;
                params2.height = biggerSize;
                mediaImage2.setLayoutParams(params2);

                mediaImage2.setOnClickListener(mediaClickListener);

                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)mediaImage3.getLayoutParams();
                params3.width = biggerSize;
                params3.height = biggerSize;
                mediaImage3.setLayoutParams(params3);

                mediaImage3.setOnClickListener(mediaClickListener);
            } else if (mediaCount >= 5) {
                ViewGroup inner = (ViewGroup) inflater.inflate(R.layout.seg_post_inner_4medias, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.id_post_linear_layout);
                layout.addView(inner, 5);

                // resize the medias
                mediaImage1 = (ImageView) view.findViewById(R.id.id_post_page_medias_1);
                mediaImage2 = (ImageView) view.findViewById(R.id.id_post_page_medias_2);
                mediaImage3 = (ImageView) view.findViewById(R.id.id_post_page_medias_3);
                mediaImage4 = (ImageView) view.findViewById(R.id.id_post_page_medias_4);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)mediaImage1.getLayoutParams();
                params1.width = biggerSize;
                params1.height = biggerSize;
                mediaImage1.setLayoutParams(params1);

                mediaImage1.setOnClickListener(mediaClickListener);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)mediaImage2.getLayoutParams();
                params2.width = biggerSize;
                params2.height = biggerSize;
                mediaImage2.setLayoutParams(params2);

                mediaImage2.setOnClickListener(mediaClickListener);

                // Images 3 and 4 use smallerSize, and image 4 also gets the 5dp left margin that
                // the size arithmetic above accounts for.
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)mediaImage3.getLayoutParams();
                params3.width = smallerSize;
                params3.height = smallerSize;
                mediaImage3.setLayoutParams(params3);

                mediaImage3.setOnClickListener(mediaClickListener);

                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)mediaImage4.getLayoutParams();
                params4.width = smallerSize;
                params4.height = smallerSize;
                params4.leftMargin = (int) (5 * AppHelper.getDisplayDensity(context));
                mediaImage4.setLayoutParams(params4);

                mediaImage4.setOnClickListener(mediaClickListener);
            }
        } else {
            // post without medias
            view = (ViewGroup) inflater.inflate(R.layout.fragment_post, null);

            // Only the no-media layout has this header, and in that layout mediaLinkHeaderSegment
            // stays null. bindPost null-checks both headers, so it acts on whichever one exists.
            messageLinkHeaderSegment = (PostMessageLinkHeaderSegment) view.findViewById(R.id.id_post_link_source);
        }

        introSegment = (PostIntroductionSegment) view.findViewById(R.id.post_fragment_introduction);

        buyInfoSegment = (PostBuyInfoSegment) view.findViewById(R.id.post_fragment_buy_info);

        contentSegment = (PostContentSegment) view.findViewById(R.id.post_fragment_content);
        contentSegment.setContentExpand(true);

        commentReadMoreSegment = (PostCommentReadMoreSegment) view.findViewById(R.id.post_fragment_comment_read_more);

        relatedPhotosTitle = (SectionTitleView) view.findViewById(R.id.post_fragment_related_photos_title);
        
        relatedPhotosView = (RecyclerView) view.findViewById(R.id.post_fragment_related_photos_view);
        // This Boolean tag records whether related media have been shown. bindPost requests them
        // while it is false, and PostCommentsCallback sets it to TRUE after a non-empty result.
        relatedPhotosView.setTag(Boolean.valueOf(false));
        relatedPhotosView.addItemDecoration(new RelatedPhotosScrollListener(this));

        postToSegment = (PostToSegment) view.findViewById(R.id.post_fragment_post_to);

        sourceView = (TextView) view.findViewById(R.id.id_post_info_source);

        interactionSegment = (PostInteractionSegment) view
                .findViewById(R.id.post_fragment_interaction);
        interactionSegment.setLabels(R.string.label_post_interact_like, R.string.label_post_interact_comment);

        likedStatusSegment = (PostLikedStatusSegment) view.findViewById(R.id.id_post_page_like_status);

        hashtagsSegment = (PostHashtagsSegment) view.findViewById(R.id.id_post_page_hashtags);
        // Stays hidden until bindHashtags finds at least one tag.
        hashtagsSegment.setVisibility(View.GONE);

        setupRefresh(view);

        return view;
    }

    @Override
    public void onStart() {
        // Set before super.onStart() runs, so any use the base class makes of them there sees this
        // screen and post id; every listener here also passes screenName to Analytics.trackClick.
        screenName = "post";
        analyticsParams.put("id", postId);

        super.onStart();

        // get sub layouts
        contentLayout = (LinearLayout) getActivity().findViewById(R.id.id_post_linear_layout);
        // Both layouts are looked up through the activity, not this fragment's view. bindPost
        // hands commentLayout to CommentPreviewTask, so it relies on onStart having run before the
        // post cursor arrives.
        commentLayout = (LinearLayout) getActivity().findViewById(R.id.post_fragment_comment_layout);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts both loaders on every resume, including the first one right after onCreate's
        // initLoader calls, so the post and media rows are queried again each time.
        reloadLoaders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        System.gc();
    }

    /**
     * Walks the media cursor from its current position with moveToNext, so a fresh cursor starts
     * at row 0. Row 0 goes into the header photo and rows 1 to 4 into mediaImage1 to mediaImage4,
     * and each view is tagged with its row index for MediaClickListener. Rows past 4 fall into the
     * default case. Each target view must exist, so the number of rows has to fit the layout
     * chosen from mediaCount.
     */
    void loadMedia(Cursor data) {
        if (data != null) {
            LogUtils.logDebugWithThreadId(TAG, "medias of post loaded :" + data.getCount());
            int i = 0;
            while (data.moveToNext()) {
                LogUtils.logDebugWithThreadId(TAG, "loaded media " + i + ":" + data.getString(1));
                switch (i) {
                    case 0:
                        // Column 1 is the link; the same size suffix is appended to every image
                        // request, and tag(this) groups the requests under this fragment in
                        // Picasso.
                        Picasso.with(context).load(data.getString(1)+"?size=k").placeholder(
                                R.color.photo_placeholder).tag(this).into(mediaLinkHeaderSegment.getHeaderPhotoView());
                        mediaLinkHeaderSegment.setTag(i);
                        break;
                    case 1:
                        Picasso.with(context).load(data.getString(1)+"?size=k").placeholder(
                                R.color.photo_placeholder).tag(this).into(mediaImage1);
                        mediaImage1.setTag(i);
                        break;
                    case 2:
                        Picasso.with(context).load(data.getString(1)+"?size=k").placeholder(
                                R.color.photo_placeholder).tag(this).into(mediaImage2);
                        mediaImage2.setTag(i);
                        break;
                    case 3:
                        Picasso.with(context).load(data.getString(1)+"?size=k").placeholder(
                                R.color.photo_placeholder).tag(this).into(mediaImage3);
                        mediaImage3.setTag(i);
                        break;
                    case 4:
                        Picasso.with(context).load(data.getString(1)+"?size=k").placeholder(
                                R.color.photo_placeholder).tag(this).into(mediaImage4);
                        mediaImage4.setTag(i);
                        break;
                    default:
                        break;
                }

                i++;
            }
        }
    }

    /**
     * The type argument passed with every Analytics.trackClick call made by this fragment's
     * listeners.
     */
    static protected String TYPE_POST = "post";

    /**
     * Extracts the post data from the passed-in Cursor and populates the Views with it.
     *
     * @param data Cursor containing the Posts data.
     */
    void bindPost(Cursor data) {

        // This local shadows the field. It holds the pid column (0) and is used for logging and
        // the like button, while the field keeps the id parsed from uri. If the cursor is null or
        // empty, moveToFirst fails and nothing is rebound, so the views keep their earlier
        // content.
        String postId;

        // Checks to see that the cursor is active and the start of the data set
        if (data != null && data.moveToFirst()) {
            // Gets the various items of data from the Cursor
            postId = data.getString(0);
            Log.v(TAG, postId);

            introSegment.setCreatorName(data.getString(2));
            // Column 1 (cid) is the creator id. ProfileClickListener later reads the user id from
            // the clicked view's tag.
            introSegment.setCreatorClickListener(profileClickListener, data.getString(1));

            saved = AppPreferences.isCurrentUser(getContext(), data.getString(1));

            // Column 21 decides the header. 'post' makes the full-width header open the media
            // viewer. 'link' shows the source title and URL on whichever header this layout has
            // and opens column 5 when tapped. 'product' shows the buy segment. Any other value, or
            // null, leaves all three untouched.
            if (data.getString(21) != null && data.getString(21).equals("post")) {
                // for full-width imagemessage post
                if (mediaLinkHeaderSegment != null) {
                    mediaLinkHeaderSegment.setSourceMaskVisibility(View.GONE);
                    mediaLinkHeaderSegment.setOnClickListener(mediaClickListener);
                }
            } else if (data.getString(21) != null && data.getString(21).equals("link")) {
                // for small imagemessage post
                if (messageLinkHeaderSegment != null) {
                    messageLinkHeaderSegment.setVisibility(View.VISIBLE);
                    messageLinkHeaderSegment.setSourceTitle(data.getString(19));
                    // A source that is not a valid URL is only logged; the title and click
                    // listener are still set.
                    try {
                        messageLinkHeaderSegment.setSourceUrl(new URL(data.getString(5)));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // The listener keeps this cursor and reads column 5 when tapped, not now.
                    messageLinkHeaderSegment.setOnClickListener(new PostLinkClickListener(this, data));
                }

                // for full-width imagemessage post
                if (mediaLinkHeaderSegment != null) {
                    mediaLinkHeaderSegment.setSourceMaskVisibility(View.VISIBLE);
                    mediaLinkHeaderSegment.setSourceTitle(data.getString(19));
                    try {
                        mediaLinkHeaderSegment.setSourceUrl(new URL(data.getString(5)));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // For link posts the full-width header opens the link instead of the media
                    // viewer, even though loadMedia still tags it with index 0.
                    mediaLinkHeaderSegment.setOnClickListener(new MessageLinkClickListener(this, data));
                }
            } else if (data.getString(21) != null && data.getString(21).equals("product")) {
                // for product message post
                if (buyInfoSegment != null) {
                    buyInfoSegment.setVisibility(View.VISIBLE);
                    buyInfoSegment.setPriceCurrencyCode(data.getString(24));
                    // Column 22 (price) goes to setPrice and column 23 (original_price) to
                    // setDiscountPrice, both read as doubles.
                    buyInfoSegment.setPrice(data.getDouble(22));
                    buyInfoSegment.setDiscountPrice(data.getDouble(23));
                    buyInfoSegment.setOnBuyButtonClick(new BuyButtonClickListener(this, data));
                }
            }

            if (data.getString(13) != null) {
                // Splits the stored string on the hash character; each piece becomes one entry
                // that bindHashtags renders as a hashtag.
                hashtags = Arrays.asList(TextUtils.split(data.getString(13), "#"));
            }

            // Gets the creator avatar
            Picasso.with(context).load(UserUris.getProfileUrl(data.getString(1))).fit().centerCrop().placeholder(
                    R.drawable.all_user_avatar_placeholder_256dp).transform(new CircleTransformation(6, 132)).tag(this).into(
                    introSegment.getCreatorImage());

            contentSegment.setCaption(data.getString(15));
            contentSegment.setNote(data.getString(3));

            data.getString(4);
            // Column 5 is the source link. When it is empty, the source line is hidden and its
            // listener removed, so a rebind does not keep the previous post's source. Otherwise
            // only the host of the parsed link is shown.
            String link = data.getString(5);
            if (TextUtils.isEmpty(link)) {
                sourceView.setVisibility(View.GONE);
                sourceView.setOnClickListener(null);
            } else {
                Uri sourceUri = Uri.parse(link);

                sourceView.setText(context.getString(
                        R.string.message_info_FromSource, sourceUri.getHost()));
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setOnClickListener(new SourceClickListener(this, sourceUri));
            }

            // Column 14 (id) serves as the geotag id and column 7 (gname) as its name. The
            // location listener is attached only when the id is present, but the name below is
            // shown from the shared geotag either way.
            if (data.getString(14) != null) {
                geotag.id = data.getString(14);
                geotag.name = data.getString(7);
                introSegment.setLocationClickListener(new LocationClickListener(this), geotag.id);
            }
            introSegment.setPostLocation(geotag.name);

            // ct (column 6) feeds the relative time, but backdate (column 16) takes over when it
            // is present and not 0.
            long postTime = data.getLong(6);
            // Backdate is a string of seconds, multiplied by 1000 for Date, and formatted in a
            // fixed US medium style whatever the device locale.
            if (data.getString(16) != null &&
                    Long.valueOf(data.getString(16)).longValue() != 0) {
                DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                        DateFormat.MEDIUM, new Locale("en", "US"));
                String timeFormatted =  format.format(new Date(Long.valueOf(data.getString(16)) * 1000));
                // For text of the form 'MMM d, yyyy time', strs[0] is the month abbreviation,
                // strs[1] the day with a trailing comma and strs[2] the year. The comma is dropped
                // and the day zero-padded, so '5,' becomes '05', and the segment receives the year
                // plus 'month, 05'.
                String[] strs = timeFormatted.split(" ");

                introSegment.setBackdate(strs[2],
                        strs[0] + ", " + String.format("%02d", Integer.valueOf(strs[1].substring(0, strs[1].length() - 1))));
            } else {
                // A relative time of '0m', in any case, is replaced by the localized 'now' string;
                // otherwise formatRelativeTime is called again and its result shown.
                if (AppHelper.formatRelativeTime(postTime, System.currentTimeMillis()).equalsIgnoreCase("0m")) {
                    introSegment.setPostDate(getResources().getString(R.string.all_now));
                } else {
                    introSegment.setPostDate(
                            AppHelper.formatRelativeTime(postTime, System.currentTimeMillis()));
                }
            }

            // to wall info
            String toTitle = data.getString(10);
            // Kept in the field so that WallClickListener can open this wall later.
            toId = data.getString(8);
            String toBanner = data.getString(17);
            // Only the text '1' counts as public; any other value is treated as private.
            boolean toPublic = data.getString(18)
                    .equalsIgnoreCase("1") ? true : false;
            if (!TextUtils.isEmpty(toTitle) && !TextUtils.isEmpty(toId)) {
                postToSegment.setWallName(toTitle);
                postToSegment.setPrivateIcon(toPublic);
                // The parent interior fragment shows its next-left control only for public walls.
                if (getParentFragment() instanceof PostInteriorFragment) {
                    ((PostInteriorFragment) getParentFragment())
                            .setNextLeftVisibility(toPublic ? View.VISIBLE : View.GONE);
                }

                // With no banner url the placeholder drawable is loaded instead. It gets the same
                // rounded corners and the same square resize from post_to_banner_image_size as a
                // real banner.
                if (TextUtils.isEmpty(toBanner)) {
                    Picasso.with(getContext()).load(
                            R.drawable.all_user_banner_placeholder_1024dp).transform(
                            new RoundedCornersTransformation(context.getResources().getDimensionPixelOffset(
                                    R.dimen.post_to_banner_image_corner_radius))).centerCrop().resize(
                            context.getResources().getDimensionPixelOffset(
                                    R.dimen.post_to_banner_image_size), context.getResources()
                                    .getDimensionPixelOffset(R.dimen.post_to_banner_image_size))
                            .into(postToSegment.getBannerImageView());
                } else {
                    Picasso.with(getContext())
                            .load(toBanner)
                            .transform(
                                    new RoundedCornersTransformation(context.getResources().getDimensionPixelOffset(
                                            R.dimen.post_to_banner_image_corner_radius))).centerCrop()
                            .resize(
                                    context.getResources().getDimensionPixelOffset(
                                            R.dimen.post_to_banner_image_size), context.getResources()
                                            .getDimensionPixelOffset(R.dimen.post_to_banner_image_size))
                            .into(postToSegment.getBannerImageView());
                }
                // The wall segment gets a listener only when both the title and the id are set;
                // otherwise it is left as the layout had it.
                postToSegment.setOnClickListener(new WallClickListener(this));
            }

            // like
            liked = data.getInt(11) == 1;
            // is_like equal to 1 means liked. LikeClickListener then toggles the field, and its
            // value decides whether the next tap likes or unlikes.
            interactionSegment.setLikeState(liked);

            interactionSegment.setCommentClickListener(commentClickListener);
            // Receives the pid from this row, not the id parsed from uri.
            interactionSegment.setLikeClickListener(new LikeClickListener(this, postId));

            // like list
            new LikesLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // comment preview
            commentCount = data.getInt(12);

            // Renders the hashtags list updated above; the comment preview that follows loads into
            // the commentLayout found in onStart.
            bindHashtags(hashtagsSegment);
            new CommentPreviewTask(this, commentLayout).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR);

            // related medias are requested only once
            if (((Boolean) relatedPhotosView.getTag()).booleanValue() == false) {
                // Requests page "0" of related media, and the result goes to PostCommentsCallback.
                // While relatedPhotosView's tag is still false, every rebind, resume or refresh
                // sends this request again.
                new ApiClient(getContext()).loadRelatedMedia(postId, "0", new PostCommentsCallback(this));
            }
        }
    }

    /**
     * Builds one string by adding, for each tag, the formatted hashtag label followed by a space,
     * and creates a HashtagItem with its own click span for each tag. buildHashtagText then places
     * the spans. A null or empty list hides the segment.
     */
    void bindHashtags(PostHashtagsSegment segment) {
        List<HashtagItem> items = new ArrayList<>();

        if (hashtags != null && hashtags.size() > 0) {
            String hashtagsText = "";
            for (String tag : hashtags) {
                // The same label text goes into the full string and into the item, so
                // buildHashtagText can find it with indexOf.
                hashtagsText += context.getResources().getString(R.string.label_global_hashtag, tag) + " ";
                items.add(new HashtagItem(context.getResources().getString(R.string.label_global_hashtag, tag) + " ",
                        new HashtagClickListener(this, tag)));
            }

            // TextView only passes taps to ClickableSpans through a link-style movement method, so
            // one is installed before the spanned text is set.
            segment.getHashtagTextView().setMovementMethod(new SpanLinkMovementMethod());
            segment.getHashtagTextView().setText(buildHashtagText(hashtagsText, items), TextView.BufferType.SPANNABLE);
            hashtagsSegment.setVisibility(View.VISIBLE);
        } else {
            hashtagsSegment.setVisibility(View.GONE);
        }
    }

    /**
     * For each item, finds every occurrence of its text and spans it without the trailing space,
     * resuming the search at the end of each match. Example: with items 'ab ' and 'cd ' the text
     * is 'ab cd '; 'cd ' is found at 3, endIndex is 6, and the span covers 3 to 5, which is 'cd'.
     */
    private SpannableStringBuilder buildHashtagText(String text, List<HashtagItem> items) {
        SpannableStringBuilder str = new SpannableStringBuilder(text);
        for (HashtagItem item : items) {
            int index = text.indexOf(item.getText());
            if (index != -1) {
                int endIndex;
                while (index != -1) {
                    endIndex = index + item.getText().length();
                    str.setSpan(item.getSpan(), index, endIndex - 1, 0);
                    index = text.indexOf(item.getText(), endIndex);
                }
            }
        }

        return str;
    }

    /**
     * The swipe layout is found in the freshly inflated view, and its listener restarts both
     * loaders.
     */
    private void setupRefresh(ViewGroup parent){
        refreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.id_post_refresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Called from onResume; RefreshListener runs the same pair of restarts.
     */
    public void reloadLoaders() {
        // Starts a new or restarts an existing Loader in this manager
        getLoaderManager().restartLoader(0, null, cursorLoaderCallbacks);
        getLoaderManager().restartLoader(1, null, cursorLoaderCallbacks);
    }

    // instance fields
    String pageId;

    /**
     * Passed to the intro segment in bindPost together with the creator id.
     */
    protected View.OnClickListener profileClickListener = new ProfileClickListener(this);

    /**
     * Passed to the interaction segment's comment button in bindPost.
     */
    protected View.OnClickListener commentClickListener = new CommentClickListener(this);

    /**
     * Added once to relatedPhotosView in onCreateView as an item decoration, so RecyclerView asks
     * it for each item's offsets during layout.
     */
    static class RelatedPhotosScrollListener extends RecyclerView.ItemDecoration {
        final PostFragment fragment;

        RelatedPhotosScrollListener(PostFragment fragment) {
            this.fragment = fragment;
        }

        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            // The base call zeroes rect, so right and bottom stay 0 and only top and left are set
            // below.
            super.getItemOffsets(rect, view, parent, state);
            // Each related item gets top and left offsets of post_fragment_related_view_padding; with
            // the right and bottom padding set in PostCommentsCallback the gutters come out even.
            rect.top = fragment.getResources().getDimensionPixelOffset(
                    R.dimen.post_fragment_related_view_padding);
            rect.left = fragment.getResources().getDimensionPixelOffset(
                    R.dimen.post_fragment_related_view_padding);
        }
    }

    /**
     * Handles the response to loadRelatedMedia. A failure is ignored, which leaves the section
     * title and the empty grid as they were.
     */
    static class PostCommentsCallback implements Callback {
        final PostFragment fragment;

        PostCommentsCallback(PostFragment fragment) {
            this.fragment = fragment;
        }

        public void failure(RetrofitError error) {
        }

        public void showRelatedMedia(
                BaseApiResponse<Nextable<Media>> relatedMedia, Response response) {
            // The response can arrive after the fragment has left its activity, when
            // getResources() would throw, so nothing is touched in that case.
            if (!fragment.isAdded()) {
                return;
            }
            // An empty result hides the section title and leaves the tag false, so the next
            // bindPost requests related media again.
            if (relatedMedia.result.data.size() > 0) {
                // Three spans.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL) {
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                fragment.relatedPhotosView.setLayoutManager(layoutManager);
                fragment.relatedPhotosView.setAdapter(new RelatedMediaAdapter(
                        fragment, relatedMedia.result));
                fragment.relatedPhotosView.setBackgroundColor(fragment.getResources().getColor(
                        R.color.base_app_background));
                // Right and bottom padding pair with the top and left item offsets from
                // RelatedPhotosScrollListener to give equal spacing on all sides.
                fragment.relatedPhotosView
                        .setPadding(
                                0,
                                0,
                                fragment.getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.post_fragment_related_view_padding),
                                fragment.getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.post_fragment_related_view_padding));
                // Marks related media as shown, so later bindPost calls skip the request.
                fragment.relatedPhotosView.setTag(Boolean.TRUE);
            } else {
                fragment.relatedPhotosTitle.setVisibility(View.GONE);
            }
        }

        /**
         * Retrofit passes the body as an Object, and it is cast unchecked to the related-media
         * response type.
         */
        public void success(Object obj, Response response) {
            showRelatedMedia((BaseApiResponse<Nextable<Media>>) obj, response);
        }
    }

    /**
     * Click span for one hashtag, created per tag in bindHashtags. A tap opens TagActivity with
     * the tag under the 'tag' extra, and an empty tag does nothing.
     */
    static class HashtagClickListener extends ColorLinkSpan {
        final PostFragment fragment;
        final String hashtag;

        HashtagClickListener(PostFragment fragment, String hashtag) {
            super(fragment);
            this.fragment = fragment;
            this.hashtag = hashtag;
        }

        public void onClick(View view) {
            if (!TextUtils.isEmpty(hashtag)) {
                Intent intent = new Intent(fragment.getContext(), TagActivity.class);
                intent.putExtra("tag", hashtag);
                fragment.startActivity(intent);
                Analytics.trackClick(fragment.screenName, "hashtag", PostFragment.TYPE_POST);
            }
        }
    }

    /**
     * Only onLiked acts, by starting a fresh LikesLoadTask to reload the like list. Failures,
     * errors, shares and plain success are ignored, so nothing here changes the liked flag.
     */
    static class TaskCallbackImpl implements TaskCallback {
        final PostFragment fragment;

        TaskCallbackImpl(PostFragment fragment) {
            this.fragment = fragment;
        }

        public void onFailure() {
        }

        public void onError(String s, String s1) {
        }

        public void onLiked(int count) {
            new LikesLoadTask(fragment).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }

        public void onShared(String s) {
        }

        public void onSuccess() {
        }
    }

    /**
     * Loader callbacks for two ids: 0 reads the post from uri, 1 reads the media of postId.
     */
    static class PostLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        final PostFragment fragment;

        PostLoaderCallbacks(PostFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Depending on loader.getId(), 0 goes to bindPost and 1 to loadMedia; any other value closes
         * the cursor here.
         */
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            switch (loader.getId()) {
            case 0:
                fragment.bindPost(data);
                return;
            case 1:
                fragment.loadMedia(data);
                return;
            }
            data.close();
        }

        /**
         * Loader 0 queries fragment.uri with postProjection, and loader 1 queries the media uri
         * built from postId with mediaProjection. Both run with no selection or sort order, and
         * any other id throws UnsupportedOperationException naming the id and TAG.
         */
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            Loader<Cursor> loader;
            switch (i) {
            default:
                throw new UnsupportedOperationException(
                        (new StringBuilder("Undefined loader ID : ")).append(i)
                                .append(" in ").append(PostFragment.TAG).toString());
            case 0:
                loader = new CursorLoader(fragment.context, fragment.uri, fragment.postProjection, null,
                        null, null);
                break;

            case 1:
                loader = new CursorLoader(fragment.context,
                        PostUris.buildPostMediasUri(fragment.postId), fragment.mediaProjection,
                        null, null, null);
                break;
            }
            return loader;
        }

        /**
         * No view or adapter here swaps cursors, so a reset has nothing to clear.
         */
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    static class ProfileClickListener implements View.OnClickListener {
        final PostFragment fragment;

        ProfileClickListener(PostFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The user id comes from the clicked view's tag. A missing or empty id does nothing;
         * otherwise the user uri is opened with ACTION_VIEW.
         */
        public void onClick(View view) {
            String userId = (String) view.getTag();
            if (!TextUtils.isEmpty(userId)) {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, UserUris
                        .buildUserUri(userId)));
                Analytics.trackClick(fragment.screenName, "user", PostFragment.TYPE_POST);
            }
        }
    }

    static class CommentClickListener implements View.OnClickListener {
        final PostFragment fragment;

        CommentClickListener(PostFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Uses the postId parsed from uri, so the tap is ignored if onCreate found no uri.
         */
        public void onClick(View view) {
            if (!TextUtils.isEmpty(fragment.postId)) {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, PostUris.buildPostCommentsUri(fragment.postId)));
                Analytics.trackClick(fragment.screenName, "comments", PostFragment.TYPE_POST);
            }
        }
    }

    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final PostFragment fragment;

        RefreshListener(PostFragment fragment) {
            this.fragment = fragment;
        }

        public void onRefresh() {
            // Both ids, 0 and 1, go through restartLoader with the same callbacks object, keeping
            // post and media in step.
            fragment.getLoaderManager().restartLoader(0, null,
                    fragment.cursorLoaderCallbacks);
            fragment.getLoaderManager().restartLoader(1, null,
                    fragment.cursorLoaderCallbacks);
        }
    }

    static class MediaClickListener implements View.OnClickListener {
        final PostFragment fragment;

        MediaClickListener(PostFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The tag is the media row index that loadMedia sets, so views not yet loaded have no tag
         * and ignore the tap. MediaActivity receives that index as EXTRA_DATA, along with the post
         * id, type 'post' and whether the current user created the post.
         */
        public void onClick(View view) {
            Integer mediaIndex = (Integer) view.getTag();
            if (mediaIndex != null) {
                Intent intent = new Intent(fragment.getActivity(), MediaActivity.class);
                intent.putExtra("show Content", false);
                intent.putExtra("POST_IS_ME", fragment.saved);
                intent.putExtra("EXTRA_ID", fragment.postId);
                intent.putExtra("EXTRA_TYPE", "post");
                intent.putExtra("EXTRA_DATA", mediaIndex);
                fragment.startActivity(intent);
                Analytics.trackClick(fragment.screenName, "media", PostFragment.TYPE_POST);
            }
        }
    }

    static class PostLinkClickListener implements View.OnClickListener {
        final PostFragment fragment;
        final Cursor cursor;

        PostLinkClickListener(PostFragment fragment, Cursor cursor) {
            this.fragment = fragment;
            this.cursor = cursor;
        }

        /**
         * Attached to the message link header in the no-media layout; it reads the source column
         * from the kept cursor when tapped.
         */
        public void onClick(View view) {
            fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(cursor.getString(5))));
        }
    }

    static class MessageLinkClickListener implements View.OnClickListener {
        final PostFragment fragment;
        final Cursor cursor;

        MessageLinkClickListener(PostFragment fragment, Cursor cursor) {
            this.fragment = fragment;
            this.cursor = cursor;
        }

        public void onClick(View view) {
            // Same link column 5 as PostLinkClickListener; the cursor must still be open when the
            // click arrives.
            fragment.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(cursor.getString(5))));
        }
    }

    static class BuyButtonClickListener implements View.OnClickListener {
        final PostFragment fragment;
        final Cursor cursor;

        BuyButtonClickListener(PostFragment fragment, Cursor cursor) {
            this.fragment = fragment;
            this.cursor = cursor;
        }

        /**
         * Column 25 is buy_action_url, read when tapped; a null value makes the tap do nothing.
         */
        public void onClick(View view) {
            if (cursor.getString(25) != null)
                fragment.context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(cursor.getString(25))));
        }
    }

    /**
     * Opens the uri parsed from the source column in bindPost rather than reading a cursor.
     */
    static class SourceClickListener implements View.OnClickListener {
        final PostFragment fragment;
        final Uri uri;

        SourceClickListener(PostFragment fragment, Uri uri) {
            this.fragment = fragment;
            this.uri = uri;
        }

        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The link opens and is tracked only when some activity can handle it.
            if (fragment.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    .size() > 0) {
                fragment.startActivity(intent);
                Analytics.trackClick(fragment.screenName, "source", PostFragment.TYPE_POST);
            }
        }
    }

    static class LocationClickListener implements View.OnClickListener {
        final PostFragment fragment;

        LocationClickListener(PostFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * geotag.id is read when tapped; bindPost attaches this listener only when the row had a
         * geotag id.
         */
        public void onClick(View view) {
            Intent intent = new Intent(fragment.getActivity(), GeotagActivity.class);
            intent.putExtra("EXTRA_ID", fragment.geotag.id);
            fragment.startActivity(intent);
            Analytics.trackClick(fragment.screenName, "geotag", PostFragment.TYPE_POST);
        }
    }

    static class WallClickListener implements View.OnClickListener {
        final PostFragment fragment;

        WallClickListener(PostFragment fragment) {
            this.fragment = fragment;
        }
        /**
         * toId is read when tapped, so it reflects the last bound post.
         */
        public void onClick(View view) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(fragment.toId)));
            Analytics.trackClick(fragment.screenName, "wall", PostFragment.TYPE_POST);

        }
    }

    static class LikeClickListener implements View.OnClickListener {
        final PostFragment fragment;
        final String postId;

        LikeClickListener(PostFragment fragment, String postId) {
            this.fragment = fragment;
            this.postId = postId;
        }

        /**
         * liked picks the task: true runs UnlikeTask and false runs LikeTask, each with type
         * 'post', this listener's post id and the shared callback. The flag flips right after the
         * task starts, before any result arrives, and a later onLiked on the callback reloads the
         * like list.
         */
        public void onClick(View view) {
            if (fragment.liked) {
                new UnlikeTask(fragment.context, fragment.callback).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "post",
                                postId });
                Analytics.trackClick(fragment.screenName, "unlike_post", PostFragment.TYPE_POST);
            } else {
                new LikeTask(fragment.context, fragment.callback).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "post",
                                postId });
                Analytics.trackClick(fragment.screenName, "like_post", PostFragment.TYPE_POST);
            }
            fragment.liked = !fragment.liked;
        }
    }
}
