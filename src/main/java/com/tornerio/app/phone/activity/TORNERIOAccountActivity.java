/*
 * Runs the sign-in flow. It starts on a welcome page, then lays a mail sign-in/register page and
 * forgot-password pages over it in response to view clicks, and passes the entered credentials to
 * UserManager. Each page field is created the first time its show handler runs and set back to
 * null when its back handler removes it, so the next show builds a new instance. Sign-in, register
 * and profile results arrive through callback objects built with this activity.
 * showUpdateOrFetchProfile either shows an update prompt or starts polling and loads the profile
 * through profileLoadCallback.
 */
package com.tornerio.app.phone.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.service.PollingServer;
import com.tornerio.app.phone.ui.fragment.ForgetPasswordFragment;
import com.tornerio.app.phone.ui.fragment.ForgetSentFragment;
import com.tornerio.app.phone.ui.fragment.MailSignInFragment;
import com.tornerio.app.phone.ui.fragment.ProfileCallback;
import com.tornerio.app.phone.ui.fragment.SignUpNameFragment;
import com.tornerio.app.phone.ui.fragment.SignUpWelcomeFragment;
import com.tornerio.core.callback.ResultCallback;
import com.tornerio.core.log.LogLevel;
import com.tornerio.core.log.Logger;
import com.tornerio.core.user.UserManager;

public class TORNERIOAccountActivity extends FragmentActivity {

    /**
     * Used both as the view name recorded in onCreate and as the log tag.
     */
    static final String TAG = TORNERIOAccountActivity.class.getSimpleName();
    /**
     * Copied from the sign-in page on every next click and kept after the request is sent.
     */
    String account, password;
    /**
     * Holds the welcome page, whether it was created in onCreate or found among the restored
     * fragments.
     */
    Fragment currentFragment = null;
    MailSignInFragment mailSignInFragment = null;
    ForgetPasswordFragment forgetPasswordFragment = null;
    ForgetSentFragment forgetNextFragment = null;
    SignUpNameFragment signUpFragment = null;

    /**
     * Given to the forgot-password page each time it is shown or restored.
     */
    ProfileCallback profileCallback = new ForgetPasswordHandler(this);

	/**
	 * Each callback is built once with the activity and reused for every request of its kind.
	 */
	ResultCallback registerCallback = new AccountRegisterCallback(this);

	ResultCallback mailSignInCallback = new AccountSignInCallback(this);

	ResultCallback profileLoadCallback = new AccountProfileCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		com.a.a.d.a("INFO_LAST_VIEW", TAG);
		com.a.a.d.a("INFO_LAST_ACTION", "onCreate");

		setContentView(R.layout.fragment_container_frame);

		// If the layout has no such frame, no page is added and every page field stays null.
		if (findViewById(R.id.id_fragment_frame_frame) != null) {
			// After recreation the fragment manager restores the fragments that were added before,
			// so adding the welcome fragment again would stack a second copy. The fragment fields
			// are pointed at the restored ones, so next and back reach them.
			if (savedInstanceState != null) {
				for (Fragment fragment : getSupportFragmentManager().getFragments()) {
					if (fragment instanceof SignUpWelcomeFragment) currentFragment = fragment;
					else if (fragment instanceof MailSignInFragment) mailSignInFragment = (MailSignInFragment) fragment;
					else if (fragment instanceof ForgetPasswordFragment) {
						forgetPasswordFragment = (ForgetPasswordFragment) fragment;
						// The restored instance is a different object from the one shown before
						// recreation, so profileCallback is attached again, as onSignForgetClick
						// would do for a new page.
						forgetPasswordFragment.setCallback(profileCallback);
					}
					else if (fragment instanceof ForgetSentFragment) forgetNextFragment = (ForgetSentFragment) fragment;
					else if (fragment instanceof SignUpNameFragment) signUpFragment = (SignUpNameFragment) fragment;
				}
				// Returning here skips creating a second welcome page.
				return;
			}
			// Only the welcome page is added with the container id and the tag "flow_signup". The
			// other pages use the single-argument form.
			currentFragment = new SignUpWelcomeFragment();
			d().a()
					.a(R.id.id_fragment_frame_frame, currentFragment, "flow_signup")
					.a();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dropping the references keeps destroyed fragments from staying reachable through this
		// activity.
		currentFragment = null;
		mailSignInFragment = null;
		forgetPasswordFragment = null;
		forgetNextFragment = null;
		signUpFragment = null;
	}

	/**
	 * Either forgot-password field may be null here and is then skipped. The sent page is taken
	 * down first, then the forgot-password page under it.
	 */
	public void onForgetSentNextClick(View v) {
		if (forgetNextFragment != null && forgetNextFragment.isAdded()) {
			d().a()
					.b(forgetNextFragment)
					.a(0).a();
			// Clearing the field makes the next forgot-password path start from new pages rather
			// than reuse this one.
			forgetNextFragment = null;
		}
		if (forgetPasswordFragment != null && forgetPasswordFragment.isAdded()) {
			d().a()
					.b(forgetPasswordFragment)
					.a(0).a();
			forgetPasswordFragment = null;
		}
	}

