/*
 * Hosts the screen for one post: an action bar with back, share and more buttons above a child
 * PostFragment that shows the post itself. onCreate takes postId from the fragment's uri and
 * starts loader 0 on the post row. When that row arrives, onPostCursorLoaded creates the child
 * fragment, decides ownership from the row's user id, and only then wires and shows the share and
 * more buttons. The more menu offers edit and delete to the owner and report to everyone else.
 * Edit and report come back through onActivityResult under request codes 2 and 3, and delete
 * passes through a confirmation dialog to a background task whose callback closes the activity.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.exlib.actionbar.DualImageActionBar;
import com.tornerio.app.exlib.widget.DialogColumnView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.BooleanActionTask;
import com.tornerio.app.phone.tasks.TaskCallback;
import com.tornerio.app.phone.ui.edit_post.EditPostActivity;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;
import com.tornerio.app.core.util.AppPreferences;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class PostInteriorFragment extends BaseListFragment {
    static final String TAG = LogUtils.getTagName(PostInteriorFragment.class);


    /**
     * Set in onCreate from uri; the share and more menus open only when it is non-empty.
     */
    String postId;
    DualImageActionBar actionBar;
    /**
     * Null until loader 0 delivers a row; the edit, share and copy handlers read it, and they can
     * be reached only after onPostCursorLoaded has created it and attached the buttons.
     */
    PostFragment detailFragment;
    PostReportActivity reportActivity;

    /**
     * Kept as fields so each option listener can dismiss the dialog that opened it; every menu
     * click builds a fresh dialog and overwrites the reference.
     */
    AlertDialog shareDialog;
    AlertDialog moreDialog;
    protected String source = "post";
    /**
     * Set in onPostCursorLoaded by comparing the row's cid with the current user, and read by the
     * more menu to choose between edit plus delete and report.
     */
    boolean isOwner = false;

    /**
     * Loader id 0 reads the post row through uri and postProjection, id 1 reads the post's media
     * rows, and any other id throws UnsupportedOperationException.
     */
    LoaderManager.LoaderCallbacks<Cursor>
            loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            Loader<Cursor> loader;
            switch (id) {
                case 0:
                    loader = new CursorLoader(context, uri, postProjection, null, null, null);
                    break;
                case 1:
                    loader = new CursorLoader(context, PostUris.buildPostMediasUri(postId), mediaProjection, null, null, null);
                    break;
                default:
                    throw new UnsupportedOperationException("Undefined loader ID : " + id + " in " + TAG);
            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            switch (loader.getId()) {
                case 0:
                    onPostCursorLoaded(data);
                    break;
                case 1:
                    onMediaCursorLoaded(data);
                    break;
                default:
                    data.close();
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };
    /**
     * Column order matters: onPostCursorLoaded reads index 1 (cid) as the poster's user id and
     * index 8 (mcount) as the media count, so inserting a column here shifts both reads.
     */
    String[] postProjection = {
            "pid",
            "cid",
            "cdname",
            "note",
            "privacy",
            "source",
            "ct",
            "gname",
            "mcount"
    };

    String[] mediaProjection = {
            "mid",
            "link"
    };

    View.OnClickListener backListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Back
                    getActivity().onBackPressed();
                }
            };

    View.OnClickListener moreMenuListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Owner gets edit and delete, everyone else gets report
                    if (!TextUtils.isEmpty(postId)) {

                        LinearLayout rootContainer = new LinearLayout(context);
                        rootContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        rootContainer.setOrientation(LinearLayout.VERTICAL);

                        if (isOwner) {
                            DialogColumnView editPost = new DialogColumnView(getContext(), getString(R.string.all_edit), null, editClickListener);
                            rootContainer.addView(editPost);

                            DialogColumnView deletePost = new DialogColumnView(getContext(), getString(R.string.label_global_delete), null, deleteListener);
                            rootContainer.addView(deletePost);
                        } else {
                            DialogColumnView reportEvent = new DialogColumnView(getContext(), getString(R.string.all_report), null, reportListener);
                            rootContainer.addView(reportEvent);
                        }

                        // The menu is a vertical LinearLayout of DialogColumnView rows used as the
                        // AlertDialog's custom view, and its window is anchored to the bottom of
                        // the screen with GeneralDialogAnimation.
                        moreDialog = new AlertDialog.Builder(context).setView(rootContainer).create();
                        moreDialog.getWindow().setWindowAnimations(R.style.GeneralDialogAnimation);
                        moreDialog.getWindow().setGravity(Gravity.BOTTOM);
                        moreDialog.show();

                    }
                }
            };


    View.OnClickListener editClickListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Edit
                    moreDialog.dismiss();
                    Intent intent = new Intent(getActivity(), EditPostActivity.class);
                    // toId is read from the child fragment, which exists only after the post row
                    // has loaded.
                    intent.putExtra("default_wall_id", detailFragment.toId);
                    intent.putExtra("default_post_id", postId);

                    // Request code 2 is matched in onActivityResult, which reloads the child
                    // fragment's loaders when the editor returns RESULT_CANCELED.
                    startActivityForResult(intent, 2);
                    Analytics.trackClick(source,
                            "edit_post",
                            "action_bar");
                }
            };

    View.OnClickListener deleteListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Delete
                    moreDialog.dismiss();
                    // The menu is dismissed before the confirmation dialog appears, so only one
                    // dialog is on screen; the click is tracked even if the user then answers no.
                    confirmDelete();
                    Analytics.trackClick(source,
                            "delete_post",
                            "action_bar");
                }
            };

    View.OnClickListener shareMenuListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Share
                    if (!TextUtils.isEmpty(postId)) {
                        LinearLayout rootContainer = new LinearLayout(context);
                        rootContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        rootContainer.setOrientation(LinearLayout.VERTICAL);

                        DialogColumnView shareToFacebook = new DialogColumnView(getContext(), getString(R.string.action_ShareToFacebook), null, shareToFacebookListener);
                        rootContainer.addView(shareToFacebook);

                        DialogColumnView shareEvent = new DialogColumnView(getContext(), getString(R.string.action_share), null, shareListener);
                        rootContainer.addView(shareEvent);

                        DialogColumnView shareCopy = new DialogColumnView(getContext(), getString(R.string.action_copyLink), null, copyLinkListener);
                        rootContainer.addView(shareCopy);

                        shareDialog = new AlertDialog.Builder(context).setView(rootContainer).create();
                        shareDialog.getWindow().setWindowAnimations(R.style.GeneralDialogAnimation);
                        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                        shareDialog.show();
                    }
                }
            };

    View.OnClickListener shareToFacebookListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    shareDialog.dismiss();
                    // The shared URL is the child fragment's pageId, which LikesLoadTask fills
                    // from the post's share_link.
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(detailFragment.pageId))
                            .build();
                    ShareDialog.show(PostInteriorFragment.this, content);
                    // Unlike the edit and delete clicks, which are tracked under source, the
                    // share, copy and report clicks are tracked under screenName.
                    Analytics.trackClick(screenName, "share_to_fb", "action_bar");
                }
            };
    View.OnClickListener shareListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    shareDialog.dismiss();
                    Intent shareIntent = new Intent();
                    // A plain-text ACTION_SEND with the link as EXTRA_TEXT and no chooser lets the
                    // system pick the receiving app or ask the user for one.
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, detailFragment.pageId);
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                    Analytics.trackClick(screenName, "share_to_external", "action_bar");
                }
            };

    View.OnClickListener copyLinkListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                    // The copied text is the same pageId link that the other two share options
                    // send.
                    ClipData copiedLink = ClipData.newPlainText("shareLink", detailFragment.pageId);

                    clipboardManager.setPrimaryClip(copiedLink);
                    Toast.makeText(getContext(), R.string.message_link_copied, Toast.LENGTH_SHORT).show();
                    Analytics.trackClick(screenName, "copy_share_link", "action_bar");
                }
            };

    View.OnClickListener reportListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    moreDialog.dismiss();
                    reportActivity = new PostReportActivity();

                    Intent intent = new Intent(getContext(), PostReportActivity.class)
                            .putExtra("EXTRA_ID", postId);
                    // Request code 3 is matched in onActivityResult, which shows a completion
                    // dialog only when the report screen returns RESULT_OK.
                    startActivityForResult(intent, 3);
                    Analytics.trackClick(screenName, "report", "action_bar");
                }
            };

    /**
     * Passed to the delete task: success returns RESULT_OK to whoever started this activity and
     * closes it, failure shows a generic error dialog, and the remaining callbacks do nothing.
     */
    TaskCallback deleteCallback = new TaskCallback() {
        @Override
        public void onSuccess() {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            System.gc();
        }

        @Override
        public void onFailure() {
            new AlertDialog.Builder(getActivity()).setMessage(R.string.message_error_UnknownError).setPositiveButton(R.string.label_global_ok, null).show();
        }

        @Override
        public void onError(String message, String stringValue) {

        }


        @Override
        public void onLiked(int likeCount) {

        }


        @Override
        public void onShared(String sharedCount) {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before any share action so that ShareDialog in shareToFacebookListener has
        // an SDK to use.
        FacebookSdk.sdkInitialize(getContext());
        // Without a uri, postId stays null, no loader starts, and the share and more buttons stay
        // hidden, because they are shown only once a post row loads.
        if (uri != null) {
            postId = PostUris.getPostId(uri);
            getLoaderManager().initLoader(0, null, loaderCallbacks);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout provides the action bar and R.id.id_container, where onPostCursorLoaded later
        // places the child PostFragment.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.frame_dual_image_actionbar, null);

        actionBar = (DualImageActionBar) rootView.findViewById(R.id.id_actionbar);
        actionBar.setActionbarPreviousActionClickListener(backListener);
        actionBar.showPreviousAction();
        actionBar.setBackgroundColor(Color.WHITE);

        // Both right-hand icons start hidden and become visible in onPostCursorLoaded, once the
        // post row is known.
        actionBar.getActionbarNextRightIcon().setVisibility(View.GONE);
        actionBar.getActionbarNextLeftIcon().setVisibility(View.GONE);

        return rootView;
    }

    void onMediaCursorLoaded(Cursor cursor) {
    }

    void onPostCursorLoaded(Cursor cursor) {
        // A null cursor, or one with no rows, leaves the screen with only the back button.
        if (null != cursor && cursor.moveToFirst()) {

            int mediaCount = cursor.getInt(8);
            // Set nested fragments
            detailFragment = new PostFragment();
            // The child's arguments are the uri's bundle plus the media count under EXTRA_DATA and
            // the Post parcelable from this fragment's own arguments.
            Bundle extras = AppHelper.bundleFromUri(uri);
            extras.putInt("EXTRA_DATA", mediaCount);
            extras.putParcelable("Post", getArguments().getParcelable("Post"));
            detailFragment.setArguments(extras);
            // Because replace is used under the tag "post", a second delivery of loader 0 swaps in
            // a new child instead of stacking another one.
            getChildFragmentManager().beginTransaction().replace(R.id.id_container, detailFragment, "post").commit();

            String user_id = cursor.getString(1);

            // Ownership depends only on the cid column matching the current user, and it decides
            // what the more menu offers.
            isOwner = AppPreferences.isCurrentUser(getContext(), user_id);

            actionBar.setActionbarNextRightActionClickListener(moreMenuListener);
            actionBar.setActionbarNextLeftActionClickListener(shareMenuListener);

            actionBar.getActionbarNextRightIcon().setVisibility(View.VISIBLE);
            actionBar.getActionbarNextLeftIcon().setVisibility(View.VISIBLE);
            actionBar.getActionbarNextRightIcon().setRotation(90);
        }
    }

    public void setNextLeftVisibility(int visibility) {
        // actionBar is assigned in onCreateView, so this must not be called before the view
        // exists.
        actionBar.getActionbarNextLeftIcon().setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                // Back from editing the post
                if (resultCode == Activity.RESULT_CANCELED) {
                    // Any other result from the editor does nothing here.
                    detailFragment.reloadLoaders();
                }
                break;

            case 3:
                // Back from reporting the post
                if (resultCode == Activity.RESULT_OK) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.post_report_activity_report_finish)
                            .setPositiveButton(R.string.all_ok, null)
                            .show();
                }
                break;
            default:

        }
    }

    final void confirmDelete() {
        // Deletion runs only after the user confirms and only with a non-empty postId; the task
        // runs on the shared thread pool and reports through deleteCallback.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_confirm_DeletePost)
                .setPositiveButton(R.string.label_global_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                if (!TextUtils.isEmpty(postId)) {

                                    new BooleanActionTask(getActivity(), postId, deleteCallback)
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }
                        }
                )
                .setNegativeButton(R.string.label_global_no, null)
                .show();
    }
}
