/*
 * Screen for editing an existing wall. LoadWallTask fetches the wall named in the intent and adds
 * an EditWallFragment. The action bar's Done runs SaveWallTask, and back finishes with
 * RESULT_CANCELED. The category list and privacy screens open in the same container above the edit
 * form. The category list goes on the back stack and is popped once a category is chosen. The
 * privacy screen is attached and detached by hand, and while it shows, the action bar's next
 * action becomes its back button. The fields are package-private so the tasks can read and set
 * them.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.ui.create_wall.CategoryListFragment;
import com.tornerio.app.phone.ui.create_wall.CategorySelectListener;
import com.tornerio.app.phone.ui.create_wall.PrivacyCallback;
import com.tornerio.app.phone.ui.create_wall.PrivacyFragment;
import com.tornerio.app.phone.util.LogUtils;

public class EditWallActivity extends BaseActionbarActivity implements
        CategorySelectListener, PrivacyCallback, EditWallListener {
	private static final String TAG = LogUtils.getTagName(EditWallActivity.class);

	LabelActionBar actionBar;

    /**
     * Read from the "default_wall_id" extra; LoadWallTask fetches this wall.
     */
    String wallId;
    /**
     * Hold the last category chosen, and are pushed into editFragment on every selection.
     */
    String category;
    String categoryTitle;
    String categorySubtitle;

    /**
     * Set by LoadWallTask when loading finishes; category and privacy callbacks dereference it, so
     * they need the wall to have loaded.
     */
    EditWallFragment editFragment;
    /**
     * Created on first use and reused, so repeat visits show the same list instance.
     */
    private Fragment categoryFragment;
    PrivacyFragment privacyFragment;
    	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_cactbar);
     
        // The wall-edit tutorial flag is cleared the first time this screen opens.
        if (AppPreferences.isWallEditTutorial(this)) {
            // disable from showing again
            AppPreferences.setWallEditTutorial(this, false);
        }
        
        // Without the extra, or with a null value, nothing loads and the container stays empty.
        if (getIntent().hasExtra("default_wall_id")) {
            wallId = getIntent().getStringExtra("default_wall_id");

            if (wallId != null) {
                new LoadWallTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
    
    @Override
    public void onStart() {
        screenName = "edit_wall";
        screenParams.put("id", wallId);
        super.onStart();
        actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarTitleLabel(getResources().getString(R.string.label_EditWall_hint_EditWall));
        actionBar.initActionbarActions();
        // Next is labelled Done and wired to saveListener.
        actionBar.setActionbarNextLabel(getResources().getString(R.string.label_global_done));
        actionBar.setActionbarPreviousActionClickListener(backListener);
        actionBar.setActionbarNextActionClickListener(saveListener);
    }

    OnClickListener backListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            final Intent data = new Intent();
            // Back always reports RESULT_CANCELED with an empty Intent, whatever was edited.
            setResult(RESULT_CANCELED, data);
            finish();
        }
    };

    OnClickListener saveListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // This will save the wall
            new SaveWallTask(EditWallActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    @Override
    public void onCategorySelected(String category, String categoryTitle) {
        this.category = category;
        this.categoryTitle = categoryTitle;
        // Choosing a category always clears the category subtitle to an empty string.
        this.categorySubtitle = "";
        // The edit form is updated before the list is popped, so it shows the new category on
        // return.
        editFragment.setCategory(this.category, this.categoryTitle, this.categorySubtitle);
        // Pops the "category" entry that showCategory pushed, which removes the list.
        getSupportFragmentManager().popBackStack();
    }
    
    @Override
    public void onCategoryClick() {
        showCategory();
    }
    
    public void showCategory() {
        if (categoryFragment == null) {
            categoryFragment = new CategoryListFragment(); 
        }
        // The isAdded check stops a second tap from adding the same fragment twice.
        if (!categoryFragment.isAdded()) {
            actionBar.setActionbarTitleLabel(getString(R.string.all_category));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.id_container, categoryFragment, "category");
            // The back-stack entry lets both the system back key and popBackStack remove the list.
            transaction.addToBackStack("category");
            transaction.commit();
        }
    }

    /**
     * Installed as the next action while privacy shows. It restores the main action bar, with the
     * back icon, a visible next and the save action. It then detaches the privacy fragment if it
     * was added; otherwise it reattaches the edit form.
     */
    OnClickListener privacyBackListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
            actionBar.restoreActionbarMainPage();
            actionBar.setActionbarNextVisibility(View.VISIBLE);
            actionBar.setActionbarNextActionClickListener(saveListener);
            if (privacyFragment != null && privacyFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                    .detach(privacyFragment)
                    .commit();
            } else {    
                getSupportFragmentManager().beginTransaction()
                    .attach(editFragment)
                    .commit();
            }
        }
    };

    @Override
    public void onPrivacyClick() {
        // Switches the action bar to a subpage whose next action leaves privacy.
        actionBar.setActionbarTitleLabel(getResources().getString(R.string.label_CreateWall_title_Privacy));
        actionBar.showActionbarSubpage();
        actionBar.setActionbarNextActionClickListener(privacyBackListener);
        // The first visit creates the fragment and adds it over the edit form. Later visits
        // reattach the one detached by privacyBackListener. Both paths first seed it with the
        // wall's current is_public.
        if (privacyFragment == null) {
            privacyFragment = new PrivacyFragment();
            privacyFragment.setPublicSelected(editFragment.getWall().is_public);
            getSupportFragmentManager().beginTransaction()
                .add(R.id.id_container, privacyFragment, "Privacy")
                .commit();
        } else {
            privacyFragment.setPublicSelected(editFragment.getWall().is_public);
            getSupportFragmentManager().beginTransaction()
                .attach(privacyFragment)
                .commit();
        }
    }

    @Override
    public void onPrivacyChanged(boolean isPublic) {
        // Writes straight into the wall held by the edit form and redraws it; the change reaches
        // the server only when SaveWallTask runs.
        editFragment.getWall().is_public = isPublic;
        editFragment.refreshFields();
    }
}
