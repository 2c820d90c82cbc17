/*
 * Decides the first screen at launch. After setting up the app and core config, it opens the
 * tutorial on the first run, signs in again with stored credentials or a stored token, or hands
 * over to the account activity. A tutorial result with code 10 and RESULT_OK records the tutorial
 * flag, so later launches skip it. Sign-in results go to profileLoadCallback. The static
 * promptUpdateOrRefreshProfile, given this activity, either shows an update dialog or starts
 * polling and refreshes the profile through profileUpdateCallback.
 */
package com.tornerio.app.phone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.app.phone.AppConfig;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.service.PollingServer;
import com.tornerio.app.phone.util.TextStyler;
import com.tornerio.core.AccountSession;
import com.tornerio.core.Constants;
import com.tornerio.core.CoreConfig;
import com.tornerio.core.TORNERIOStatusMgr;
import com.tornerio.core.callback.ResultCallback;
import com.tornerio.core.log.LogLevel;
import com.tornerio.core.log.Logger;
import com.tornerio.core.user.UserManager;

public class TORNERIOLandingActivity extends Activity {

    private static final String TAG = TORNERIOLandingActivity.class.getSimpleName();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        com.a.a.d.a(this);
        com.a.a.d.b("anonymous");
        com.a.a.d.a("INFO_LAST_VIEW", TAG);

        com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
        setContentView(R.layout.activity_tornerio_landing);        
        
        TextView tornerioSlogon = (TextView) this.findViewById(R.id.id_tornerio_landing_slogan);
        
        TextStyler.applyFont(
                this,
                tornerioSlogon,
                1);
        
        AppConfig.init(this);
        CoreConfig.init(TORNERIOLandingActivity.this);
        
        // Check Tutorial display flag
        String tutorial = AccountSession.getInstance().getValue("tutorial");
        // firstTime is true when the flag is missing or differs from PREFERENCES_YES, ignoring
        // case. A stored null, for example, gives true.
        boolean firstTime = (tutorial != null && tutorial.equalsIgnoreCase(Constants.PREFERENCES_YES))?false:true;
        
        if (firstTime) {
            Log.i(TAG, "get into tutorail activity");
            Intent fullScreenIntent = new Intent(this, TORNERIOTutorialActivity.class);
            fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 10 is the value checked in onActivityResult.
            this.startActivityForResult(fullScreenIntent, 10);
        } else {

            if (AccountSession.getInstance().isSignedIn()) { // Already signed in
                this.loadUserSession();
            } else {
                this.openAccountActivity();
            }
        }
    }
    
    /**
     * Field initializers run when the instance is constructed, so both callbacks exist before
     * onCreate starts any sign-in, even though they are declared below it.
     */
    ResultCallback profileUpdateCallback = new LandingProfileUpdateCallback(this);
    
    ResultCallback profileLoadCallback = new LandingSignInCallback(this);
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        
        // Any other result leaves the flag unset and routes nowhere. The landing screen stays, and
        // the next launch shows the tutorial again.
        if(requestCode == 10 && resultCode == RESULT_OK)
        {
            AccountSession.getInstance().putValue("tutorial", Constants.PREFERENCES_YES);
            
            if (AccountSession.getInstance().isSignedIn()) { // Already signed in
                this.loadUserSession();
            } else {
                this.openAccountActivity();
            }
        }
    }

    protected final void openAccountActivity() {
        
        Intent intent = new Intent(this, TORNERIOAccountActivity.class);
        intent.putExtra("FragmentTypeID", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        // Finishing removes the landing screen, so back from the account screen does not return
        // here.
        this.finish();
    }
    
    private void loadUserSession() {
        
        // Without a network only a toast is shown. No sign-in is tried and nothing retries it.
        if(!TORNERIOStatusMgr.getInstance().isNetworkAvailable()) {
            Toast.makeText(this, "Please check the network connection", Toast.LENGTH_LONG).show();
        } else {            
            // Login type 0 signs in with the stored account and password, and type 1 with the
            // stored access token. Any other type, or a missing credential, starts no sign-in and
            // leaves the landing screen up.
            switch(AccountSession.getInstance().getLoginType()) {
            
            case 0:
            {
                String account = AccountSession.getInstance().getAccount();
                String password = AccountSession.getInstance().getPassword();
                
                if(account != null && password != null) {
                    UserManager.getInstance().signIn(account, password, profileLoadCallback);                        
                }
                break;
            }
            
            case 1:
            {
                String accessToken = AccountSession.getInstance().getAccessToken();
                if(accessToken != null) {
                    UserManager.getInstance().signInWithToken(accessToken, profileLoadCallback);
                }
                break;
            }
            }
        }        
    }
    
    /**
     * Loads the profile for the current UserManager user. The result goes to
     * profileUpdateCallback, not to the sign-in callback.
     */
    protected final void updateUserProfile() {
        
        LogLevel logLevel = LogLevel.APP;
		Logger.info(TAG, "start updating user profile information");
        String uid = UserManager.getInstance().getUserId();
        com.a.a.d.b(uid);
        com.a.a.d.c(UserManager.getInstance().getUserName());
        UserManager.getInstance().loadProfile(uid, profileUpdateCallback);        
    }    
    
    // Prompts for the new version if one is needed, otherwise refreshes the user profile
    static void promptUpdateOrRefreshProfile(TORNERIOLandingActivity activity, boolean needUpdate) {
        if (needUpdate) {
            LandingUpdateClickListener updateListener = new LandingUpdateClickListener(activity);
            LandingNotNowClickListener cancelListener = new LandingNotNowClickListener(activity);
            // A dialog is not shown on an activity that is already finishing.
            if (!activity.isFinishing()) {
                AlertDialog updateDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT)
                        .setMessage(R.string.UI_provisioning_NewVersionHint).setIcon(null)
                        .setPositiveButton(R.string.UI_provisioning_Update, updateListener)
                        .setNegativeButton(R.string.UI_provisioning_NotNow, cancelListener).create();
                updateDialog.getWindow().getAttributes().alpha = 0.8f;
                updateDialog.show();
            }
        } else {
            // Polling starts before the profile refresh and only when no update is needed.
            PollingServer.start();
            activity.updateUserProfile();
        }
    }
    
}