	/**
	 * An existing forgot-password page is reused. The isAdded check stops the same instance from
	 * being added twice when the link is tapped while the page is already showing.
	 */
	public void onSignForgetClick(View v) {
		if (forgetPasswordFragment == null) {
			forgetPasswordFragment = new ForgetPasswordFragment();

		}
		if (!forgetPasswordFragment.isAdded()) {
			forgetPasswordFragment.setCallback(profileCallback);
			d().a()
					.a(forgetPasswordFragment)
					.a(0).a();
		}
	}

	public void onForgetBackClick(View v) {
		if (forgetPasswordFragment != null && forgetPasswordFragment.isAdded()) {
			d().a()
					.b(forgetPasswordFragment)
					.a(0).a();
			forgetPasswordFragment = null;
		}
	}

	/**
	 * Does nothing until a sign-in page has been shown. Mode 0 signs in and mode 1 registers. Any
	 * other mode, or an empty account or password, sends no request and gives no feedback. For
	 * example, mode 1 with account "a@b" and password "" fails the isEmpty check, so nothing is
	 * sent.
	 */
	public void onSignNextClick(View v) {

		if (mailSignInFragment != null) {

			account = mailSignInFragment.getAccount();
			password = mailSignInFragment.getPassword();

			if (mailSignInFragment.mode == 0 && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) { // Sign in
				UserManager.getInstance().signIn(account, password, mailSignInCallback);
			} else if (mailSignInFragment.mode == 1 && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) { // Register
				UserManager.getInstance().register(account, password, registerCallback);
			}
		}
	}

	public void onMailSignInClick(View v) {
		if (mailSignInFragment == null) {
			mailSignInFragment = new MailSignInFragment();
		}
		// The mode is set before the isAdded check. Tapping sign-in while the register page is
		// showing therefore switches that same instance to mode 0 without adding it again.
		mailSignInFragment.setMode(0);
		if (!mailSignInFragment.isAdded()) {
			d().a().a(mailSignInFragment)
					.a(0).a();
		}
	}

	public void onRegisterClick(View v) {
		if (mailSignInFragment == null) {
			mailSignInFragment = new MailSignInFragment();
		}
		// Same as the sign-in handler, but switches the page to register mode.
		mailSignInFragment.setMode(1);
		if (!mailSignInFragment.isAdded()) {
			d().a().a(mailSignInFragment)
					.a(0).a();
		}
	}

	public void onSignBackClick(View v) {

		if (mailSignInFragment != null && mailSignInFragment.isAdded()) {
			d().a().b(mailSignInFragment)
					.a(0).a();
			// After the page is removed the reference is dropped, so the next sign-in or register
			// click builds a new page instance.
			mailSignInFragment = null;
		}
	}

	public void onSignUpWelcomeNextClick(View v) {

		final LogLevel logLevel = LogLevel.APP;
		Logger.info(TAG, "onSignUpWelcomeNextClick");

		// Click handlers run on the UI thread, so runOnUiThread runs the runnable at once rather
		// than posting it.
		runOnUiThread(new WelcomeNextRunnable(this));

	}

	/**
	 * Shows the update prompt when a newer version is available, otherwise loads the latest user profile.
	 * 
	 */
	protected final void showUpdateOrFetchProfile(final boolean isIntSignin) {

		if (isIntSignin) { // Need to update application

			AccountUpdateClickListener updateBat = new AccountUpdateClickListener(this);

			AccountNotNowClickListener cancelBut = new AccountNotNowClickListener(this);
			AlertDialog updateVeri = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setMessage(R.string.UI_provisioning_NewVersionHint)
					.setIcon(null).setPositiveButton(R.string.UI_provisioning_Update, updateBat).setNegativeButton(R.string.UI_provisioning_NotNow,
							cancelBut).create();
			// The alpha is set on the window attributes before show, so the dialog is drawn partly
			// transparent.
			updateVeri.getWindow().getAttributes().alpha = 0.8f;
			updateVeri.show();
		} else {

			// Polling is started only on this branch. The update-dialog branch does not start it
			// here.
			PollingServer.start();

			LogLevel logLevel = LogLevel.APP;
			Logger.info(TAG, "start getting profile information");
			// The same uid is passed to loadProfile, so the profile requested is the one for the
			// user UserManager currently holds.
			String uid = UserManager.getInstance().getUserId();
			com.a.a.d.b(uid);
			com.a.a.d.c(UserManager.getInstance().getUserName());
			UserManager.getInstance().loadProfile(uid, profileLoadCallback);
		}

	}

}
