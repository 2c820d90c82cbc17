/*
 * Screen for editing an existing post. onCreate reads the post and wall IDs from the intent and
 * starts LoadWallTask, which fetches the wall and then starts LoadPostTask. LoadPostTask adds the
 * EditPostFragment under the tag "frame". A send click runs SubmitPostTask, which reads the edited
 * post from postFragment. The fields are package-private because these tasks read and write them
 * directly on the activity.
 */
package com.tornerio.app.phone.ui.edit_post;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.exlib.baseproperty.OnPostSendClickListener;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.ui.create_post.CreatePostCallbacks;
import com.tornerio.app.phone.util.LogUtils;

import java.util.List;

public class EditPostActivity extends BaseActionbarActivity implements
        OnPostSendClickListener,
		CreatePostCallbacks {
	
	private static final String TAG = LogUtils.getTagName(EditPostActivity.class);

	LabelActionBar actionBar;

    /**
     * Set from intent extras in onCreate and read by the load tasks; both stay null when either
     * extra is missing.
     */
    String postId;
    String wallId;
    /**
     * Filled by LoadWallTask before LoadPostTask starts, so the post fragment always gets a loaded
     * wall.
     */
    Wall wall;
	EditPostFragment postFragment;

    @Override
    public void onPostSendClick() {
        // Runs on the shared thread pool instead of AsyncTask's serial default executor.
        new SubmitPostTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    OnClickListener backListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Slides the screen in from the bottom; onBackPressed plays the reverse.
		overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
		setContentView(R.layout.frame_cactbar);

        // Both extras must be present, or nothing is loaded and the container stays empty.
        if (getIntent().hasExtra("default_post_id") && getIntent().hasExtra("default_wall_id")) {
            postId = getIntent().getStringExtra("default_post_id");
            wallId = getIntent().getStringExtra("default_wall_id");
            if (postId != null) {
                // After recreation the restored edit fragment is kept; otherwise the wall is loaded
                // first, then the post
                postFragment = (EditPostFragment) getSupportFragmentManager().findFragmentByTag("frame");
                if (postFragment == null)
                    new LoadWallTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }	
	}
	
	@Override
    public void onStart() {
	    
        // screenName and screenParams are set before super.onStart() is called; the id is null
        // when the extras were missing.
        screenName = "edit_post";
        screenParams.put("id", postId);        
        super.onStart();

        actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
    	actionBar.setActionbarTitleLabel(getResources().getString(R.string.label_EditPost_hint_EditPost));
    	actionBar.initActionbarActions();
    	actionBar.setActionbarPreviousActionClickListener(backListener);
        // No next action is shown; sending goes through onPostSendClick instead.
        actionBar.hideActionbarNextAction();
        
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
    }

    /**
     * Editing offers no camera handler and no picked media, so both callbacks return null.
     */
    @Override
    public OnClickListener getCameraClickListener() {
        return null;
    }
    
    @Override 
    public List<String> getSelectedMedia() {
        return null;
    }

}
