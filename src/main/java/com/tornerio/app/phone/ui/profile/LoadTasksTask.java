/*
 * Fetches the user's pending tasks through ApiClient.getTasks on a worker thread and, on the main
 * thread, shows or hides HomeFragment's task frame. Only a "FOLLOW_WALLS" task anywhere in the
 * list shows something. In that case a BlockerFragment with a welcome title, a description and a
 * button is built once, kept in HomeFragment.welcomeFragment, and added to the activity's tabs
 * container under the tag "tasks". Its button opens the follow-walls task with code 259, and
 * HomeFragment removes the blocker when that task returns RESULT_OK.
 */
package com.tornerio.app.phone.ui.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.blocker.BlockerFragment;
import com.tornerio.app.phone.R;

import java.util.List;

class LoadTasksTask extends AsyncTask<Void, Void, Bundle> {
    final HomeFragment homeFragment;

    LoadTasksTask(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        return loadTasks(params);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        handleTasksResult(result);
    }

    protected Bundle loadTasks(Void... params) {
        ApiClient client = new ApiClient(homeFragment.context);
        return client.getTasks();
    }

    protected void handleTasksResult(Bundle result) {

        // A missing bundle or a false or absent "result" flag hides the frame.
        if (result == null || result.getBoolean("result", false) == false) {
            homeFragment.taskFrame.setVisibility(View.GONE);
            return;
        }

        List<String> tasks = result.getStringArrayList("tasks");
        // A null or empty task list hides the frame as well.
        if (tasks == null || tasks.size() == 0) {
            homeFragment.taskFrame.setVisibility(View.GONE);
            return;
        }

        String firstTask = tasks.get(0);

        // The task is matched anywhere in the list, not only in first position.
        if (tasks.contains("FOLLOW_WALLS")) {
            homeFragment.taskFrame.setVisibility(View.VISIBLE);

            // nothing to do while the welcome fragment is already shown
            if (homeFragment.welcomeFragment != null && homeFragment.welcomeFragment.isAdded()) {
                return;
            } else {
                // An existing but detached blocker is reused with its title, text and button as
                // first set.
                if (homeFragment.welcomeFragment == null) {
                    homeFragment.welcomeFragment = new BlockerFragment();
                    ((BlockerFragment) homeFragment.welcomeFragment).setTitle(homeFragment.getString(R.string.app_welcome));
                    ((BlockerFragment) homeFragment.welcomeFragment).setDescription(homeFragment.getString(R.string.message_info_FollowWallTaskDescription));
                    ((BlockerFragment) homeFragment.welcomeFragment).setAction(homeFragment.getString(R.string.label_button_GetInspired), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            homeFragment.openFollowWallsTask();
                        }
                    });
                }
                // The blocker goes into the activity's id_frame_tabs container, not into
                // taskFrame, which is only made visible.
                homeFragment.getActivity().getSupportFragmentManager().beginTransaction().add(R.id.id_frame_tabs, homeFragment.welcomeFragment, "tasks").commit();
            }

        } else {
            homeFragment.taskFrame.setVisibility(View.GONE);
        }
    }
}
