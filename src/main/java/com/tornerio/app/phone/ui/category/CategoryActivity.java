/*
 * Hosts category browsing under a label action bar. With a "category" extra in the starting intent
 * it opens that category's wall list directly; otherwise it shows the categories list. Choosing a
 * category hides the list, adds a wall fragment on the back stack and sets the bar title to the
 * category's title. Pressing back pops that fragment and, once the back stack is empty, restores
 * the all-categories title. The back arrow in the action bar runs the same path as the system back
 * button.
 */
package com.tornerio.app.phone.ui.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tornerio.app.core.models.Category;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.util.LogUtils;

public class CategoryActivity extends FrameActivity implements CategorySelectListener {

    private static final String TAG = LogUtils.getTagName(CategoryActivity.class);

    private CategoriesFragment categoriesFragment;
    private CategoryWallListFragment wallFragment;

    private LabelActionBar actionBar;

    /**
     * The category being shown, taken from the intent in createFragment or set by
     * onCategorySelected; null means the full list.
     */
    private Category category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enter animation: this screen slides in from the right while the previous one slides half
        // off to the left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_half_left);

        actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
        if (category == null)
            actionBar.setActionbarTitleLabel(R.string.all_category);
        else
            actionBar.setActionbarTitleLabel(category.title);

        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_label_action_bar;
    }

    @Override
    protected Fragment createFragment() {
        // The extra is read only when present, so a start without it leaves category null and the
        // list is shown.
        if (getIntent().getParcelableExtra("category") != null) {
            category = (Category) getIntent().getExtras().get("category");
        }

        if (category != null) {
            wallFragment = new CategoryWallListFragment();
            wallFragment.setCategory(category);

            return wallFragment;
        } else {
            categoriesFragment = new CategoriesFragment();
            return categoriesFragment;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_in_half_left, R.anim.slide_out_right);

        // super has already popped the wall entry by this point, so a count of zero means the
        // category list is visible again.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            actionBar.setActionbarTitleLabel(R.string.all_category);
    }

    @Override
    public void onCategorySelected(Category category) {
        this.category = category;

        actionBar.setActionbarTitleLabel(this.category.title);

        wallFragment = new CategoryWallListFragment();
        wallFragment.setCategory(this.category);

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_half_left, R.anim.slide_in_half_left, R.anim.slide_out_right)
                .hide(fragment)
                .add(R.id.id_container, wallFragment, "mCategoryWallFragment")
                .addToBackStack("mCategoryWallFragment")
                .commit();
    }
}
