/*
 * Loads a wall invitation off the main thread and fills the invitation screen of
 * JoinWallInvitationActivity with it. doInBackground passes the wall id to fetchInvitation, which
 * asks ApiClient for a result bundle. onPostExecute hands that bundle to showInvitation unless the
 * activity is finishing or destroyed. A successful bundle carries a Wall whose title, inviter,
 * banner and privacy fill activity.invitationLayout and whose buttons then get listeners. A failed
 * bundle shows an error dialog chosen by its error code, and a null bundle closes the activity.
 * The nested listeners keep the task only to reach its activity.
 */
package com.tornerio.app.phone.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.util.CircleTransformation;
import com.squareup.picasso.Picasso;

class JoinWallInvitationTask extends AsyncTask<String,Void,Bundle> {

  final JoinWallInvitationActivity activity;

  JoinWallInvitationTask(JoinWallInvitationActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Bundle doInBackground(String... params) {
    return fetchInvitation(params);
  }

  @Override
  protected void onPostExecute(Bundle result) {
    // The result can arrive after the user has left, so views and dialogs are not touched on a
    // dying activity. isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), which is why the
    // version is checked before calling it.
    if (activity.isFinishing()
        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
      return;
    }
    showInvitation(result);
  }

  /**
   * Only params[0] is read, so execute must be given at least one argument. A null or empty id
   * skips the request and yields null, which showInvitation treats as a reason to close the
   * activity.
   */
  protected Bundle fetchInvitation(String... params) {
    String wallId = params[0];
    return TextUtils.isEmpty(wallId) ? null : new ApiClient(activity.getBaseContext()).getInvitation(wallId);
  }

  protected void showInvitation(final Bundle result) {
    if (result != null) {
      // A missing "result" flag counts as failure. If the flag is set but there is no "wall"
      // parcelable, nothing is filled in and neither button gets a listener.
      if (result.getBoolean("result", false)) {
        final Wall wall = result.getParcelable("wall");
        if (wall != null) {
          activity.invitedWallId = wall.getID();
          activity.invitationLayout.setWallTitle(wall.title);
          activity.invitationLayout.setInviteMessage(activity.getResources().getString(R.string.message_invite_by, wall.invitor.display_name));
          // The banner request is tagged with the activity, so Picasso pause, resume or cancel
          // calls made with that tag affect it as a group.
          Picasso.with(activity.getBaseContext()).load(wall.banner_image).tag(activity).into(activity.invitationLayout.getBannerImage());
          // The inviter's picture is loaded from the profile URL, made to fill its view,
          // center-cropped and then passed through CircleTransformation.
          Picasso.with(activity.getBaseContext()).load(UserUris.getProfileUrl(wall.invitor.getID())).fit().centerCrop().transform(new CircleTransformation()).into(activity.invitationLayout.getInvitorImage());
          // Both branches build the same message_invite_wall_type sentence; only the lowercased
          // privacy label and the icon differ.
          if (wall.is_public) {
            activity.invitationLayout.setPrivacyLabel(activity.getResources().getString(R.string.message_invite_wall_type, activity.getResources().getString(R.string.label_privacy_public).toLowerCase()));
            activity.invitationLayout.getPrivacyImage().setImageResource(R.drawable.state_public);
          } else {
            activity.invitationLayout.setPrivacyLabel(activity.getResources().getString(R.string.message_invite_wall_type, activity.getResources().getString(R.string.label_privacy_private).toLowerCase()));
            activity.invitationLayout.getPrivacyImage().setImageResource(R.drawable.state_private);
          }
          // The buttons become active only here, after the wall is known, because accepting needs
          // the Wall object to follow it.
          activity.invitationLayout.setLaterAction(new LaterActionListener(this));
          activity.invitationLayout.setAcceptAction(new AcceptActionListener(this, wall));
        }
      } else {
        // error_code defaults to -1 when it is absent, so a failure bundle without a code shows
        // the internal-error dialog. Code 1 shows the invalid-QR-code dialog. Any other code shows
        // nothing and leaves the activity open.
        int errorCode = result.getInt("error_code", -1);
        switch (errorCode) {
          case 1:
            // Both dialogs are non-cancelable, so the user can only leave through OK, whose
            // listener finishes the activity.
            new AlertDialog.Builder(activity)
                .setMessage(R.string.message_error_InvalidQRCodeError)
                .setPositiveButton(R.string.label_global_ok, new InvalidCodeOkListener(this))
                .setCancelable(false)
                .show();
            break;
          case -1:
            new AlertDialog.Builder(activity)
                .setMessage(R.string.message_error_InternalError)
                .setPositiveButton(R.string.label_global_ok, new InternalErrorOkListener(this))
                .setCancelable(false)
                .show();
            break;
          default:
            break;
        }
      }
    } else {
      // A null result, whether from an empty wall id or from ApiClient, closes the screen without
      // any message.
      activity.finish();
      System.gc();
    }
  }

  /**
   * Handles the Later button: it closes the invitation screen without joining.
   */
  static class LaterActionListener
    implements View.OnClickListener
  {
    final JoinWallInvitationTask joinTask;

    LaterActionListener(JoinWallInvitationTask task)
    {
      this.joinTask = task;
    }

    @Override
    public void onClick(View view)
    {
      this.joinTask.activity.finish();
      System.gc();
    }
  }

  /**
   * Handles the Accept button and holds the wall that was captured when the invitation was shown.
   */
  static class AcceptActionListener
    implements View.OnClickListener
  {
    final JoinWallInvitationTask joinTask;
    final Wall wall;

    AcceptActionListener(JoinWallInvitationTask task, Wall wall)
    {
      this.joinTask = task;
      this.wall = wall;
    }

    /**
     * Starts a FollowTask for this wall with true and the activity's joinListener. It uses the
     * shared thread pool, so it can run beside other tasks.
     */
    @Override
    public void onClick(View view)
    {
      new FollowTask(this.joinTask.activity, "wall", this.wall.getID(), 
        true, this.joinTask.activity.joinListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
  }

  /**
   * Handles OK on the invalid-code dialog by finishing the activity.
   */
  static class InvalidCodeOkListener
    implements DialogInterface.OnClickListener
  {
    final JoinWallInvitationTask joinTask;

    InvalidCodeOkListener(JoinWallInvitationTask task)
    {
      this.joinTask = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      this.joinTask.activity.finish();
      System.gc();
    }
  }

  /**
   * Handles OK on the internal-error dialog by finishing the activity.
   */
  static class InternalErrorOkListener
    implements DialogInterface.OnClickListener
  {
    final JoinWallInvitationTask joinTask;

    InternalErrorOkListener(JoinWallInvitationTask task)
    {
      this.joinTask = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      this.joinTask.activity.finish();
      System.gc();
    }
  }
}
