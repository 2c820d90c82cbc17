/*
 * Loads the fragment's wall by wallId off the main thread, then fills the wall header, share menu,
 * follow or edit control and hashtag header from it. The result is kept in WallFragment fields:
 * wall, showEditTutorial, moreDialog, sectionTitle and headerHolder. Because these persist across
 * runs, a repeated load reuses the dialog and list headers instead of adding them again. A host
 * WallHostFragment gets the same wall and its writable flag. The last step passes the wall to
 * fragment.listener.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.button.TextButton;
import com.tornerio.app.exlib.widget.DialogColumnView;
import com.tornerio.app.exlib.widget.FlowLayout;
import com.tornerio.app.exlib.widget.SectionTitleView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.edit_wall.EditWallActivity;
import com.squareup.picasso.Picasso;

class WallLoadTask extends AsyncTask<Void, Void, Wall> {

    final WallFragment fragment;

    WallLoadTask(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Wall doInBackground(Void... args) {
        return loadWall(args);
    }

    @Override
    protected void onPostExecute(Wall wall) {
        showWall(wall);
    }

    protected Wall loadWall(Void... args) {
        ApiClient apiClient = new ApiClient(fragment.context);
        return apiClient.getWall(fragment.wallId);
    }

    /**
     * Runs on the main thread. A null wall skips every step, including the onWallUpdated callback,
     * so the screen keeps its previous state.
     */
    protected void showWall(Wall wall) {
        if (wall != null) {
            Log.i(WallFragment.TAG, "onPostExecute: getWall finish");
            fragment.wall = wall;
            // When nested in a WallHostFragment, the host's wall and writable state follow this
            // fragment; with any other parent the host step is skipped.
            if (fragment.getParentFragment() instanceof WallHostFragment) {
                ((WallHostFragment) fragment.getParentFragment()).wall = fragment.wall;
                ((WallHostFragment) fragment.getParentFragment()).setWritable(fragment.wall.is_writable);
            }
            // The flag is true only when the current user created the wall. Later it decides the
            // tutorial, the promote entry and whether the follow control becomes an edit button.
            fragment.showEditTutorial = AppPreferences.isCurrentUser(fragment.context, wall.creator.uid);
            // The tutorial hint needs both creator status and the stored preference. INVISIBLE
            // hides it but keeps its space in the header layout.
            if ( fragment.showEditTutorial && AppPreferences.isWallEditTutorial(fragment.getContext())) {
                fragment.wallHeader.setEditWallTutorialVisibility(View.VISIBLE);
            }else {
                fragment.wallHeader.setEditWallTutorialVisibility(View.INVISIBLE);
            }
            fragment.wallHeader.setWallTitleLable(wall.title);
            fragment.wallHeader.showEditAction(wall.getID(), fragment.showEditTutorial, wall.is_following);
            Picasso.with(fragment.context).load(wall.banner_image).placeholder(R.drawable.all_user_banner_placeholder_1024dp).tag(fragment).into(fragment.wallHeader.getBannerImage());
            // The label falls back to the id when the name is empty: name "" with id 42 gives
            // "@42", while name "cafe" gives "@cafe".
            if (TextUtils.isEmpty(wall.name)) {
                fragment.wallHeader.setWallIDLabel("@" + wall.getID());
            } else {
                fragment.wallHeader.setWallIDLabel("@" + wall.name);
            }
            fragment.wallHeader.setPrivate(!wall.is_public);
            // Posts, photos and followers counts go to the header in that order.
            fragment.wallHeader.setCategoryCounts(wall.posts_count, wall.photos_count, wall.followers_count);
            // container for the share dialog entries, filled on first click
            final LinearLayout layout = new LinearLayout(fragment.context);
            // The layout fills the dialog's width and wraps its entries' height, and the entries
            // stack vertically.
            layout.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            // The listener is chosen once per load by is_public. Public walls offer share, copy
            // link and invite, plus promote for the creator; other walls offer only invite.
            if (fragment.wall.is_public) {
                fragment.wallHeader.setShareClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clicks do nothing until the fragment has a wall id.
                        if (!TextUtils.isEmpty(fragment.wallId)) {
                            // Entries are added only while the layout is empty, so repeated clicks
                            // show the same menu instead of stacking duplicates.
                            if (layout.getChildCount() == 0) {
                                layout.addView(new DialogColumnView(fragment.getContext(), fragment.getString(R.string.action_ShareToFacebook), null, fragment.shareClickListener));
                                layout.addView(new DialogColumnView(fragment.getContext(), fragment.getString(R.string.action_copyLink), null, fragment.copyLinkClickListener));
                                layout.addView(new DialogColumnView(fragment.getContext(), fragment.getString(R.string.label_InviteFriends_InviteFriends), null, fragment.inviteClickListener));
                                if (fragment.showEditTutorial) {
                                    if(fragment.wall.is_public)
                                        layout.addView(fragment.createMenuItem(fragment.getString(R.string.wall_fragment_promote_wall), null, fragment.promoteClickListener));
                                }
                            }
                            // The dialog is built on the first click and kept on the fragment, so
                            // later clicks reuse it.
                            if (fragment.moreDialog == null) {
                                fragment.moreDialog = new AlertDialog.Builder(fragment.context)
                                        .setView(layout).create();
                            }
                            // The bottom gravity and animation are applied before every show, so
                            // the menu always slides up from the bottom of the screen.
                            fragment.moreDialog.getWindow().setWindowAnimations(R.style.GeneralDialogAnimation);
                            fragment.moreDialog.getWindow().setGravity(Gravity.BOTTOM);
                            fragment.moreDialog.show();
                        }
                    }
                });
            }else {
                fragment.wallHeader.setShareClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(fragment.wallId)) {
                            if (layout.getChildCount() == 0) {
                                // A non-public wall gets just the invite entry, which is added
                                // once, like the public menu.
                                layout.addView(new DialogColumnView(fragment.getContext(), fragment.getString(R.string.label_InviteFriends_InviteFriends), null, fragment.inviteClickListener));
                            }
                            if (fragment.moreDialog == null) {
                                fragment.moreDialog = new AlertDialog.Builder(fragment.context)
                                        .setView(layout).create();
                            }
                            fragment.moreDialog.getWindow().setWindowAnimations(R.style.GeneralDialogAnimation); //set dialog bottom animation
                            fragment.moreDialog.getWindow().setGravity(Gravity.BOTTOM);
                            fragment.moreDialog.show();
                        }
                    }
                });
            }
            // For the creator, the follow control is forced into its "on" state and opens
            // EditWallActivity with this wall id instead of toggling follow.
            if(fragment.wall != null && fragment.showEditTutorial) {
                fragment.wallHeader.setWallFollowState(true);
                fragment.wallHeader.setWallFollowStateOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(fragment.getActivity(), EditWallActivity.class);
                        intent.putExtra("default_wall_id", fragment.wallId);
                        fragment.startActivity(intent);
                        Analytics.trackClick(fragment.screenName, "edit_wall", "wall_header");
                    }
                });
            }else if(fragment.wall != null && !fragment.showEditTutorial){
                fragment.wallHeader.setFollowOnState(fragment.getResources().getString(R.string.state_follow_on), -1, null);
                fragment.wallHeader.setWallFollowStateOnClick(fragment.unfollowClickListener);

                fragment.wallHeader.setFollowOffState(fragment.getResources().getString(R.string.state_follow_off), -1, null);
                fragment.wallHeader.setWallFollowStateOffClick(fragment.followClickListener);

                fragment.wallHeader.setWallFollowState(fragment.wall.is_following);
            }
            // A null hashtags list skips this whole step; an empty list still builds the headers
            // but adds no buttons.
            if (wall.hashtags != null) {
                // Headers are added only once, checked through sectionTitle, because addHeaderView
                // on each reload would stack duplicate sections.
                if (fragment.sectionTitle == null) {
                    fragment.sectionTitle = new SectionTitleView(fragment.context);
                    fragment.sectionTitle.setTitleText(R.string.wall_fragment_section_tags);
                    fragment.listView.addHeaderView(fragment.sectionTitle);

                    fragment.headerHolder = new FlowLayout(fragment.context);
                    fragment.headerHolder.setBackgroundColor(fragment.getResources().getColor(R.color.app_background));
                    fragment.headerHolder.setPadding(
                            fragment.getResources().getDimensionPixelOffset(R.dimen.wall_hashtags_view_padding), 0,
                            fragment.getResources().getDimensionPixelOffset(R.dimen.wall_hashtags_view_padding), 0
                    );
                    fragment.listView.addHeaderView(fragment.headerHolder);
                }

                // Clearing the old buttons first makes a reload replace the tags instead of
                // appending to them.
                fragment.headerHolder.removeAllViews();
                for (String hashtag : wall.hashtags) {
                    TextButton hashtagButton = new TextButton(fragment.context);
                    hashtagButton.setPadding(
                            fragment.getResources().getDimensionPixelSize(R.dimen.hashtag_button_margin),
                            fragment.getResources().getDimensionPixelSize(R.dimen.hashtag_button_margin),
                            fragment.getResources().getDimensionPixelSize(R.dimen.hashtag_button_margin),
                            fragment.getResources().getDimensionPixelSize(R.dimen.hashtag_button_margin)
                    );
                    // The hashtag is the format argument of the prefix string resource.
                    hashtagButton.setButtonText(fragment.getResources().getString(R.string.all_hashtag_prefix, hashtag));
                    hashtagButton.setButtonBackground(fragment.getResources().getDrawable(R.drawable.selector_wall_hashtag));
                    hashtagButton.setButtonTextStyle(R.style.TextStyle_Medium);
                    // The hashtag rides along as the button's tag, so the one shared listener can
                    // tell which tag was tapped.
                    hashtagButton.setButtonClickAndTag(fragment.hashtagClickListener, hashtag);
                    fragment.headerHolder.addView(hashtagButton);
                }
            }
            // The listener is called only after every header update, so it receives a wall that is
            // already on screen.
            fragment.listener.onWallUpdated(wall, wall.getID(), wall.title, wall.is_writable);
        }
    }
}
