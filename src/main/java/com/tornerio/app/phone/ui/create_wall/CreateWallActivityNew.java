/*
 * Hosts the new-wall flow. CreateWallFragment holds the form, and the category and privacy pages
 * are pushed on top of it in the same container with back-stack entries. The activity keeps the
 * latest form values, which are pushed to it through onWallDataChanged. It enables the Done action
 * only while the title is non-empty and rewires the action bar whenever the back-stack depth
 * changes. Done runs CreateWallTask, which reads these fields and finishes the activity with its
 * result.
 */
package com.tornerio.app.phone.ui.create_wall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;

import java.util.List;

public class CreateWallActivityNew extends BaseActionbarActivity
        implements CreateWallCallback, CategorySelectListener,PrivacyCallback {
    LabelActionBar actionBar;
    /**
     * These hold the latest values from the form and its sub-pages; CreateWallTask reads title,
     * description, category, tags, isPublic and privacyValue from here.
     */
    String category;
    String categoryTitle;
    String categorySubtitle;
    String title;
    String description;
    List<String> tags;
    boolean isPublic;
    String privacyValue;

    private CreateWallFragment wallFragment;
    private Fragment categoryFragment;
    private PrivacyFragment privacyFragment;

    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View cancel) {
            Intent i = new Intent();
            setResult(Activity.RESULT_CANCELED, i);
            finish();
        }
    };

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View back) {
            getSupportFragmentManager().popBackStack();
        }
    };


    /**
     * Sub-page titles are set when a page is pushed; only the return to depth 0 restores the form
     * title here.
     */
    FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Depth 0 is the main form, depth 1 a pushed sub-page.
            switch (getSupportFragmentManager().getBackStackEntryCount()) {
                case 0:
                    actionBar.setActionbarTitleLabel(getString(R.string.label_newwall_title));
                    actionBar.setActionbarNextVisibility(View.VISIBLE);
                    actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
                    actionBar.setActionbarPreviousActionClickListener(dismissClickListener);
                    break;

                case 1:
                    actionBar.setActionbarNextVisibility(View.INVISIBLE);
                    actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
                    actionBar.setActionbarPreviousActionClickListener(backClickListener);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_cactbar);

        actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);


        // Set up the action bar.
        actionBar.setActionbarTitleLabel(getResources().getString(R.string.label_newwall_title));
        actionBar.initActionbarActions();
        actionBar.setActionbarNextLabel(getResources().getString(R.string.label_global_done));
        actionBar.setActionbarNextActionClickListener(doneClickListener);
        actionBar.setActionbarNextVisibility(View.VISIBLE);
        // Done starts disabled because the title is still empty; onWallDataChanged enables it once
        // a title exists.
        actionBar.applyDisabledState();
        actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
        actionBar.setActionbarPreviousActionClickListener(dismissClickListener);

        // Set up listeners.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // Show default Fragment.
        showContentFragment();
    }

    @Override
    protected void onStart() {
        // Assigned before super.onStart(), so it is already set while the base class's onStart
        // runs.
        screenName = "create_wall";
        super.onStart();

    }

    @Override
    public void onCategorySelected(String category, String categoryTitle) {
        this.category = category;
        this.categoryTitle = categoryTitle;
        // A pick from the list supplies no subtitle, so any earlier one is cleared.
        categorySubtitle = "";
        wallFragment.updateDetails(this.category, this.categoryTitle, categorySubtitle);

        // Pops the category page and returns to the form.
        getSupportFragmentManager().popBackStack();
    }

    public void showContentFragment() {
        if (wallFragment == null) {
            // Reuses a form fragment that the FragmentManager restored under the "content" tag
            // after recreation, so a second copy is not added.
            wallFragment = (CreateWallFragment) getSupportFragmentManager().findFragmentByTag("content");
        }
        if (wallFragment == null) {
            wallFragment = new CreateWallFragment();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.id_container, wallFragment, "content");

            transaction.commit();
        }
    }

    public void showCategoryFragment() {
        if (categoryFragment == null) {
            categoryFragment = new CategoryListFragment();
        }

        // Prevents adding the same fragment twice on repeated taps; addToBackStack lets back or
        // the back action remove it again.
        if (!categoryFragment.isAdded()) {

            actionBar.setActionbarTitleLabel(getString(R.string.all_category));

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(R.id.id_container, categoryFragment, "category");
            transaction.addToBackStack("category");
            transaction.commit();
        }
    }

    @Override
    public void onWallDataChanged(String title, String description, List<String> tags, Uri imageUri, boolean isPublic,String privacyValues) {
        this.title = title;
        this.description = description;
        this.tags = tags;
        this.isPublic = isPublic;
        this.privacyValue = privacyValues;

        // TextUtils treats both null and zero length as empty, so a cleared title disables Done
        // again.
        if (TextUtils.isEmpty(this.title)) {
            actionBar.setActionbarNextColor(getResources().getColor(R.color.base_label_dark_1));
            actionBar.applyDisabledState();
        } else {
            actionBar.setActionbarNextColor(getResources().getColor(R.color.app_brand_red));
            actionBar.applyEnabledState();
        }

    }

    @Override
    public void onCategoryClick() {
        showCategoryFragment();
    }

    @Override
    public void onPrivacyClick() {
        if (privacyFragment == null) {
            privacyFragment = new PrivacyFragment();
        }

        // Passes the current public flag to the page before it is shown.
        privacyFragment.setPublicSelected(isPublic);

        if (!privacyFragment.isAdded()) {

            actionBar.setActionbarTitleLabel(getString(R.string.label_CreateWall_title_Privacy));

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The same pair of animations is used for enter and pop, sliding in from and out to
            // the right.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                    R.anim.slide_in_right, R.anim.slide_out_right);
            transaction.add(R.id.id_container, privacyFragment, "Privacy");
            transaction.addToBackStack("Privacy");
            transaction.commit();
        }
    }

    @Override
    public void onPrivacyChanged(boolean isPublic) {
        this.isPublic = isPublic;
        // The form's setPublic resets the write-privacy option and calls onWallDataChanged, which
        // refreshes isPublic and privacyValue here.
        if (wallFragment != null) {
            wallFragment.setPublic(this.isPublic);
        }

        // Reuses the back action to pop the privacy page; that listener does not use its view
        // argument.
        backClickListener.onClick(null);
    }

    View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs on the thread pool executor rather than the default serial one, so other queued
            // AsyncTasks cannot hold up publishing.
            new CreateWallTask(CreateWallActivityNew.this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };
}
