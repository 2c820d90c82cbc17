/*
 * Hosts the trending topic screens in one container, with an action bar title that tracks what is
 * shown. Without a "topic" extra it starts on the topic grid; picking a topic there
 * (onTrendingTopicSelected) pushes that topic's summary. With a "topic" extra it starts on that
 * topic's summary. From a summary, onTopicSelected pushes the topic's full wall list. Every push
 * goes on the back stack, and onBackStackChanged picks the title from the stack depth, so
 * defaultTitle and wallTitle must match the screens at depth 0 and 1.
 */
package com.tornerio.app.phone.ui.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tornerio.app.core.models.Topic;
import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.util.LogUtils;

public class TrendingTopicsActivity extends FrameActivity implements FragmentManager.OnBackStackChangedListener, TrendingTopicSummaryCallback, TrendingTopicsCallback {
    private static final String TAG = LogUtils.getTagName(TrendingTopicsActivity.class);

    BackImageActionBar actionBar;
    /**
     * Set only when createFragment builds the grid, that is, when no topic was given.
     */
    TrendingTopicsFragment trendingTopicsFragment;

    private Topic topic;
    /**
     * Title for back stack depth 0: the topic's title, or the trending topics label when there is
     * no topic.
     */
    private String defaultTitle;
    /**
     * Title for depth 1: the wall label when started on a topic, or the picked topic's title once
     * onTrendingTopicSelected runs; it is null before that.
     */
    private String wallTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity enters with a slide from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_half_left);

        if (getIntent() != null) {
            // createFragment chooses its screen from topic, so topic is set before super.onCreate
            // runs.
            topic = getIntent().getParcelableExtra("topic");
        }
        super.onCreate(savedInstanceState);

        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);

        // When started on a topic, depth 1 can only be the wall list, so wallTitle is the wall
        // label.
        if (topic != null) {
            defaultTitle = topic.title;
            wallTitle = getString(R.string.category_wall);
        } else {
            defaultTitle = getString(R.string.trending_topic_title);
        }
        actionBar.setActionbarTitleLabel(defaultTitle);
        actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves exactly like the system back key, including the reverse
                // slide.
                TrendingTopicsActivity.this.onBackPressed();
            }
        });

        // Registering here makes every push and pop reset the title through onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so that a finishing activity leaves with the reverse
        // slide.
        overridePendingTransition(R.anim.slide_in_half_left, R.anim.slide_out_right);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frame_simple_actionbar;
    }

    @Override
    protected Fragment createFragment() {
        Fragment fragment;
        // A topic extra starts on that topic's summary; otherwise the activity starts on the grid
        // of trending topics.
        if (topic != null) {
            TrendingTopicSummaryFragment trendingTopicSummaryFragment = new TrendingTopicSummaryFragment();
            fragment = trendingTopicSummaryFragment;
            Bundle bundle = new Bundle();
            bundle.putParcelable("topic", topic);
            trendingTopicSummaryFragment.setArguments(bundle);
        } else {
            trendingTopicsFragment = new TrendingTopicsFragment();
            fragment = trendingTopicsFragment;
        }

        return fragment;
    }

    @Override
    public void onTrendingTopicSelected(Topic topic) {
        TrendingTopicSummaryFragment trendingTopicSummaryFragment = new TrendingTopicSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("topic", topic);
        trendingTopicSummaryFragment.setArguments(bundle);
        // Hides the current fragment rather than replacing it, so popping shows it again; the tag
        // lets onTopicSelected find this summary later, and the four animations are enter, exit,
        // pop-enter and pop-exit.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_half_left, R.anim.slide_in_half_left, R.anim.slide_out_right)
                .hide(fragment)
                .add(R.id.id_container, trendingTopicSummaryFragment, "mTrendingTopicSummaryFragment")
                .addToBackStack("mTrendingTopicSummaryFragment")
                .commit();
        actionBar.setActionbarTitleLabel(topic.title);

        // wallTitle now holds the chosen topic's title, which onBackStackChanged shows at depth 1.
        this.topic = topic;
        wallTitle = this.topic.title;

    }

    @Override
    public void onTopicSelected(Topic topic) {
        // Pushes the topic's full wall list over the summary.
        TrendingTopicWallListFragment trendingTopicWallListFragment = new TrendingTopicWallListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("topic", topic);
        trendingTopicWallListFragment.setArguments(bundle);
        FragmentTransaction beginTransaction =  getSupportFragmentManager().beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_half_left, R.anim.slide_in_half_left, R.anim.slide_out_right);
        // Only a fragment added with this tag is hidden; if none has it, the wall list is just
        // added on top.
        if ( getSupportFragmentManager().findFragmentByTag("mTrendingTopicSummaryFragment") != null) {
             beginTransaction.hide( getSupportFragmentManager().findFragmentByTag("mTrendingTopicSummaryFragment"));
        }
        beginTransaction.add(R.id.id_container, trendingTopicWallListFragment)
                .addToBackStack("mTrendingTopicWallListFragment")
                .commit();
        // The title is also set by onBackStackChanged once the commit runs, which at depth 2 gives
        // the same label.
        actionBar.setActionbarTitleLabel(getString(R.string.category_wall));
    }

    // The title follows the depth of the fragment back stack.
    @Override
    public void onBackStackChanged() {
        // Grid, pick a topic, then "more": depth 1 shows the topic title, depth 2 the wall label,
        // and back returns to the topic title. Depths above 2 leave the title unchanged.
        switch (getSupportFragmentManager().getBackStackEntryCount()) {
            case 0:
                actionBar.setActionbarTitleLabel(defaultTitle);
                break;
            case 1:
                actionBar.setActionbarTitleLabel(wallTitle);
                break;
            case 2:
                actionBar.setActionbarTitleLabel(R.string.category_wall);
                break;
        }
    }
}
