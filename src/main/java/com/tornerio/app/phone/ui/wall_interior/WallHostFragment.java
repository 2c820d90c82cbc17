/*
 * Hosts a wall's pages as child fragments under an action bar drawn over them, and sends the add
 * action to the post editor. onCreate takes the wall id from the base class's uri. onCreateView
 * sets up the bar and opens the master page, and selectPage builds a page through createPage the
 * first time its tag is asked for. setWritable, setHeaderAlpha and onActivityResult change the bar
 * or the master page after that, and each one checks that its target exists first.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.exlib.actionbar.DualImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;

/**
 * Hosts the pages of one wall under a DualImageActionBar laid over them: "master" (the wall's
 * posts), "photos" and "followers". Pages are added on first use and then switched with hide and
 * show, so the master page loads once. The add action shows only while the wall is writable.
 */
public class WallHostFragment extends BaseListFragment {

    /**
     * Child fragment tags; a tag's index here is the value currentPage takes when selectPage shows
     * that page.
     */
    static final String[] PAGES = new String[]{"master", "photos", "followers"};

    /**
     * Filled in from outside this class; until it is set the add action does nothing, even when
     * writable is true.
     */
    public Wall wall;
    DualImageActionBar actionBar;
    /**
     * Stays null when the fragment has no uri, and then the photos page gets a null EXTRA_ID.
     */
    String wallId;
    /**
     * Starts false, so the add icon stays hidden until setWritable(true) is called.
     */
    boolean writable = false;
    int currentPage = 0;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    View.OnClickListener addPostClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both checks are needed, because the add icon can still be tapped in the moment
            // before setWritable(false) takes effect or before wall is assigned.
            if (wall != null && writable) {
                Intent intent = new Intent(getActivity(), CreatePostActivityNew.class);
                intent.putExtra("wall", wall);
                intent.putExtra("default_wall_id", wall.getID());
                intent.putExtra("default_wall_title", wall.title);
                new AddPostTask(WallHostFragment.this, getContext(), intent, screenName);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (uri != null) {
            wallId = WallUris.getWallId(uri);
        }
    }

    @Override
    public void onStart() {
        // Set before super.onStart so the base class already has this screen's name while it runs.
        screenName = "wall";
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.frame_dual_image_actionbar_over, null);
        actionBar = (DualImageActionBar) view.findViewById(R.id.id_actionbar);

        actionBar.setBackgroundColor(getResources().getColor(R.color.black60));
        // The bar starts fully transparent over the page, and setHeaderAlpha makes it opaque as
        // the master page scrolls.
        actionBar.setActionBarAlpha(0);
        actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
        actionBar.setActionbarPreviousActionClickListener(backClickListener);
        actionBar.setActionbarNextLeftActionImageResource(null);
        actionBar.setActionbarNextRightActionClickListener(addPostClickListener);
        // A setWritable call made before the view existed only stored the flag, so the stored
        // value is applied to the new bar here.
        setWritable(writable);

        // The child fragment manager keeps its pages when the view is recreated, so the master
        // page is added only when no fragment with its tag exists; otherwise a second copy would
        // be stacked.
        if (getChildFragmentManager().findFragmentByTag(PAGES[0]) == null) {
            selectPage(PAGES[0]);
        }
        return view;
    }

    /**
     * Shows the add action while the wall can be written to, and hides it otherwise.
     */
    public void setWritable(boolean writable) {
        this.writable = writable;
        if (actionBar != null) {
            // Passing null removes the image, which is how the add action is hidden.
            actionBar.setActionbarNextRightActionImageResource(writable ? Integer.valueOf(R.drawable.all_add_48dp) : null);
        }
    }

    /**
     * 2561 follows the post editor that the add action opens: on RESULT_OK the wall's posts reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast holds because createPage builds a WallFragment for the master tag.
        if (requestCode == 2561 && resultCode == Activity.RESULT_OK) {
            ((WallFragment) getChildFragmentManager().findFragmentByTag(PAGES[0])).loadPosts();
        }
    }

    /**
     * Fades the bar's background as the master page scrolls.
     */
    @Override
    protected void setHeaderAlpha(double alpha) {
        if (actionBar != null) {
            actionBar.setActionBarAlpha(alpha);
        }
    }

    /**
     * 0 is the master page, 1 photos, 2 followers.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Adds or shows the requested page and hides every other existing page, all in one
     * transaction. For example, selecting "photos" when only the master page exists hides master,
     * adds a MediaGridFragment tagged "photos" and sets currentPage to 1. A name not in PAGES
     * hides every page and leaves currentPage as it was.
     */
    public void selectPage(String page) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < PAGES.length; i++) {
            Fragment f = fm.findFragmentByTag(PAGES[i]);
            if (PAGES[i].equals(page)) {
                if (f == null) {
                    transaction.add(R.id.id_container, createPage(page), page);
                } else {
                    transaction.show(f);
                }
                currentPage = i;
            } else if (f != null) {
                transaction.hide(f);
            }
        }
        transaction.commit();
    }

    /**
     * Every page gets the arguments parsed from the host's uri, or an empty Bundle when that gives
     * null. Any name other than "photos" or "followers" produces a WallFragment.
     */
    Fragment createPage(String page) {
        Fragment fragment;
        Bundle args = AppHelper.bundleFromUri(uri);
        if (args == null) {
            args = new Bundle();
        }
        if (page.equals("photos")) {
            fragment = new MediaGridFragment();
            // Only the photos page is given the wall id explicitly; the followers page has only
            // its type added to the uri arguments.
            args.putString("EXTRA_TYPE", "wall");
            args.putString("EXTRA_ID", wallId);
        } else if (page.equals("followers")) {
            fragment = new WallFollowersFragment();
            args.putString("EXTRA_TYPE", "followers");
        } else {
            fragment = new WallFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }
}
