package com.tornerio.app.phone.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.CircleTransformation;
import com.squareup.a.ad;

/**
 * Loads a wall invitation off the main thread and fills the activity's invitation layout with it.
 * params[0] is the wall id.
 */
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
    showInvitation(result);
  }

  protected Bundle fetchInvitation(String... params) {
    String wallId = params[0];
    // A null or empty wall id skips the request and yields null, which closes the activity in
    // showInvitation.
    return TextUtils.isEmpty(wallId) ? null : new ApiClient(activity.getBaseContext()).getInvitation(wallId);
  }

  protected void showInvitation(final Bundle result) {
    if (result != null) {
      // A missing "result" flag counts as failure and falls through to the error branch.
      if (result.getBoolean("result", false)) {
        final Wall wall = result.getParcelable("wall");
        if (wall != null) {
          activity.redirectUrl = wall.getID();
          activity.invitationLayout.setWallTitle(wall.title);
          activity.invitationLayout.setInviteMessage(activity.getResources().getString(R.string.message_invite_by, wall.invitor.display_name));
          ad.a(activity.getBaseContext()).a(wall.banner_image).a(activity).a(activity.invitationLayout.getBannerImage());
          ad.a(activity.getBaseContext()).a(UserUris.getProfileUrl(wall.invitor.getID())).a().c().a(new CircleTransformation()).a(activity.invitationLayout.getInvitorImage());
          if (wall.is_public) {
            activity.invitationLayout.setPrivacyLabel(activity.getResources().getString(R.string.message_invite_wall_type, activity.getResources().getString(R.string.label_privacy_public).toLowerCase()));
            activity.invitationLayout.getPrivacyImage().setImageResource(R.drawable.state_public);
          } else {
            activity.invitationLayout.setPrivacyLabel(activity.getResources().getString(R.string.message_invite_wall_type, activity.getResources().getString(R.string.label_privacy_private).toLowerCase()));
            activity.invitationLayout.getPrivacyImage().setImageResource(R.drawable.state_private);
          }
          // The later and accept actions are only attached once a wall has been read from the
          // bundle.
          activity.invitationLayout.setLaterAction(new LaterActionListener(this));
          activity.invitationLayout.setAcceptAction(new AcceptActionListener(this, wall));
        }
      } else {
        // A missing error code reads as -1 and gets the internal-error dialog. Codes other than 1
        // and -1 show nothing and leave the screen as it is.
        int errorCode = result.getInt("error_code", -1);
        switch (errorCode) {
          case 1:
            // The dialog cannot be cancelled, so OK is the only way out of it.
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
      // A null result, from an empty wall id or from the client, closes the activity with no
      // message.
      activity.finish();
      System.gc();
    }
  }
}
