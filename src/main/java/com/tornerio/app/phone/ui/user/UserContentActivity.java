/*
 * Hosts a user's tabbed content (posts and photos) under a simple action bar with a back button.
 * On a fresh launch whose intent carries a data URI, it adds a UserTabsFragment built from the
 * intent's extras. Each time the activity starts, it reads the title from the intent and wires
 * back-button clicks to a listener that finishes the activity. It also implements
 * MediaGridCallback; the date-selection method is empty.
 */
package com.tornerio.app.phone.ui.user;

import android.os.Bundle;
import android.view.View;

import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.ui.medias.MediaGridCallback;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class UserContentActivity extends BaseActionbarActivity implements MediaGridCallback {

    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getTagName(UserContentActivity.class);

    BackImageActionBar actionBar;

    View.OnClickListener backClickListener = new ContentBackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_simple_actionbar);
        // The fragment is added only when there is a data URI and no saved state. On recreation,
        // the fragment manager restores the existing fragment tagged "main", so adding it here
        // again would duplicate it.
        if (getIntent().getData() != null && savedInstanceState == null) {
            UserTabsFragment fragment = new UserTabsFragment();
            fragment.setArguments(AppHelper.bundleFromIntent(getIntent()));
            getSupportFragmentManager().beginTransaction().add(R.id.id_container, fragment, "main").commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);

        // EXTRA_TITLE_ID holds a string resource id. Without it the title is cleared to null, not
        // set to a default.
        if (getIntent().hasExtra("EXTRA_TITLE_ID")) {
            actionBar.setActionbarTitleLabel(getIntent().getIntExtra("EXTRA_TITLE_ID", R.string.app_name));
        } else {
            actionBar.setActionbarTitleLabel(null);
        }
        actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
        // The action bar is looked up again on every onStart, so this listener is reattached each
        // time.
        actionBar.setActionbarPreviousActionClickListener(backClickListener);

    }

    @Override
    public void onDateSelected(String[] dates) {

    }
}
