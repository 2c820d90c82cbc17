/*
 * Handles a tap on a notification row. The UserActivity bound to the row is read from the view's
 * tag. An unread item is marked read on the server in the background and shown as read at once.
 * The item's URL is then opened when it parses to a URI.
 */
package com.tornerio.app.phone.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.tornerio.app.core.models.UserActivity;
import com.tornerio.app.exlib.composited.user.NotificationView;
import com.tornerio.app.phone.tasks.MarkReadTask;
import com.tornerio.app.phone.util.AppHelper;

class ItemClickListener implements View.OnClickListener {

    final UserActivityAdapter adapter;

    ItemClickListener(UserActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View itemView) {
        UserActivity userActivity = (UserActivity) itemView.getTag();
        if (userActivity != null) {
            // Status 0 is the unread case. Setting status to 1 right away updates the row without
            // waiting for the task, and stops a second tap from sending the request again.
            if (userActivity.status == 0) {
                // Runs on the thread-pool executor, so it does not wait behind other AsyncTasks.
                // The arguments are the item id and the action name.
                new MarkReadTask(itemView.getContext(), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{userActivity.getID(), "read"});
                userActivity.status = 1;
                ((NotificationView) itemView).setReadState(userActivity.status == 1);
            }
            // Read marking has already happened at this point, even if the URL does not parse and
            // nothing opens.
            Uri uri = AppHelper.parseTornerioUri(userActivity.url);
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                adapter.startActivity(intent);
            }
        }
    }
}
