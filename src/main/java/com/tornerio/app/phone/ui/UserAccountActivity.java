/*
 * Runs the sign-in flow as a stack of fragments in one container: a welcome fragment at the base,
 * then email sign-in, sign-up, forgot-password, profile photo and a final fragment tagged
 * set_name. Fragment callbacks arrive in the interface methods here, which start SignInTask,
 * SignUpTask, PasswordResetTask or, for Facebook, NetworkCheckTask on the thread pool, and open
 * TabsActivity once the user is through. The back stack listener keeps the BackImageActionBar in
 * step with the stack: hidden at depth zero, and titled by the top entry's name otherwise.
 * Facebook login goes through a hidden LoginButton, and its results arrive via onActivityResult
 * and the CallbackManager.
 */
package com.tornerio.app.phone.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.FacebookConfig;
import com.tornerio.app.phone.FeatureFlags;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.NetworkCheckTask;
import com.tornerio.app.phone.tasks.PasswordResetTask;
import com.tornerio.app.phone.tasks.SignInTask;
import com.tornerio.app.phone.tasks.SignUpTask;
import com.tornerio.app.phone.tasks.TaskCallback;
import com.tornerio.app.phone.ui.account.ForgotPasswordCallback;
import com.tornerio.app.phone.ui.account.ForgotPasswordFragment;
import com.tornerio.app.phone.ui.account.LoginCallback;
import com.tornerio.app.phone.ui.account.LoginFragment;
import com.tornerio.app.phone.ui.account.ProfilePhotoCallback;
import com.tornerio.app.phone.ui.account.ProfilePhotoFragment;
import com.tornerio.app.phone.ui.account.ResetPasswordFragment;
import com.tornerio.app.phone.ui.account.ResetPasswordListener;
import com.tornerio.app.phone.ui.account.SignUpCallback;
import com.tornerio.app.phone.ui.account.SignUpFragment;
import com.tornerio.app.phone.ui.account.WelcomeCallback;
import com.tornerio.app.phone.ui.account.WelcomeFragment;
import com.tornerio.app.phone.util.LogUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

/**
 * The {@link UserAccountActivity} consists of {@link WelcomeFragment} and {@link LoginFragment}.
 *
 * @see {@link ForgotPasswordFragment}, {@link ResetPasswordFragment}, {@link ProfilePhotoFragment}, {@link SignUpFragment}
 */
