/*
 * Sends a rename request off the main thread while a progress dialog that cannot be cancelled
 * covers the screen. onPreExecute shows the progress, doInBackground stores the name and calls
 * ApiClient.changeWallName, and onPostExecute passes the response text to showResult, which either
 * updates the fragment or shows an error alert.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class WallNameUpdateTask
  extends AsyncTask<String, Integer, String>
{
  /**
   * Set on the background thread and read in showResult after the task ends, so the name applied
   * is exactly the one that was sent.
   */
  String name;
  ProgressDialog progress;
  final WallNameSetListener setListener;
  final DialogInterface dialog;
  
  WallNameUpdateTask(WallNameSetListener paramWallNameSetListener, DialogInterface paramDialogInterface)
  {
    this.setListener = paramWallNameSetListener;
    this.dialog = paramDialogInterface;
  }
  
  @Override
  protected String doInBackground(String... paramVarArgs)
  {
    return updateWallName(paramVarArgs);
  }
  
  @Override
  protected void onPostExecute(String paramString)
  {
    showResult(paramString);
  }
  
  @Override
  protected void onPreExecute()
  {
    this.progress = new ProgressDialog(this.setListener.clickListener.fragment.getContext(), R.style.TransparentProgressDialog);
    // Back cannot dismiss the progress while the request runs, so only showResult closes it.
    this.progress.setCancelable(false);
    this.progress.show();
  }
  
  protected String updateWallName(String... paramVarArgs)
  {
    this.name = paramVarArgs[0];
    return new ApiClient(this.setListener.clickListener.fragment.getContext()).changeWallName(this.setListener.clickListener.fragment.wall.id, this.name);
  }
  
  // The server answers "true" on success, "409" when the name is taken and "400" for invalid characters.
  protected void showResult(String paramString)
  {
    this.progress.dismiss();
    // Matches "true" in any letter case; a response other than true, "409" or "400" only closes
    // the progress and shows nothing.
    if (paramString.equalsIgnoreCase(String.valueOf(true)))
    {
      // The row label and wall.name both take the new value.
      this.setListener.clickListener.fragment.wall.name = this.name;
      this.setListener.clickListener.fragment.setWallNameContent("@" + this.name);
      // This is the rename dialog passed in by WallNameSetListener.
      this.dialog.dismiss();
    }
    else if (paramString.equalsIgnoreCase("409"))
    {
      new AlertDialog.Builder(this.setListener.clickListener.fragment.getActivity()).setTitle(R.string.label_edit_wall_fragment_wall_name_error_title).setMessage(R.string.label_edit_wall_fragment_wall_name_conflict_error).setPositiveButton(R.string.label_global_ok, new WallNameConflictDismissListener(this)).show();
    }
    else if (paramString.equalsIgnoreCase("400"))
    {
      new AlertDialog.Builder(this.setListener.clickListener.fragment.getActivity()).setTitle(R.string.label_edit_wall_fragment_wall_name_error_title).setMessage(R.string.label_edit_wall_fragment_wall_name_character_error).setPositiveButton(R.string.label_global_ok, new WallNameCharacterDismissListener(this)).show();
    }
  }
}
