/*
 * Home feed screen built on BasePostListFragment. requestPage fetches each page by cursor through
 * ApiClient.getHomeFeed, and consumePage appends its posts and sets a header post. The action bar
 * has a search button and an add button; the add button opens CreatePostTypeDialog, whose choices
 * come back through the CreatePostTypeCallback methods. Photo, URL and clipboard flows all start
 * activities with request code 257, and a RESULT_OK for that code reloads the feed. onStart checks
 * activation and then runs LoadTasksTask, which may show a welcome blocker. The follow-walls task
 * it opens uses code 259, and on success the blocker is removed and the feed reloaded.
 */
package com.tornerio.app.phone.ui.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.actionbar.DualImageActionBar;
import com.tornerio.app.exlib.widget.CreatePostTypeCallback;
import com.tornerio.app.exlib.widget.CreatePostTypeDialog;
import com.tornerio.app.exlib.widget.NestedListView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.SearchActivity;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;
import com.tornerio.app.phone.ui.external_share.ExternalShareUriActivity;
import com.tornerio.app.phone.ui.pagelist.BasePostListFragment;
import com.tornerio.app.phone.ui.task.TaskAccountActivationActivity;
import com.tornerio.app.phone.ui.task.TaskFollowWallsActivity;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;

public class HomeFragment extends BasePostListFragment implements CreatePostTypeCallback {

    private static final String TAG = LogUtils.getTagName(HomeFragment.class);

    Fragment welcomeFragment;
    FrameLayout taskFrame;

    DualImageActionBar actionBar;
    CreatePostTypeDialog postTypeDialog;

    private boolean isFirstLoad = false;
    boolean hasBanner = false;

    @Override
    public void onAction(String action, String id, String content, boolean isMe) {
        // Calls missing an action or id are dropped and never reach super.onAction.
        if ((!TextUtils.isEmpty(action)) && (!TextUtils.isEmpty(id))) {
            // The action name is compared without case; every other non-empty action goes to the
            // base class.
            if (action.equalsIgnoreCase("search")) {
                openSearch();
                Analytics.trackClick(screenName, "search_bar", "home_header");
            } else
                super.onAction(action, id, content, isMe);
        }
    }

