package com.tornerio.app.phone.ui.post_interior;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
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
import com.tornerio.app.phone.b.TaskCallback;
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

/**
 * Shows one post. The layout is chosen once in onCreateView from mediaCount, and the loaders
 * registered in onCreate fill it through bindPost and loadMedia. Fields that belong to the other
 * layout stay null, so binding code checks them before use.
 */
public class PostFragment extends BaseListFragment {
    static final String TAG = LogUtils.getTagName(PostFragment.class);
    String postId;

    /**
     * Total number of medias, read from the "EXTRA_DATA" argument. The first media goes into the
     * full-width header and the rest into the inner block, so 1 means header only and 2 means
     * header plus one inner image.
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
    ImageView mediaImage1;
    ImageView mediaImage2;
    ImageView mediaImage3;
    ImageView mediaImage4;

    PostMessageLinkHeaderSegment messageLinkHeaderSegment;

    // hashtags segment
    PostHashtagsSegment hashtagsSegment;

    // post infomation
    TextView sourceView;

    Geotag geotag = new Geotag();
    List<String> hashtags = new ArrayList<>();

    // is post liked
    boolean liked;
    boolean saved;

    // id of the wall the post was sent to
    String toId;

    // pull-refresh
    SwipeRefreshLayout refreshLayout;

    // click listeners
    View.OnClickListener mediaClickListener = new MediaClickListener(this);
    TaskCallback callback = new TaskCallbackImpl(this);
    int commentCount = 0;

    /**
     * bindPost reads these columns by position, not by name, so the order is part of the contract:
     * 0 pid, 1 cid, 2 cdname, 3 note, 5 source, 6 ct, 7 gname, 8 to_id, 10 to_title, 11 is_like,
     * 12 ccount, 13 hashtags, 14 id, 15 caption, 16 backdate, 17 to_banner_image, 18 to_public, 19
     * source_title, 21 type, 22 to 24 price fields. Inserting or reordering an entry shifts every
     * later index.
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
     * loadMedia reads column 1 (link) by position, so it must stay second.
     */
    String[] mediaProjection = new String[]{
            "mid",
            "link",
            "in_type"
    };

    LoaderManager.LoaderCallbacks<Cursor> cursorLoaderCallbacks = new PostLoaderCallbacks(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a uri no loader starts and postId stays null, so nothing is ever bound.
        if (uri != null) {
            // number of medias passed in the arguments
            mediaCount = getArguments().getInt("EXTRA_DATA", 0);

            postId = PostUris.getPostId(uri);

            // Initializes the post and media loaders
            getLoaderManager().a(0, null, cursorLoaderCallbacks);
            getLoaderManager().a(1, null, cursorLoaderCallbacks);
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
        // Two small tiles share a row: screen width minus 53dp of spacing, halved. Big tiles take
        // screen width minus 48dp. At 1080 px and density 3.0: smaller = (1080 - 159) / 2 = 460
        // (truncated from 460.5), bigger = 1080 - 144 = 936.
        int smallerSize = (int) ((screenWidth - 53.0 * density) / 2.0);
        int biggerSize = (int) (screenWidth - 48 * density);

        // Get output Views based on their ids
        ViewGroup view;
        if (mediaCount > 0) {
            view = (ViewGroup) inflater.inflate(R.layout.fragment_media_post, null);

            // get media image view and set its height
            mediaLinkHeaderSegment = (PostMediaLinkHeaderSegment) view.findViewById(R.id.media_post_fragment_header_link_image);
            // Makes the header photo square at full screen width.
            mediaLinkHeaderSegment.getHeaderPhotoView().getLayoutParams().height = screenWidth;

            // The inner block holds mediaCount - 1 images because the header shows the first. Five
            // or more all use the four-image layout, so medias past the fifth get no view.
            if (mediaCount == 2) {
                ViewGroup inner = (ViewGroup) inflater.inflate(R.layout.seg_post_inner_1media, null);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.id_post_linear_layout);
                // Inserted as child index 5 of id_post_linear_layout. This depends on the child
                // order of the media post layout, which must already have at least five children,
                // or addView throws.
                layout.addView(inner, 5);

                // resize the medias
                mediaImage1 = (ImageView) view.findViewById(R.id.id_post_page_medias_1);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)mediaImage1.getLayoutParams();
                params1.width = biggerSize;
                params1.height = biggerSize;
                mediaImage1.setLayoutParams(params1);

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

                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)mediaImage3.getLayoutParams();
                params3.width = smallerSize;
                params3.height = smallerSize;
                mediaImage3.setLayoutParams(params3);

                mediaImage3.setOnClickListener(mediaClickListener);

                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams)mediaImage4.getLayoutParams();
                params4.width = smallerSize;
                params4.height = smallerSize;
                // The 5dp gap makes two small tiles plus the margin as wide as one big tile: 2 ×
                // (W - 53dp) / 2 + 5dp = W - 48dp. At 1080 px and density 3.0: 460 + 460 + 15 =
                // 935 against 936, one pixel lost to truncation.
                params4.leftMargin = (int) (5 * AppHelper.getDisplayDensity(context));
                mediaImage4.setLayoutParams(params4);

