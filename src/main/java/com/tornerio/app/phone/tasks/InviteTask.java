/*
 * Builds an invite link in the background. Then, on the main thread, it copies the link to the
 * clipboard and shows an invitation dialog whose button shares the link through the chosen
 * channel. buildInviteLink picks the link from type, and shareInvite uses it: a null link ends in
 * onFailure, and any other link ends in onShared. The channel string picks both the dialog texts
 * and the share target. The listener stays NO_OP, since the constructor takes none.
 */
package com.tornerio.app.phone.tasks;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.widget.InvitationDialog;
import com.tornerio.app.phone.R;

public class InviteTask extends AsyncTask<Void, Void, String> {

    Context context;
    Activity activity;
    FragmentManager fragmentManager;
    /**
     * "user" or "wall", in any case, produce a link; any other value produces null and so
     * onFailure.
     */
    String type;
    String targetId;
    /**
     * Must be non-null, because shareInvite calls equalsIgnoreCase on it; "facebook", "whatsapp",
     * "line" and "others" get special handling.
     */
    String channel;

    TaskCallback listener = TaskCallback.NO_OP;

    public InviteTask(Activity activity, FragmentManager fragmentManager, String type, String targetId, String channel) {
        this.activity = activity;
        // The base context serves resources, the clipboard and the API client, while the activity
        // itself launches the share intents.
        this.context = this.activity.getBaseContext();
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.targetId = targetId;
        this.channel = channel;
    }

    @Override
    protected String doInBackground(Void... params) {
        return buildInviteLink();
    }

    @Override
    protected void onPostExecute(String result) {
        shareInvite(result);
    }

    protected String buildInviteLink() {
        String link = null;
        if (type.equalsIgnoreCase("user")) {
            // A user invite uses a fixed message from resources, so no request is made.
            link = context.getResources().getString(R.string.message_invite_user);
        } else if (type.equalsIgnoreCase("wall")) {
            // A wall invite asks the server for a link for this target and channel; a null reply
            // leads to onFailure.
            link = new ApiClient(context).getInviteLink(type, targetId, channel);
        }
        return link;
    }

    protected void shareInvite(String link) {
        if (link != null) {
            //// remove a previous invitation dialog
            Fragment prev = fragmentManager.findFragmentByTag("invitation_dialog");
            if (prev != null) {
                // commitAllowingStateLoss lets the change go through even after the activity's
                // state was saved, as can happen when the task finishes late; the change may then
                // be lost on restore.
                fragmentManager.beginTransaction().remove(prev).commitAllowingStateLoss();
            }

            //// set clipboard item
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The link is copied before the dialog shows, so it is on the clipboard even if the
            // share button is never pressed.
            ClipData clipData = ClipData.newPlainText("link", link);
            clipboard.setPrimaryClip(clipData);
            //// set texts
            String channelTitle = channel;
            // Known channels get a display title; any other channel is shown as given, so "sms"
            // stays "sms".
            if (channelTitle.equalsIgnoreCase("facebook")) {
                channelTitle = "Facebook Messenger";
            } else if (channelTitle.equalsIgnoreCase("whatsapp")) {
                channelTitle = "Whatsapp";
            } else if (channelTitle.equalsIgnoreCase("line")) {
                channelTitle = "LINE";
            }
            // Final copies let the anonymous click listener read the link and the channel.
            final String tempLink = link;
            final String tempChannel = channel;
            // "others" uses texts without a channel name; every other channel fills its title into
            // the format string.
            String message = channel.equalsIgnoreCase("others")
                    ? context.getResources()
                    .getString(R.string.label_InviteFriends_message_ShareLinkOthersProcessed)
                    : context.getResources()
                    .getString(R.string.label_InviteFriends_message_ShareLinkProcessed, channelTitle);
            String positiveText = channel.equalsIgnoreCase("others")
                    ? context.getResources()
                    .getString(R.string.label_InviteFriends_action_GoToOthers)
                    : context.getResources()
                    .getString(R.string.label_InviteFriends_action_GoToAPP, channelTitle);

            InvitationDialog invitationDialog = new InvitationDialog();
            invitationDialog.configure(tempLink, message, positiveText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each named channel sends the link as plain text directly to one app
                            // package, without a chooser.
                            if (tempChannel.equalsIgnoreCase("facebook")) {
                                Intent intent = new Intent();
                                intent.setPackage("com.facebook.orca");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, tempLink);
                                activity.startActivity(intent);
                            } else if (tempChannel.equalsIgnoreCase("whatsapp")) {
                                Intent intent = new Intent();
                                intent.setPackage("com.whatsapp");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, tempLink);
                                activity.startActivity(intent);
                            } else if (tempChannel.equalsIgnoreCase("line")) {
                                Intent intent = new Intent();
                                intent.setPackage("jp.naver.line.android");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, tempLink);
                                activity.startActivity(intent);
                            } else {
                                // Any other channel, including "others", opens the system chooser
                                // so the user picks the app.
                                Intent intent = new Intent();
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, tempLink);
                                activity.startActivity(Intent.createChooser(intent, "Share via:"));
                            }
                        }
                    }
            );
            // Adds the dialog under the tag that the removal above looks for.
            fragmentManager.beginTransaction().add(invitationDialog, "invitation_dialog").commitAllowingStateLoss();

            // onShared fires as soon as the dialog is queued, before the user has shared anything.
            listener.onShared(link);
        } else {
            listener.onFailure();
        }
    }
}
