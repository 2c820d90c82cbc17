/*
 * Shows a swipeable full-screen pager of media rows loaded from a content provider, with the
 * author, a page counter, the message and the like state of the current page. onCreate reads the
 * arguments and picks a loader by type. The loaded cursor is bound to a MediaPagerAdapter, and
 * each page change copies that row's columns into the current-item fields. Click listeners read
 * those fields to like, open comments, rotate or download the shown image. downloadImage runs on a
 * DownloadImageTask worker thread and gets the file name from downloadMediaIds, a map it shares
 * with the UI thread.
 */
package com.tornerio.app.phone.ui.medias;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.core.util.SessionManager;
import com.tornerio.app.exlib.composited.media.MediaInteractionSegment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.LikeTask;
import com.tornerio.app.phone.tasks.UnlikeTask;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.senab.photoview.PhotoView;

public class MediaFragment extends BaseListFragment {

    static final String TAG = LogUtils.getTagName(MediaFragment.class);

    /**
     * When false, the content frame is hidden at view creation, and toggleInfoAnimation never
     * animates or shows it.
     */
    boolean showContent;
    String extraId, extraType;
    /**
     * The page to open on; it is reapplied on every cursor load and also picks the row used to
     * fill the current-item fields.
     */
    int startPosition;
    boolean postIsMe = false;
    /**
     * Starts false. toggleInfoAnimation fades the info views in when this is true and out when it
     * is false, then flips it, so the first tap hides them.
     */
    boolean infoVisible = false;

    /**
     * Current-item fields copied from the cursor row of the shown page by bindCursor and its
     * page-change listener; the click listeners read them at click time.
     */
    String mediaId;
    String imageUrl;
    String link;
    String userId;
    String userName;
    String message;
    boolean liked;