    void openSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // set loading view
        loadingView = inflater.inflate(R.layout.item_loading, null);
        footerView = inflater.inflate(R.layout.item_footer, null);

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_home, null);
        actionBar = (DualImageActionBar) root.findViewById(R.id.id_actionbar);
        actionBar.setBackgroundColor(getResources().getColor(R.color.black60));
        actionBar.setActionbarNextRightActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rotation of 0 counts as the closed state, so the dialog opens and the rotate
                // animation plays. Any other rotation plays the reverse animation instead.
                if (actionBar.getActionbarNextRightIcon().getRotation() == 0) {
                    showPostTypeDialog();


                    actionBar.getActionbarNextRightIcon().clearAnimation();
                    Animation rotationAnim = AnimationUtils.loadAnimation(getContext(), R.anim.create_post_rotation);
                    actionBar.getActionbarNextRightIcon().startAnimation(rotationAnim);

                } else
                    rotateAddButtonBack();
            }
        });
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();

                Analytics.trackClick(screenName, "search_bar", "home_header");
            }
        });
        actionBar.setActionbarNextLeftActionImageResource(null);
        actionBar.applyTransparentStyle();
        // Padding of 6 and margin of 10 density-independent units are converted to pixels and
        // truncated; at density 1.5 they become 9 and 15 pixels.
        actionBar.setNextRightIconPadding((int) (6 * AppHelper.getDisplayDensity(getContext())));
        actionBar.setNextRightIconMarginRight((int) (10 * AppHelper.getDisplayDensity(getContext())));
        listView = (NestedListView) root.findViewById(R.id.id_item_list);
        actionBar.setContentListView(listView);// for scrolling
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.id_item_refresh);
        taskFrame = (FrameLayout) root.findViewById(R.id.id_frame_task);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Zero height and a null divider together remove the lines between feed rows.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setBackgroundColor(Color.WHITE);

        // setup listview loadingview and endless scroller
        listView.addFooterView(loadingView);
        // "0" marks the first page; consumePage accepts a banner only while the cursor is still
        // "0".
        nextCursor = "0";

        // An adapter kept from an earlier view is reattached to the new list; the null checks skip
        // steps whose object does not exist yet.
        if (adapter != null)
            listView.setAdapter(adapter);
        if (listView != null)
            attachScrollListener(listView);

        trackView(actionBar);
        // Pull-to-refresh is wired only when canRefresh allows it, and a refresh reloads the feed
        // through loadPosts.
        if (canRefresh())
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadPosts();
                }
            });
    }

    @Override
    public void onStart() {
        // screenName is assigned before the base onStart runs, and the analytics calls in this
        // class report it as the screen name.
        screenName = "Home";

        super.onStart();

        checkAccountAndTasks();
    }

    private void checkAccountAndTasks() {
        // An unactivated account is sent to the activation task, and the host activity is finished
        // so the user cannot go back to the feed. Only an activated account loads tasks.
        if (!AppPreferences.isActivated(getContext())) {
            Intent intent = new Intent(getContext(), TaskAccountActivationActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else {
            (new LoadTasksTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        Log.v(TAG, String.valueOf(AppPreferences.isActivated(getContext())));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rows are redrawn when the screen returns, so changes made on other screens show up.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected Bundle requestPage(String nextCursor) {
        FragmentActivity activity = getActivity();
        // Without an activity there is no context for ApiClient, so null is returned instead of a
        // page.
        if (activity == null)
            return null;
        ApiClient client = new ApiClient(activity);
        return client.getHomeFeed(nextCursor);
    }

    @Override
    protected void consumePage(Bundle result) {

        // Posts are appended in the order the server sent them.
        if (result.containsKey("feeds")) {
            ArrayList<Post> posts = result.getParcelableArrayList("feeds");
            for (Post post : posts)
                addPost(post);

        }

        // A banner is used only when banners are enabled, the cursor is still the first-page
        // marker "0" and the page carries a "banner" entry. For example, a first page with a
        // banner gets that banner as header. A page taken under any other cursor gets an empty
        // Post as its header. When the banner entry exists but reads as null, no header is added
        // at all.
        if (enableBanner && nextCursor != null && nextCursor.equals("0") && result.containsKey("banner")) {
            Post pTmp = result.getParcelable("banner");
            if (pTmp != null) {
                addPostHeader(pTmp);
            }
        } else {
            addPostHeader(new Post());
        }

    }

    @Override
    protected void setHeaderAlpha(double alpha) {
        actionBar.setActionBarAlpha(alpha);
        // At 0.85 and above the bar switches to its opaque style, so 0.9 is opaque and 0.5 stays
        // transparent; the alpha itself is applied either way.
        if (alpha >= 0.85) {
            actionBar.applyOpaqueStyle();
        } else {
            actionBar.applyTransparentStyle();
        }

    }

    public void rotateAddButtonBack() {
        // Any running animation is cleared first so that the reverse animation starts from a
        // steady state.
        actionBar.getActionbarNextRightIcon().clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.create_post_rotation_back);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Resetting the rotation to 0 when the animation ends makes the next tap on the
                // add button count as the closed state again.
                actionBar.getActionbarNextRightIcon().setRotation(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        actionBar.getActionbarNextRightIcon().startAnimation(anim);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 257 comes from the post-creating flows and 259 from the follow-walls task; other
        // codes are ignored here.
        switch (requestCode) {
            case 257:
                if (resultCode == Activity.RESULT_OK) {
                    loadPosts();
                }
                break;
            case 259:
                if (resultCode == Activity.RESULT_OK) {
                    // welcomeFragment is the blocker that LoadTasksTask added, and it is removed
                    // only once the follow-walls task reports success.
                    getActivity().getSupportFragmentManager().beginTransaction().remove(welcomeFragment).commit();
                    loadPosts();
                }
                break;
        }
    }

    void openFollowWallsTask() {
        Intent intent = new Intent(getActivity(), TaskFollowWallsActivity.class);
        // Called from the welcome blocker's button; the result comes back under code 259.
        startActivityForResult(intent, 259);
    }

    public void showPostTypeDialog() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        postTypeDialog = new CreatePostTypeDialog();
        // This fragment is set as the dialog's target, and the CreatePostTypeCallback methods
        // below handle what the user picks.
        postTypeDialog.setTargetFragment(HomeFragment.this, 0);
        postTypeDialog.show(manager.beginTransaction(), "dialog");
    }

    ////////////////////////////////////////////////////////
    // For post type dialog
    @Override
    public void onCancelled() {
        // Closing the dialog without a choice turns the add button back.
        rotateAddButtonBack();
    }

    @Override
    public void onPhotoSelected() {
        Analytics.trackClick(screenName, "add_post", "action_bar");
        Intent intent = new Intent(getActivity(), CreatePostActivityNew.class);
        startActivityForResult(intent, 257);
        // The post-type dialog is closed after the next screen is launched.
        postTypeDialog.getDialog().cancel();
    }

    @Override
    //Launch external share uri activity with url to follow
    public void onUrlSelected() {
        //User input url to follow
        final EditText editText = new EditText(getContext());

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_create_post_type_option_url_input_hint)
                .setPositiveButton(R.string.label_global_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getContext(), ExternalShareUriActivity.class);
                                intent.putExtra("EXTRA_DATA", editText.getText().toString());
                                // The typed text goes to ExternalShareUriActivity as EXTRA_DATA
                                // under code 257. The OK button can only be pressed once
                                // afterTextChanged has accepted the text.
                                startActivityForResult(intent, 257);

                            }
                        })
                .setNegativeButton(R.string.label_global_cancel, null)
                .create();

        //Used to check if user input is url
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (URLUtil.isNetworkUrl(s.toString()))
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                else
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);


            }
        });

        dialog.setView(editText);
        dialog.show();
        // AlertDialog buttons exist only after show, so OK is disabled here to match the empty
        // starting text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        postTypeDialog.getDialog().cancel();
    }

    @Override
    public void onClipboardSelected() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        //clipboard must contain valid url
        if (!TextUtils.isEmpty(clipboard.getText()) && URLUtil.isNetworkUrl(clipboard.getText().toString())) {
            Intent intent = new Intent(getContext(), ExternalShareUriActivity.class);
            intent.putExtra("EXTRA_DATA", clipboard.getText().toString());
            startActivityForResult(intent, 257);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.dialog_create_post_type_option_clipboard_title)
                    .setMessage(R.string.dialog_create_post_type_option_clipboard_description)
                    .setPositiveButton(R.string.label_global_ok, null)
                    .setCancelable(true)
                    .show();

        }
        // The post-type dialog is closed on both paths.
        postTypeDialog.getDialog().cancel();
    }
}
