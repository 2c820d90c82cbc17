/*
 * Hosts a CommentFragment built from the launching intent under a back-arrow action bar. It slides
 * in on entry and plays a matching slide-out when the user leaves with either the system back key
 * or the action bar arrow.
 */
package com.tornerio.app.phone.ui;

import android.os.Bundle;
import android.view.View;

import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.comment.CommentCallback;
import com.tornerio.app.phone.ui.comment.CommentFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class CommentsActivity extends BaseActionbarActivity
        implements CommentCallback {

    private static final String TAG = LogUtils.getTagName(CommentsActivity.class);

    BackImageActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);

        setContentView(R.layout.frame_simple_actionbar);

        // Adds the fragment only on first creation with intent data. After recreation the fragment
        // manager restores it, so adding it again would stack a duplicate.
        if (getIntent().getData() != null && savedInstanceState == null) {
            CommentFragment commentsFragment = new CommentFragment();
            commentsFragment.setArguments(AppHelper.bundleFromIntent(getIntent()));

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.id_container, commentsFragment, "main")
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);

        actionBar.setActionbarTitleLabel(R.string.category_comment);
        actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
        actionBar.setActionbarPreviousActionClickListener(backClickListener);
    }

    /**
     * Routes the arrow through onBackPressed so both ways out play the same transition.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed so this exit animation replaces the default one for the
        // finishing activity.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }
}