public class UserAccountActivity extends FragmentActivity
        implements ForgotPasswordCallback,
        LoginCallback,
        ResetPasswordListener,
        ProfilePhotoCallback,
        SignUpCallback,
        WelcomeCallback {
    static final String TAG = LogUtils.getTagName(UserAccountActivity.class);

    /**
     * The customized actionbar
     */
    BackImageActionBar actionBar;
    /**
     * Current Fragment staying on
     */
    Fragment currentFragment;
    /**
     * Holds the email sign-in fragment. onForgotPassword hides it and the sign-in error path calls
     * clearPasswordError on it, so both depend on it being set by onLoginByEmail or found by the
     * mail_signin tag on restore.
     */
    LoginFragment signInFragment;
    /**
     * True if log in with new account(sign up) otherwise with existing account.
     */
    boolean isNewAccount = false;
    /**
     * Receives the Facebook login results forwarded from onActivityResult. It is replaced each
     * time createLoginFragment runs, together with the button registered on it.
     */
    CallbackManager callbackManager;
    /**
     * Created in code and kept invisible; onLoginByFacebook starts the Facebook login flow by
     * calling performClick on it.
     */
    LoginButton loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (FeatureFlags.REPORTING_ENABLED) {
            Fabric.with(this, new Crashlytics());
        }

        // Runs before createLoginFragment builds the LoginButton, in both the fresh path and the
        // restored path below.
        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.frame_simple_actionbar_white);
        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);
        actionBar.showPreviousAction();
        actionBar.setActionbarPreviousActionImageColor(Color.BLACK);

        // The listener is registered before the first transaction, so the action bar state follows
        // every later push and pop.
        getSupportFragmentManager().addOnBackStackChangedListener(stackListener);

        if (null == savedInstanceState) {
            // The welcome fragment is added without a back stack entry, so the count stays 0 and
            // the bar stays hidden until a screen is pushed. The tag frame lets a restored
            // activity find it again.
            actionBar.setVisibility(View.INVISIBLE);
            currentFragment = createLoginFragment();

            // Commit the Transaction of the Fragments Stack
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.slide_in_left, R.anim.slide_out_half_left)
                    .add(R.id.id_container, currentFragment, "frame").commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentByTag("frame");
            // On restore the fragments come back from the manager, but the LoginButton and
            // CallbackManager fields do not, so they are rebuilt here. The returned
            // WelcomeFragment is dropped in favour of the one found by tag.
            createLoginFragment();
            // This is null if the email sign-in screen was not on the stack when the state was
            // saved.
            signInFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("mail_signin");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to the CallbackManager is what delivers the Facebook login result to the
        // callback registered in createLoginFragment.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // Id 0 is the only dialog built here: an indeterminate, non-cancelable progress dialog
        // shown by onLoginByFacebook and dismissed by each Facebook and network-check outcome. Any
        // other id returns null.
        switch (id) {

            case 0:
                dialog = new ProgressDialog(this);
                ((ProgressDialog) dialog).setMessage(getResources().getString(R.string.label_UserAccount_Welcome_LoginByFB));
                ((ProgressDialog) dialog).setIndeterminate(true);
                ((ProgressDialog) dialog).setCancelable(false);
                break;

            default:
                break;
        }

        return dialog;

    }

    /**
     * Updates the actionbar with the title of the top back stack entry whenever the back stack changes.
     */
    FragmentManager.OnBackStackChangedListener stackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            LogUtils.logInfo(TAG, "stack entry count :" + count + " is new :" + isNewAccount);
            switch (count) {
                case 0:
                    actionBar.setVisibility(View.INVISIBLE);
                    break;

                default:
                    actionBar.setVisibility(View.VISIBLE);
                    // Each entry's name is the string passed to addToBackStack, so the top entry
                    // supplies the title. For example, after onLoginByEmail and then
                    // onForgotPassword the count is 2 and the title is the forgot-password label.
                    final String title = getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
                    actionBar.setActionbarTitleLabel(title);
                    actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);

                    // The back arrow pops one entry. When that brings the count back to 0, the
                    // listener runs again and hides the bar.
                    actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSupportFragmentManager().popBackStack();
                        }
                    });
                    break;
            }
        }

    };

    protected Fragment createLoginFragment() {

        // Create an instance for the LoginButton widget
        loginButton = new LoginButton(this);
        loginButton.setVisibility(View.INVISIBLE);
        loginButton.setReadPermissions(FacebookConfig.PERMISSIONS);

        // Register a callbackManager to handle the response.
        callbackManager = CallbackManager.Factory.create();
        // Facebook success does not finish the login by itself. The access token string goes to
        // NetworkCheckTask, and only that task's outcome dismisses the progress dialog and then
        // either reports an error or opens TabsActivity.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                new NetworkCheckTask(UserAccountActivity.this, new TaskCallback() {

                    @Override
                    public void onShared(String id) {
                    }

                    @Override
                    public void onLiked(int likes) {
                    }

                    @Override
                    public void onFailure() {
                        dismissDialog(0);

                        new AlertDialog.Builder(UserAccountActivity.this)
                                .setTitle(R.string.dialog_header_error)
                                .setMessage(R.string.message_error_InputError)
                                .setPositiveButton(R.string.label_global_ok, null)
                                .setCancelable(false)
                                .create()
                                .show();
                    }

                    @Override
                    public void onError(String title, String message) {
                        dismissDialog(0);

                        new AlertDialog.Builder(UserAccountActivity.this)
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(R.string.label_global_ok, null)
                                .setCancelable(false)
                                .create()
                                .show();
                    }

                    @Override
                    public void onSuccess() {
                        // The activity finishes after starting TabsActivity, so pressing back from
                        // the tabs does not return to the login screens.
                        dismissDialog(0);

                        Intent intent = new Intent(UserAccountActivity.this, TabsActivity.class);
                        startActivity(intent);
                        UserAccountActivity.this.finish();
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the progress dialog; no message is shown.
                dismissDialog(0);
            }

            @Override
            public void onError(FacebookException error) {
                dismissDialog(0);
                // Only an error whose message matches the connection-failure text, ignoring case,
                // gets a dialog. Any other Facebook error just closes the progress dialog.
                String message = error.getMessage();
                // Display error dialog only for the network connectivity issue
                if (message.equalsIgnoreCase("CONNECTION_FAILURE: CONNECTION_FAILURE")) {
                    new AlertDialog.Builder(UserAccountActivity.this)
                            .setTitle(R.string.error_response_network_not_available_title)
                            .setMessage(R.string.error_response_network_not_available_message)
                            .setPositiveButton(R.string.label_global_ok, null)
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }

        });

        // The returned WelcomeFragment is the base screen. The Facebook wiring above is a side
        // effect, and the restore path in onCreate relies on it.
        return new WelcomeFragment();
    }

    @Override
    public void onLoginByEmail() {
        // Clearing the flag marks this as a login with an existing account, so a later successful
        // sign-in opens TabsActivity rather than the photo step.
        isNewAccount = false;
        // A new LoginFragment is created each time and added over the hidden welcome fragment
        // under the tag mail_signin, which onCreate uses to find it after recreation.
        signInFragment = new LoginFragment();

        // Commit the Transaction of the Fragments Stack
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_half_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .hide(currentFragment)
                .add(R.id.id_container, signInFragment, "mail_signin")
                .addToBackStack(getResources().getString(R.string.header_signin))
                .commit();
    }

    @Override
    public void onLoginByFacebook() {
        Analytics.logEvent("login_fb", false);
        // The progress dialog is shown before the click so that it covers the whole Facebook flow;
        // each callback branch dismisses it.
        showDialog(0);
        loginButton.performClick();
    }

    @Override
    public void onSignUp() {
        // The welcome fragment is hidden rather than removed, so popping this entry shows it
        // again. The tag signup is what onSignIn later uses to remove this screen.
        SignUpFragment signUpFragment = new SignUpFragment();

        // Commit the Transaction of the Fragments Stack
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_half_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .hide(currentFragment)
                .add(R.id.id_container, signUpFragment, "signup")
                .addToBackStack(getResources().getString(R.string.header_signup))
                .commit();
    }

    @Override
    public void onSignUp(final String email, final String password) {
        // Check inputs
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            // Close soft keyboard
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when no view has focus, so the keyboard is hidden
            // only when a focused view's window token is available.
            View focusView = getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }

            // Run sign up task
            new SignUpTask(this, new TaskCallback() {

                @Override
                public void onShared(String id) {

                }

                @Override
                public void onLiked(int likes) {
                }

                @Override
                public void onFailure() {
                    Toast.makeText(UserAccountActivity.this, getString(R.string.message_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(String title, String message) {
                    new AlertDialog.Builder(UserAccountActivity.this)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(R.string.label_global_ok, null)
                            .setCancelable(false)
                            .create()
                            .show();
                }

                @Override
                public void onSuccess() {
                    // The flag is set before chaining into onSignIn with the same credentials, so
                    // that sign-in continues to the profile photo step instead of the tabs.
                    isNewAccount = true;
                    onSignIn(email, password);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, password);
        }
    }

    @Override
    public void onBackToLogin() {
        // The sign-up entry is popped first and the sign-in screen is pushed next. Both operations
        // are queued on the fragment manager and run in that order, leaving one entry rather than
        // two.
        getSupportFragmentManager().popBackStack();
        onLoginByEmail();
    }

    @Override
    public void onSignIn(final String email, final String password) {

        // Check inputs
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            // Both fields must be non-empty; otherwise nothing runs and no error is shown.
            new SignInTask(this, new TaskCallback() {

                @Override
                public void onShared(String id) {
                }

                @Override
                public void onLiked(int likes) {

                }

                @Override
                public void onError(String title, String message) {
                    // Clear password field
                    if (title.equals(getResources().getString(R.string.error_response_incorrect_account_password_title))) {
                        signInFragment.clearPasswordError();
                    }

                    new AlertDialog.Builder(UserAccountActivity.this)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(R.string.label_global_ok, null)
                            .setCancelable(false)
                            .create()
                            .show();
                }

                @Override
                public void onFailure() {
                    Toast.makeText(UserAccountActivity.this, getString(R.string.message_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    // New accounts stay here for the photo step. This transaction passes no title
                    // string, so the bar title and hidden back arrow are set by hand. The fragment
                    // tagged signup is removed, and the photo fragment is added with the tag
                    // set_image, with no animations.
                    if (isNewAccount) {
                        // Go to profile photo fragment
                        actionBar.setActionbarTitleLabel(R.string.user_account_activity_set_profile_image_title);
                        actionBar.setActionbarPreviousActionImageVisibility(View.INVISIBLE);

                        ProfilePhotoFragment profilePhotoFragment = new ProfilePhotoFragment();
                        // Commit the Transaction of the Fragments Stack
                        getSupportFragmentManager().beginTransaction()
                                .remove(getSupportFragmentManager().findFragmentByTag("signup")).add(R.id.id_container, profilePhotoFragment, "set_image").commit();
                    } else {
                        // Returning users go straight to TabsActivity, and this activity finishes.
                        Intent intent = new Intent(UserAccountActivity.this, TabsActivity.class);
                        startActivity(intent);
                        UserAccountActivity.this.finish();
                    }
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, password);

        }

    }

    @Override
    public void onForgotPassword() {
        // The sign-in fragment is hidden here, not the welcome fragment, because this screen is
        // reached from sign-in. The step relies on signInFragment being set.
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();

        // Commit the Transaction of the Fragments Stack
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_half_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .hide(signInFragment)
                .add(R.id.id_container, forgotPasswordFragment, "forget")
                .addToBackStack(getResources().getString(R.string.label_UserAccount_SignIn_ForgetPassword))
                .commit();
    }

    @Override
    public void onSignUp2() {
        // Pops the current entry and pushes sign-up, so switching screens replaces the top of the
        // stack instead of growing it.
        getSupportFragmentManager().popBackStack();
        onSignUp();
    }

    @Override
    public void onResetRequested(final String email) {

        // An empty email skips the request with no feedback.
        if (!TextUtils.isEmpty(email)) {
            new PasswordResetTask(this, new TaskCallback() {

                @Override
                public void onShared(String id) {
                }

                @Override
                public void onLiked(int likes) {

                }

                // A failure result produces no dialog or toast here.
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess() {
                    // Pop the forgot password and sign in fragments
                    getSupportFragmentManager().popBackStack();
                    // Two pops remove the forgot-password and sign-in entries, bringing the count
                    // to 0. The listener then hides the bar, and the welcome screen shows again
                    // under the confirmation dialog.
                    getSupportFragmentManager().popBackStack();

                    new AlertDialog.Builder(UserAccountActivity.this)
                            .setMessage(R.string.message_reset_password)
                            .setPositiveButton(R.string.label_global_ok, null)
                            .setCancelable(false)
                            .create()
                            .show();
                }

                @Override
                public void onError(String title, String message) {
                    new AlertDialog.Builder(UserAccountActivity.this)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(R.string.label_global_ok, null)
                            .setCancelable(false)
                            .create()
                            .show();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email);
        }
    }

    @Override
    public void onProfileUpdated() {
        // The bar is hidden by hand because this transaction adds no back stack entry and so does
        // not trigger the listener.
        actionBar.setVisibility(View.INVISIBLE);
        ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
        // Added over the profile photo fragment with the tag set_name, without animations or a
        // back stack entry.
        getSupportFragmentManager().beginTransaction().add(R.id.id_container, resetPasswordFragment, "set_name").commit();

    }

    @Override
    public void onPasswordReset() {
        // Ends the new-account path; finishing removes the whole login fragment stack along with
        // the activity.
        startActivity(new Intent(this, TabsActivity.class));
        finish();

    }

}
