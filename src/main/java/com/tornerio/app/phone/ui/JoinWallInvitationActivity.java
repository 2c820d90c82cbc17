/*
 * Accepts a wall invitation opened by URI: the wall id comes from the URI path and a
 * JoinWallInvitationTask runs on the thread pool. joinListener handles the outcome. Success opens
 * the wall detail screen when a wall id is known, and failure shows a blocking error dialog.
 * Either way the activity finishes.
 */
package com.tornerio.app.phone.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.exlib.composited.wall.WallInvitationLayout;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.TaskCallback;
import com.tornerio.app.phone.util.LogUtils;

public class JoinWallInvitationActivity
        extends BaseActionbarActivity {

    private static final String TAG = LogUtils.getTagName(JoinWallInvitationActivity.class);

    String invitedWallId = null, wallId;
    WallInvitationLayout invitationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_join_wall_invitation);

        invitationLayout = (WallInvitationLayout) findViewById(R.id.id_wall_invitation);
        invitationLayout.setButtonLabels(R.string.option_accept, R.string.option_later);

        if (getIntent().getData() != null) {
            // Takes the second path segment: for a path /walls/42 the segments are walls and 42,
            // so wallId is 42. A path with fewer than two segments throws
            // IndexOutOfBoundsException.
            wallId = getIntent().getData().getPathSegments().get(1);

            // join group by background task
            new JoinWallInvitationTask(this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, wallId);
        }
    }

    TaskCallback joinListener = new TaskCallback() {
        @Override
        public void onSuccess() {

            // go to jump wall detail screen
            if (!TextUtils.isEmpty(invitedWallId)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(JoinWallInvitationActivity.this.invitedWallId));
                startActivity(intent);
            }

            JoinWallInvitationActivity.this.finish();
            System.gc();
        }

        @Override
        public void onFailure() {
            // Skips the dialog when the activity is finishing or destroyed, since showing it on a
            // dead window fails. isDestroyed exists only from API 17, so older devices check
            // isFinishing alone.
            if (isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(JoinWallInvitationActivity.this);

            // The dialog is not cancelable, so its OK button is the only way out, and that button
            // finishes the activity.
            builder.setMessage(R.string.message_error_InternalError)
                    .setPositiveButton(R.string.label_global_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JoinWallInvitationActivity.this.finish();
                                    System.gc();
                                }
                            })
                    .setCancelable(false)
                    .show();
        }

        // The error, share and like callbacks do nothing here, so only success and failure affect
        // this screen.
        @Override
        public void onError(String errorCode, String error) {

        }

        @Override
        public void onShared(String shareId) {

        }

        @Override
        public void onLiked(int currentCount) {

        }
    };
}