    /**
     * Created from the first non-null cursor only; later loads keep the same adapter.
     */
    MediaPagerAdapter adapter;
    HackyViewPager viewPager;
    private TextView photoCountView;
    private ImageView userAvatar;
    private TextView userNameView;
    RelativeLayout contentFrame;
    TextView messageView;
    ImageView rotateButton;
    MediaInteractionSegment interactionSegment;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments no loader starts, so the pager stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            showContent = arguments.getBoolean("show Content");
            extraId = arguments.getString("EXTRA_ID");
            extraType = arguments.getString("EXTRA_TYPE");
            startPosition = arguments.getInt("EXTRA_DATA");
            postIsMe = arguments.getBoolean("POST_IS_ME");
            // This must follow the argument reads, because the loader id is chosen from extraType
            // and the loader URIs are built from extraId.
            startLoader();
        }
    }

    /**
     * Maps the type argument, ignoring case, to the loader id that onCreateLoader expects: null to
     * 0, post to 2, wall to 3, recommend to 5 and user to 4. Any other type starts no loader.
     * initLoader reuses an existing loader with the same id instead of creating a new one.
     */
    public void startLoader() {
        if (extraType == null) {
            getLoaderManager().initLoader(0, null, loaderCallbacks);
        } else if (extraType.equalsIgnoreCase("post")) {
            getLoaderManager().initLoader(2, null, loaderCallbacks);
        } else if (extraType.equalsIgnoreCase("wall")) {
            getLoaderManager().initLoader(3, null, loaderCallbacks);
        } else if (extraType.equalsIgnoreCase("recommend")) {
            getLoaderManager().initLoader(5, null, loaderCallbacks);
        } else if (extraType.equalsIgnoreCase("user")) {
            getLoaderManager().initLoader(4, null, loaderCallbacks);
        }
    }

    @Override public void onStart() {
        screenName = "media";
        analyticsParams.put("id", extraId);
        super.onStart();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against the container.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_medias, null);
        viewPager = (HackyViewPager) view.findViewById(R.id.id_media_view_pager);
        userAvatar = (ImageView) view.findViewById(R.id.id_media_user_image);
        userNameView = (TextView) view.findViewById(R.id.id_media_user_name);
        contentFrame = (RelativeLayout) view.findViewById(R.id.id_media_content_frame);
        contentFrame.setOnClickListener(contentClickListener);
        // A hidden frame stays GONE, because toggleInfoAnimation changes the frame only when
        // showContent is true.
        if (!showContent) {
            contentFrame.setVisibility(View.GONE);
        }
        photoCountView = (TextView) view.findViewById(R.id.id_media_photo_number_hit);
        view.findViewById(R.id.id_media_back).setOnClickListener(backClickListener);
        view.findViewById(R.id.id_media_share).setOnClickListener(shareClickListener);
        rotateButton = (ImageView) view.findViewById(R.id.id_media_rotate_right);
        rotateButton.setOnClickListener(rotateClickListener);
        messageView = (TextView) view.findViewById(R.id.id_media_message);
        // Lets a long message scroll inside its view when it has more lines than are shown.
        messageView.setMovementMethod(new ScrollingMovementMethod());

        interactionSegment = (MediaInteractionSegment) view.findViewById(R.id.id_media_interaction);
        interactionSegment.setLikeClickListener(likeClickListener);
        interactionSegment.setCommentClickListener(commentClickListener);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Opens the post named by the row's third column (link), not the image URL.
            startActivity(new Intent(Intent.ACTION_VIEW, PostUris.buildPostUri(link)));
        }
    };

    View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Optimistic update: the like or unlike request is sent on the thread pool, and the
            // icon and flag flip at once without waiting for the task. Example: with liked true,
            // an unlike is sent, the not-liked state is shown and liked becomes false.
            if (liked) {
                new UnlikeTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "post", link);
            } else {
                new LikeTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "post", link);
            }
            interactionSegment.setLikeState(!liked);
            interactionSegment.setLabelColor(Color.WHITE);
            liked = !liked;
        }
    };

    View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, PostUris.buildPostCommentsUri(link)));
        }
    };

    View.OnClickListener rotateClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            final ProgressDialog dialog = new ProgressDialog(getContext(), R.style.TransparentProgressDialog);
            dialog.setCancelable(false);
            dialog.show();
            // The spinner is dismissed on every outcome: a request failure, a not-OK or false
            // result, and both image-load callbacks below.
            new ApiClient(getContext()).rotateMedia(mediaId, new Callback<BaseApiResponse<Boolean>>() {
                @Override public void success(BaseApiResponse<Boolean> result, Response response) {
                    handleResult(result, response);
                }

                public void handleResult(BaseApiResponse<Boolean> result, Response response) {
                    // Only a successful call that reports true reloads the image.
                    if (result.isOK() && result.result) {
                        // clear cache
                        AppHelper.clearPicassoCacheEntry(getContext(), imageUrl);
                        // Reloads with memory caching off, using the same "?size=k" suffix as the
                        // adapter, into the PhotoView that the adapter tagged "photo" plus the
                        // current page index.
                        Picasso.with(getContext())
                                .load(imageUrl + "?size=k")
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into((PhotoView) viewPager.findViewWithTag("photo" + viewPager.getCurrentItem()), new com.squareup.picasso.Callback() {
                                    @Override public void onSuccess() {
                                        dialog.dismiss();
                                    }

                                    @Override public void onError() {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        dialog.dismiss();
                    }
                }

                @Override public void failure(RetrofitError error) {
                    dialog.dismiss();
                }
            });
        }
    };

    /**
     * Maps an image URL to the media id current when its download was requested, so the saved file
     * keeps that id even if the user swipes before the worker runs. It is synchronized because it
     * is written on the UI thread and read in downloadImage on a worker thread. Entries are never
     * removed, and a repeated URL overwrites its id.
     */
    private final Map<String, String> downloadMediaIds = Collections.synchronizedMap(new HashMap<String, String>());

    boolean messageExpanded = false;
    View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            setMessageExpanded(!messageExpanded);
        }
    };

    /**
     * Expanded uses 1000 lines as a practically unbounded limit; collapsed shows two lines with an
     * end ellipsis. Expanding does not reset the ellipsize setting.
     */
    void setMessageExpanded(boolean b) {
        messageExpanded = b;
        if (messageExpanded) {
            messageView.setMaxLines(1000);
        } else {
            messageView.setMaxLines(2);
            messageView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Without a current media id no menu opens, since the downloaded file is named after
            // it.
            if (!TextUtils.isEmpty(mediaId)) {
                CharSequence menuItems[] = new CharSequence[]{getString(R.string.action_download)};
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setItems(menuItems, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 is the single download entry in menuItems.
                                switch (which) {
                                    case 0:
                                        if (!TextUtils.isEmpty(imageUrl)) {
                                            downloadMediaIds.put(imageUrl, mediaId);
                                            // The serial executor makes several downloads run one
                                            // after another instead of in parallel.
                                            new DownloadImageTask(MediaFragment.this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, imageUrl);
                                        }
                                        break;
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.label_global_cancel), null)
                        .setCancelable(false)
                        .create();
                // verticalMargin is a fraction of the screen height, so this pushes the dialog 80
                // percent down from its gravity position.
                dialog.getWindow().getAttributes().verticalMargin = 0.80F;
                dialog.show();
            }
        }
    };

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    View.OnClickListener scaleClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Precondition: the tapped view's tag must already hold a Boolean, or the unboxing
            // fails. Tag false means center-crop; a tap switches to fit-center, collapses the
            // message and stores true, and the next tap switches back.
            boolean scaled = (Boolean) v.getTag();
            ImageView imageView = (ImageView) v;
            boolean scale = !scaled;
            if (scale) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                setMessageExpanded(false);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            v.setTag(scale);
        }
    };

    /**
     * bindCursor reads columns by index, so the order matters: 0 media id, 1 image URL, 2 link, 3
     * user id, 4 display name, and in the full projection 5 note and 6 like flag.
     */
    String[] shortProjection = new String[]{"mid", "link", "in_id", "uid", "dname"};
    String[] fullProjection = new String[]{"mid", "link", "in_id", "uid", "dname", "note", "is_like"};
    String[] photoProjection = new String[]{"pid", "note", "is_like"};

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        // The ids match startLoader. Loader 0 queries uri, a field the fragment inherits. Unknown
        // ids throw, so a mismatch with startLoader fails immediately.
        @Override public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            Loader<Cursor> loader;
            switch (i) {
                case 0:
                    loader = new CursorLoader(activity, uri, fullProjection, null, null, null);
                    break;
                case 2:
                    loader = new CursorLoader(activity, PostUris.buildPostMediasUri(extraId), fullProjection, null, null, null);
                    break;
                case 3:
                    loader = new CursorLoader(activity, WallUris.buildMediasUri(extraId), fullProjection, null, null, null);
                    break;
                case 4:
                    loader = new CursorLoader(activity, UserUris.buildMediasUri(extraId), shortProjection, null, null, null);
                    break;
                case 5:
                    loader = new CursorLoader(activity, WallUris.buildPreviewMediasUri(extraId), shortProjection, null, null, null);
                    break;
                default:
                    throw new UnsupportedOperationException("Undefined loader ID : " + i + " in " + TAG);
            }
            return loader;
        }

        @Override public void onLoadFinished(Loader<Cursor> tCursorLoader, Cursor cursor) {
            bindCursor(cursor);
        }

        @Override public void onLoaderReset(Loader<Cursor> tCursorLoader) {

        }
    };

    /**
     * Runs on each load result and ignores a null cursor. Example: with startPosition 2 and 5
     * rows, the pager opens on the third page, row 2 fills the fields, and the counter shows 3 of
     * 5.
     */
    private void bindCursor(final Cursor cursor) {
        if (cursor != null) {
            if (adapter == null) {
                adapter = new MediaPagerAdapter(this, cursor);
                viewPager.setAdapter(adapter);
            }
            viewPager.setCurrentItem(startPosition);
            if (cursor.moveToPosition(startPosition)) {
                mediaId = cursor.getString(0);
                imageUrl = cursor.getString(1);
                link = cursor.getString(2);
                userId = cursor.getString(3);
                userName = cursor.getString(4);
                updatePhotoCount(startPosition + 1, cursor.getCount());
                bindAuthor();

                // For the recommend type, columns 5 and 6 are not read and the message and like
                // state stay unchanged.
                if (extraType == null || !extraType.equalsIgnoreCase("recommend")) {
                    message = cursor.getString(5);
                    messageView.setText(message);
                    liked = "1".equals(cursor.getString(6));
                    interactionSegment.setLikeState(liked);
                    interactionSegment.setLabelColor(Color.WHITE);
                }
            }

            // The listener captures this cursor and replaces any earlier listener. Each selection
            // reads its own row, so the fields describe the page being shown.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageSelected(int position) {
                    cursor.moveToPosition(position);
                    mediaId = cursor.getString(0);
                    imageUrl = cursor.getString(1);
                    link = cursor.getString(2);
                    userId = cursor.getString(3);
                    userName = cursor.getString(4);
                    updatePhotoCount(position + 1, cursor.getCount());
                    bindAuthor();

                    if (extraType == null || !extraType.equalsIgnoreCase("recommend")) {
                        message = cursor.getString(5);
                        messageView.setText(message);

                        liked = "1".equals(cursor.getString(6));
                        interactionSegment.setLikeState(liked);
                    }
                }

                @Override public void onPageScrolled(int i, float v, int i2) {
                }

                @Override public void onPageScrollStateChanged(int i) {
                }
            });
            // Makes the pager recheck its page count, which the adapter takes from the cursor.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the author of the shown row: round avatar and name.
     */
    final void bindAuthor() {
        // load member avatar
        Picasso.with(getContext())
                .load(UserUris.getProfileUrl(userId))
                .fit().centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.drawable.all_user_avatar_placeholder_256dp)
                .transform(new CircleTransformation())
                .into(userAvatar);
        userNameView.setText(userName);
    }

    /**
     * Fills the format resource with the one-based page and the total, for example 3 and 5.
     */
    final void updatePhotoCount(int current, int total) {
        photoCountView.setText(String.format(
                getString(R.string.full_media_post_fragment_photo_number_text_format),
                current, total));
    }

    /**
     * Called on a worker thread by DownloadImageTask. Fetches the URL, decodes it into a bitmap
     * and writes it as a quality-80 JPEG into the public Pictures directory. Returns the saved
     * path, or null on any failure.
     */
    String downloadImage(String params) {
        String path = null;

        FileOutputStream out = null;
        try {
            URL url = new URL(params);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Request headers must be set before connect for HttpURLConnection to send them.
            connection.setRequestProperty("X-TORNERIO-API-KEY", "YOUR_API_KEY");
            connection.setRequestProperty("Cookie", SessionManager.getSessionCookie(activity));
            connection.connect();
            InputStream input = connection.getInputStream();
            // The whole image is decoded in memory before any file is opened, so a failed fetch
            // leaves no file behind.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            // The file name is a fixed prefix, then the media id recorded for this URL or else the
            // current mediaId, then .jpg. Saving the same id again overwrites the earlier file.
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                    + File.separator + "acme_" + (downloadMediaIds.containsKey(params) ? downloadMediaIds.get(params) : mediaId) + ".jpg";
            out = new FileOutputStream(path);
            LogUtils.logDebug(TAG, " downloaded image will save to :" + path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "Exception while downloading url : " + e.toString());
            if (out != null) {
                new File(path).delete();
            }
            path = null;
        } finally {
            // A failed close also clears the result, so the caller reports no saved file.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    path = null;
                }
            }
        }
        LogUtils.logDebug(TAG, "downloaded image result : \"" + path + "\"");
        return path;
    }

    /**
     * Called on each photo tap by the adapter; both views share one fade animation per direction.
     */
    final void toggleInfoAnimation() {
        Animation apear = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        apear.setAnimationListener(new Animation.AnimationListener() {
            // Visibility changes when the fade starts, so the views are already visible while
            // fading in.
            @Override public void onAnimationStart(Animation animation) {
                if (showContent) {
                    contentFrame.setVisibility(View.VISIBLE);
                }
                interactionSegment.setVisibility(View.VISIBLE);
            }

            @Override public void onAnimationEnd(Animation animation) {

            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation dissapear = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        dissapear.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                if (showContent) {
                    contentFrame.setVisibility(View.INVISIBLE);
                }
                interactionSegment.setVisibility(View.INVISIBLE);
            }

            // Only the content frame's finished animation is cleared here.
            @Override public void onAnimationEnd(Animation animation) {
                contentFrame.clearAnimation();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        // Example: on the first tap the flag is false, so the views fade out and the flag becomes
        // true; the second tap fades them back in.
        if (infoVisible) { // go to visible
            if (showContent) {
                contentFrame.startAnimation(apear);
            }
            interactionSegment.startAnimation(apear);
        } else { // go to invisible
            if (showContent) {
                contentFrame.startAnimation(dissapear);
            }
            interactionSegment.startAnimation(dissapear);
        }
        infoVisible = !infoVisible;
    }
}