                mediaImage4.setOnClickListener(mediaClickListener);
            }
        } else {
            // post without medias
            view = (ViewGroup) inflater.inflate(R.layout.fragment_post, null);

            // Only the media-less layout has this link header. Here mediaLinkHeaderSegment stays
            // null; in the media layouts it is the other way round.
            messageLinkHeaderSegment = (PostMessageLinkHeaderSegment) view.findViewById(R.id.id_post_link_source);
        }

        introSegment = (PostIntroductionSegment) view.findViewById(R.id.post_fragment_introduction);

        buyInfoSegment = (PostBuyInfoSegment) view.findViewById(R.id.post_fragment_buy_info);

        contentSegment = (PostContentSegment) view.findViewById(R.id.post_fragment_content);
        contentSegment.setContentExpand(true);

        commentReadMoreSegment = (PostCommentReadMoreSegment) view.findViewById(R.id.post_fragment_comment_read_more);

        relatedPhotosTitle = (SectionTitleView) view.findViewById(R.id.post_fragment_related_photos_title);
        
        relatedPhotosView = (RecyclerView) view.findViewById(R.id.post_fragment_related_photos_view);
        // The Boolean tag acts as a "related medias requested" flag. bindPost calls
        // loadRelatedMedia only while it is false, so every bind that still sees false sends
        // another request.
        relatedPhotosView.setTag(Boolean.valueOf(false));
        relatedPhotosView.a(new RelatedPhotosScrollListener(this));

        postToSegment = (PostToSegment) view.findViewById(R.id.post_fragment_post_to);

        sourceView = (TextView) view.findViewById(R.id.id_post_info_source);

        interactionSegment = (PostInteractionSegment) view
                .findViewById(R.id.post_fragment_interaction);
        interactionSegment.setLabels(R.string.label_post_interact_like, R.string.label_post_interact_comment);

        likedStatusSegment = (PostLikedStatusSegment) view.findViewById(R.id.id_post_page_like_status);

        hashtagsSegment = (PostHashtagsSegment) view.findViewById(R.id.id_post_page_hashtags);
        // Hidden until bindHashtags finds at least one tag.
        hashtagsSegment.setVisibility(View.GONE);

        // Both layouts must contain id_post_refresh, since setupRefresh uses the lookup result
        // directly.
        setupRefresh(view);

        return view;
    }

    @Override
    public void onStart() {
        analyticsType = "post";
        // postId is null here when the fragment was created without a uri.
        analyticsParams.put("id", postId);

        super.onStart();

        // get sub layouts
        contentLayout = (LinearLayout) getActivity().findViewById(R.id.id_post_linear_layout);
        commentLayout = (LinearLayout) getActivity().findViewById(R.id.post_fragment_comment_layout);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume restarts both loaders, so bindPost runs again and starts new likes and
        // comment preview tasks each time.
        reloadLoaders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only a hint; the VM may ignore it.
        System.gc();
    }

    /**
     * Maps cursor row n to a view: row 0 to the header photo, rows 1 to 4 to mediaImage1..4, and
     * later rows are skipped. Each view's tag stores its row index. Iteration starts from the
     * cursor's current position, so rows already passed are not shown. Views for rows 1 to 4 exist
     * only when mediaCount made the layout include them.
     */
    void loadMedia(Cursor data) {
        if (data != null) {
            LogUtils.logDebugWithThreadId(TAG, "medias of post loaded :" + data.getCount());
            int i = 0;
            while (data.moveToNext()) {
                LogUtils.logDebugWithThreadId(TAG, "loaded media " + i + ":" + data.getString(1));
                switch (i) {
                    case 0:
                        // The same query suffix is appended to every link, so links are expected
                        // to carry no query of their own.
                        Picasso.with(context).a(data.getString(1)+"?size=k").a(
                                R.color.photo_placeholder).tag(this).into(mediaLinkHeaderSegment.getHeaderPhotoView());
                        mediaLinkHeaderSegment.setTag(i);
                        break;
                    case 1:
                        Picasso.with(context).a(data.getString(1)+"?size=k").a(
                                R.color.photo_placeholder).tag(this).into(mediaImage1);
                        mediaImage1.setTag(i);
                        break;
                    case 2:
                        Picasso.with(context).a(data.getString(1)+"?size=k").a(
                                R.color.photo_placeholder).tag(this).into(mediaImage2);
                        mediaImage2.setTag(i);
                        break;
                    case 3:
                        Picasso.with(context).a(data.getString(1)+"?size=k").a(
                                R.color.photo_placeholder).tag(this).into(mediaImage3);
                        mediaImage3.setTag(i);
                        break;
                    case 4:
                        Picasso.with(context).a(data.getString(1)+"?size=k").a(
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

    static protected String TYPE_POST = "post";

    /**
     * Extracts the post data from the passed-in Cursor and populates the Views with it.
     *
     * @param data Cursor containing the Posts data.
     */
    void bindPost(Cursor data) {

        // Shadows the postId field; only this local copy is set, from column 0.
        String postId;

        // Checks to see that the cursor is active and the start of the data set
        if (data != null && data.moveToFirst()) {
            // Gets the various items of data from the Cursor
            postId = data.getString(0);
            Log.v(TAG, postId);

            introSegment.setCreatorName(data.getString(2));
            introSegment.setCreatorClickListener(profileClickListener, data.getString(1));

            saved = AppPreferences.isCurrentUser(getContext(), data.getString(1));

            // Column 21 (type) selects the header: "post", "link" or "product". Any other value,
            // or null, leaves the headers and buy info as the layout declares them.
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
                    try {
                        // A malformed source URL is only logged; the header still gets its title
                        // and click listener.
                        messageLinkHeaderSegment.setSourceUrl(new URL(data.getString(5)));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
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
                    mediaLinkHeaderSegment.setOnClickListener(new MessageLinkClickListener(this, data));
                }
            } else if (data.getString(21) != null && data.getString(21).equals("product")) {
                // for product message post
                if (buyInfoSegment != null) {
                    buyInfoSegment.setVisibility(View.VISIBLE);
                    // Buy info uses columns 24, 22 and 23; original_price is passed as the
                    // discount price.
                    buyInfoSegment.setPriceCurrencyCode(data.getString(24));
                    buyInfoSegment.setPrice(data.getDouble(22));
                    buyInfoSegment.setDiscountPrice(data.getDouble(23));
                    buyInfoSegment.setOnBuyButtonClick(new BuyButtonClickListener(this, data));
                }
            }

            if (data.getString(13) != null) {
                // Splits on "#" and keeps empty pieces: "a#b" gives [a, b], "a##b" gives [a, "",
                // b]. A null column leaves the previous list in place. The resulting list is
                // fixed-size.
                hashtags = Arrays.asList(TextUtils.split(data.getString(13), "#"));
            }

            // Gets the creator avatar
            Picasso.with(context).a(UserUris.getProfileUrl(data.getString(1))).a().c().a(
                    R.drawable.all_user_avatar_placeholder_256dp).a(new CircleTransformation(6, 132)).tag(this).into(
                    introSegment.getCreatorImage());

            contentSegment.setCaption(data.getString(15));
            contentSegment.setNote(data.getString(3));

            data.getString(4);
            String link = data.getString(5);
            if (TextUtils.isEmpty(link)) {
                sourceView.setVisibility(View.GONE);
                sourceView.setOnClickListener(null);
            } else {
                // Only the link's host is shown; the full Uri goes to the click listener.
                Uri sourceUri = Uri.parse(link);

                sourceView.setText(context.getString(
                        R.string.message_info_FromSource, sourceUri.getHost()));
                sourceView.setVisibility(View.VISIBLE);
                sourceView.setOnClickListener(new SourceClickListener(this, sourceUri));
            }

            // geotag lives across binds. When column 14 is null, the earlier id and name remain,
            // and on a first bind the location is set to null.
            if (data.getString(14) != null) {
                geotag.id = data.getString(14);
                geotag.name = data.getString(7);
                introSegment.setLocationClickListener(new LocationClickListener(this), geotag.id);
            }
            introSegment.setPostLocation(geotag.name);

            long postTime = data.getLong(6);
            // A non-zero backdate (column 16, in seconds) replaces the relative time. The value
            // must parse as a long, or Long.valueOf throws.
            if (data.getString(16) != null &&
                    Long.valueOf(data.getString(16)).longValue() != 0) {
                // The fixed en_US locale keeps the token positions stable. MEDIUM output is
                // expected to read month abbreviation, day with a trailing comma, then year. For
                // tokens "Mar" and "7," the comma is stripped, the day is padded to "07", and the
                // year and "Mar, 07" are passed on.
                DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                        DateFormat.MEDIUM, new Locale("en", "US"));
                String timeFormatted =  format.format(new Date(Long.valueOf(data.getString(16)) * 1000));
                String[] strs = timeFormatted.split(" ");

                introSegment.setBackdate(strs[2],
                        strs[0] + ", " + String.format("%02d", Integer.valueOf(strs[1].substring(0, strs[1].length() - 1))));
            } else {
                // A relative time of "0m" is shown as the localized "now" string instead.
                if (AppHelper.formatRelativeTime(postTime, System.currentTimeMillis()).equalsIgnoreCase("0m")) {
                    introSegment.setPostDate(getResources().getString(R.string.all_now));
                } else {
                    introSegment.setPostDate(
                            AppHelper.formatRelativeTime(postTime, System.currentTimeMillis()));
                }
            }

            // to wall info
            String toTitle = data.getString(10);
            toId = data.getString(8);
            String toBanner = data.getString(17);
            // Only the string "1", ignoring case, counts as public.
            boolean toPublic = data.getString(18)
                    .equalsIgnoreCase("1") ? true : false;
            // The wall segment is filled only when both title and id are present; otherwise it
            // keeps its layout defaults.
            if (!TextUtils.isEmpty(toTitle) && !TextUtils.isEmpty(toId)) {
                postToSegment.setWallName(toTitle);
                postToSegment.setPrivateIcon(toPublic);
                // The parent's next-left control is shown only for public walls, and only when the
                // parent is a PostInteriorFragment.
                if (getParentFragment() instanceof PostInteriorFragment) {
                    ((PostInteriorFragment) getParentFragment())
                            .setNextLeftVisibility(toPublic ? View.VISIBLE : View.GONE);
                }

                // Without a banner URL the placeholder drawable is used. Both paths apply the same
                // rounded corners and square size.
                if (TextUtils.isEmpty(toBanner)) {
                    Picasso.with(getContext()).load(
                            R.drawable.all_user_banner_placeholder_1024dp).a(
                            new RoundedCornersTransformation(context.getResources().getDimensionPixelOffset(
                                    R.dimen.post_to_banner_image_corner_radius))).c().a(
                            context.getResources().getDimensionPixelOffset(
                                    R.dimen.post_to_banner_image_size), context.getResources()
                                    .getDimensionPixelOffset(R.dimen.post_to_banner_image_size))
                            .into(postToSegment.getBannerImageView());
                } else {
                    Picasso.with(getContext())
                            .a(toBanner)
                            .a(
                                    new RoundedCornersTransformation(context.getResources().getDimensionPixelOffset(
                                            R.dimen.post_to_banner_image_corner_radius))).c()
                            .a(
                                    context.getResources().getDimensionPixelOffset(
                                            R.dimen.post_to_banner_image_size), context.getResources()
                                            .getDimensionPixelOffset(R.dimen.post_to_banner_image_size))
                            .into(postToSegment.getBannerImageView());
                }
                postToSegment.setOnClickListener(new WallClickListener(this));
            }

            // like
            liked = data.getInt(11) == 1;
            interactionSegment.setLikeState(liked);

            interactionSegment.setCommentClickListener(commentClickListener);
            interactionSegment.setLikeClickListener(new LikeClickListener(this, postId));

            // like list
            new LikesLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // comment preview
            commentCount = data.getInt(12);

            // Uses the hashtags field set above.
            bindHashtags(hashtagsSegment);
            new CommentPreviewTask(this, commentLayout).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR);

            // related medias are requested only once
            if (((Boolean) relatedPhotosView.getTag()).booleanValue() == false) {
                new ApiClient(getContext()).loadRelatedMedia(postId, "0", new PostCommentsCallback(this));
            }
        }
    }

    /**
     * Renders each tag through label_global_hashtag followed by one space, builds the whole line
     * from the same strings, and attaches a click span to each. With no tags, or a null list, the
     * segment is hidden.
     */
    void bindHashtags(PostHashtagsSegment segment) {
        List<HashtagItem> items = new ArrayList<>();

        if (hashtags != null && hashtags.size() > 0) {
            String hashtagsText = "";
            for (String tag : hashtags) {
                hashtagsText += context.getResources().getString(R.string.label_global_hashtag, tag) + " ";
                // The item text must equal the piece appended to hashtagsText exactly, or
                // buildHashtagText cannot find it.
                items.add(new HashtagItem(context.getResources().getString(R.string.label_global_hashtag, tag) + " ",
                        new HashtagClickListener(this, tag)));
            }

            segment.getHashtagTextView().setMovementMethod(new SpanLinkMovementMethod());
            segment.getHashtagTextView().setText(buildHashtagText(hashtagsText, items), TextView.BufferType.SPANNABLE);
            hashtagsSegment.setVisibility(View.VISIBLE);
        } else {
            hashtagsSegment.setVisibility(View.GONE);
        }
    }

    /**
     * Finds each item's text in the line and sets its span there, excluding the trailing space.
     * The end index is exclusive, so endIndex - 1 drops that space. The space also stops a tag
     * from matching the start of a longer one. If tags render as "#a " and "#ab ", the line "#a
     * #ab " gets ranges 0..2 and 3..6, and "#a " never matches inside "#ab ".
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

    private void setupRefresh(ViewGroup parent){
        refreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.id_post_refresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Uses the same ids 0 and 1 as onCreate and runs on every resume.
     */
    public void reloadLoaders() {
        // Starts a new or restarts an existing Loader in this manager
        getLoaderManager().b(0, null, cursorLoaderCallbacks);
        getLoaderManager().b(1, null, cursorLoaderCallbacks);
    }

    // instance fields
    String pageId;

    protected View.OnClickListener profileClickListener = new ProfileClickListener(this);

    protected View.OnClickListener commentClickListener = new CommentClickListener(this);
}
