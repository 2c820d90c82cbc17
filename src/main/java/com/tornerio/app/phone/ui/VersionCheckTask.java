/*
 * Compares the latest version name from ApiClient with the installed app's versionName and shows
 * an update dialog on TabsActivity when the remote one is newer. doInBackground fetches the
 * string, and onPostExecute passes it to checkForUpdate on the main thread. Both strings are split
 * on dots, and their parts are compared one by one as integers. A newer part before the last
 * common position sets activity.updateAvailable and leads to a non-cancelable dialog without an OK
 * button. A newer last common part alone gives a dialog that also has an OK button.
 */
package com.tornerio.app.phone.ui;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class VersionCheckTask extends AsyncTask<Void,Void,String> {

  final TabsActivity activity;

  VersionCheckTask(TabsActivity activity) {
    this.activity = activity;
  }

  @Override
  protected String doInBackground(Void... params) {
    return fetchLatestVersion(params);
  }

  @Override
  protected void onPostExecute(String result) {
    checkForUpdate(result);
  }

  protected String fetchLatestVersion(Void... params) {
    return new ApiClient(activity).getLatestVersion();
  }

  protected void checkForUpdate(String result) {
    // The empty defaults make the length check below fail when the package lookup throws.
    String[] remoteVersionNumArray = new String[]{};
    String[] actualVersionNumArray = new String[]{};
    if (!activity.isFinishing() && result != null) {
      Log.i(TabsActivity.TAG, "onPostExecute: version = " + result);
      remoteVersionNumArray = result.split("\\.");
      try {
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        actualVersionNumArray = version.split("\\.");
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

      if (remoteVersionNumArray.length > 0 && actualVersionNumArray.length > 0) {
        try {
        // Only the first min(remote, local) parts are compared. For example, remote 2.4.1 against
        // local 2.3 compares 2 with 2, then 4 with 3 as the last common part, which shows the
        // dialog that has OK.
        for (int index = 0; index < Math.min(remoteVersionNumArray.length, actualVersionNumArray.length); index++) {
          if (index != Math.min(remoteVersionNumArray.length, actualVersionNumArray.length) - 1) {
            if (Integer.valueOf(remoteVersionNumArray[index]) > Integer.valueOf(actualVersionNumArray[index])) {
              activity.updateAvailable = true;
            } else if (Integer.valueOf(remoteVersionNumArray[index]) < Integer.valueOf(actualVersionNumArray[index])) {
              // A smaller earlier part means the installed version is ahead. Setting index to the
              // bound ends the loop once it is incremented.
              index = Math.min(remoteVersionNumArray.length, actualVersionNumArray.length);
            }
          } else if (!actualVersionNumArray[index].equalsIgnoreCase("debug")) {
            if (Integer.valueOf(remoteVersionNumArray[index]) > Integer.valueOf(actualVersionNumArray[index])) {
              if (!activity.isFinishing())
                new AlertDialog.Builder(activity)
                    .setTitle(activity.getResources().getString(R.string.all_dialog_new_release_text))
                    .setPositiveButton(activity.getResources().getString(R.string.all_dialog_new_release_update_now), new UpdateDialogListener(this))
                    .setCancelable(false)
                    .setNegativeButton(activity.getResources().getString(R.string.label_global_ok), null)
                    .show();
            }
          }
          if (activity.updateAvailable) {
            break;
          }
        }
        } catch (NumberFormatException e) {
          // A non-numeric part stops the comparison, but an updateAvailable flag that was already
          // set still leads to the dialog below.
          Log.w(TabsActivity.TAG, "onPostExecute: version is not numeric", e);
        }

        // This dialog has no negative button, and its cancel and key events go to their own
        // listeners.
        if (activity.updateAvailable) {
          if (!activity.isFinishing())
            new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.all_dialog_new_release_text))
                .setPositiveButton(activity.getResources().getString(R.string.all_dialog_new_release_update_now), new UpdateRequiredListener(this))
                .setCancelable(false)
                .setOnCancelListener(new CancelDismissListener(this))
                .setOnKeyListener(new KeyDismissListener(this))
                .show();
        }
      }

    }
  }
}
