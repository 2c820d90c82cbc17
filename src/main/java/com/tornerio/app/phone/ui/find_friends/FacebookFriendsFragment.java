/*
 * Shows the user's Facebook friends, as loaded through the app's API, in the list built by
 * UserListFragment. onCreateView reads the current Facebook access token and picks a mode. Without
 * a token, the empty view offers a connect button that clicks a hidden LoginButton; its callback,
 * which gets results through callbackManager in onActivityResult, stores the token and reloads the
 * list. With a token, its string is stored at once and the empty view offers a friend invite.
 * requestPage sends facebookToken and the cursor to the API, and onCreate must initialize the SDK
 * before onCreateView reads the token.
 */
package com.tornerio.app.phone.ui.find_friends;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.button.ActionButton;
import com.tornerio.app.phone.FacebookConfig;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.InviteTask;
import com.tornerio.app.phone.ui.user.UserListFragment;
import com.tornerio.app.phone.util.LogUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.LoginResult;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

public class FacebookFriendsFragment extends UserListFragment {
    static final String TAG = LogUtils.getTagName(FacebookFriendsFragment.class);
    CallbackManager callbackManager;
    LoginButton loginButton;
    /**
     * Stays null until a token is known; requestPage, onViewCreated and the callback all branch on
     * or set it.
     */
    String facebookToken = null;
    /**
     * Inflated in onCreateView before super.onCreateView runs, so createEmptyView returns null if
     * it is called earlier.
     */
    View emptyView = null;
    View headerView = null;

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected View createEmptyView() {
        return emptyView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized here so that AccessToken.getCurrentAccessToken() in onCreateView
        // can work.
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
    }

    @Override
    public void onStart() {
        // Set before super.onStart() so the value is in place while the superclass start code
        // runs.
        screenName = "invite_fb_friends";
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create emptyView
        emptyView = inflater.inflate(
                R.layout.item_empty_fb_friends, null);
        headerView = inflater.inflate(R.layout.comp_invite_fb_friends, null);
        final TextView emptyMessage = (TextView) emptyView.findViewById(R.id.id_empty_message);
        final ActionButton connectButton = (ActionButton) emptyView.findViewById(R.id.id_empty_fb_friends_button);
        // The token present at view creation decides the mode for this view's lifetime, unless
        // login later succeeds.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            // no access token, then show connect
            emptyMessage.setText(R.string.message_ConnectFacebook);
            connectButton.setText(R.string.label_ConnectFacebook);
            connectButton.setClickListener(connectClickListener);
            //Facebook login callback
            loginButton = new LoginButton(activity);
            loginButton.setVisibility(View.INVISIBLE);
            loginButton.setReadPermissions(FacebookConfig.PERMISSIONS);
            // callbackManager is created only in this no-token branch, so onActivityResult has to
            // check it for null.
            callbackManager = CallbackManager.Factory.create();
            // On success the token from the result is stored, its string becomes facebookToken,
            // the empty view switches to invite mode, and the list reloads.
            loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

                @Override
                public void onSuccess(LoginResult loginResult) {
                    LogUtils.logDebug(TAG, "fb callback successed");
                    // Storing the token as the current one means a later onCreateView finds it and
                    // skips the login setup.
                    AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                    facebookToken = loginResult.getAccessToken().getToken();
                    emptyMessage.setText(R.string.message_empty_FacebookFriends);
                    connectButton.setText(R.string.label_InviteFacebookFriends);
                    connectButton.setClickListener(inviteFriendsClickListener);
                    refresh();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    // The dialog can't be cancelled, so only the OK button closes it.
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.dialog_header_error)
                            .setMessage(error.getLocalizedMessage())
                            .setPositiveButton(R.string.label_global_ok, null)
                            .setCancelable(false).create().show();
                }
            });
        } else {
            // has access token
            facebookToken = accessToken.getToken();
            emptyMessage.setText(R.string.message_empty_FacebookFriends);
            connectButton.setText(R.string.label_InviteFacebookFriends);
            connectButton.setClickListener(inviteFriendsClickListener);
        }
        // The empty and header views are prepared first so that they exist when the superclass
        // builds the list.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The invite header is added only when a token existed at view creation; a login that
        // succeeds later reloads the list but adds no header.
        if (facebookToken != null) {
            headerView.setOnClickListener(inviteClickListener);
            listView.addHeaderView(headerView);
        }
    }

    @Override
    protected Bundle requestPage() {
        Bundle data = null;
        // isEmpty covers both null and "". With no token the result is result=true and next=null:
        // one successful, empty page with no cursor to load next.
        if (TextUtils.isEmpty(facebookToken)) {
            data = new Bundle();
            data.putBoolean("result", true);
            data.putString("next", null);
        } else {
            // Runs an API call with the token and the current nextCursor, so each call asks for
            // the next page.
            data = new ApiClient(activity).getFacebookFriends(facebookToken, nextCursor);
        }
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login results reach here also when the activity forwards them
        // (FindFriendsActivity.onActivityResult).
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    OnClickListener inviteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the invite dialog only when canShow() returns true; otherwise the tap does
            // nothing.
            if (AppInviteDialog.canShow()) {
                AppInviteContent content = new AppInviteContent.Builder()
                        .setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID")
                        .setPreviewImageUrl("https://www.app.example/img/invite_preview.jpg")
                        .build();
                AppInviteDialog.show(getActivity(), content);
            }
        }
    };

    OnClickListener inviteFriendsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting
            // in the serial queue.
            new InviteTask(getActivity(), getChildFragmentManager(), "user", null, "facebook").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    OnClickListener connectClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // loginButton exists only in the no-token branch, which is also the only place this
            // listener is attached.
            loginButton.performClick();
        }
    };
}
