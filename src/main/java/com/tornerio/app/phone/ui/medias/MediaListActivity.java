/*
 * Switches one container between three list fragments: a main media grid, a date-range list and a
 * date-range search list, with a tab bar, a date banner overlaid on the date lists, and a start
 * and end time picker used in search. Each switch calls hideFragments, which saves the visible
 * list's scroll state (and, for date lists, the banner's date) and detaches it. The target
 * fragment is then added the first time, or shown and attached again with its saved list state
 * restored. The date-range tab must be opened before search mode, because it creates dateBanner,
 * which search mode and hideFragments use without a null check. Picked times go from
 * showDateTimePicker into timeRangeView, then through updateTimeRangeState into the search
 * fragment's startTime, endTime and sortType.
 */
package com.tornerio.app.phone.ui.medias;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TimePicker;

import com.tornerio.app.exlib.actionbar.ContentViewActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MediaListActivity extends BaseActionbarActivity implements MediaGridCallback {

    private static final String TAG = LogUtils.getTagName(MediaListActivity.class);
    /**
     * Most recently built spacer view. initHeaderView replaces it before each addHeaderView call,
     * so no single view is ever given to two lists.
     */
    View headerView;

    /* User Interface Elements */
    FrameLayout contentContainer;
    MediaGridFragment mainFragment;
    MediaDateRangeFragment backdateFragment;
    MediaDateRangeFragment backdateSearchFragment;
    /**
     * Scroll positions saved by hideFragments when a list is detached, and restored when the same
     * tab is shown again. They stay null until the matching list has been hidden once.
     */
    Parcelable mainListState;
    Parcelable backdateListState;
    Parcelable backdateSearchListState;
    ContentViewActionBar actionBar;
    SortTypeButton tabBar;
    BackdateSearchView timeRangeView;
    MediaDateBanner dateBanner;

    /* Final Variables */
    final String[] timeValues = new String[7];

    /* States */
    boolean inSearchMode = false;

    /**
     * Builds the UI only when the launching intent carries data. Without it, nothing is added to
     * the container, and actionBar and tabBar stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slide-in entry animation, paired with the slide-out in onBackPressed.
        this.overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);

        setContentView(R.layout.frame_simple_content_view_bar);

        if (this.getIntent().getData() != null) {
            // The main fragment is added only on a fresh start. On recreation, mainFragment is
            // looked up by its tag.
            if (savedInstanceState == null) {
                mainFragment = new MediaGridFragment();
                mainFragment.setArguments(AppHelper.bundleFromIntent(getIntent()));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R
                        .anim.fade_out) //
                        .add(R.id.id_container, mainFragment, "main")
                        .commit();
            } else {
                mainFragment = (MediaGridFragment) getSupportFragmentManager().findFragmentByTag("main");
            }
            initViews();
        }
    }

    @Override
    public void onBackPressed() {
        // In search mode, back does not finish the activity. It restores the search icon and the
        // tab bar, then clicks tab index 1, the index under which initViews registered
        // backdateTabClickListener.
        if (inSearchMode) {
            actionBar.setActionBarNextActionImageBackgroundVisible(true);
            actionBar.setActionBarNextLabelVisible(false);
            tabBar.setVisibility(View.VISIBLE);
            tabBar.clickButton(1);
            if (timeRangeView != null) {
                timeRangeView.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
            // Reverses the entry transition set in onCreate.
            this.overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
        }
    }

    /**
     * Builds the tab bar. Index 0 is wired to the main grid and index 1 to the date-range list,
     * and the bar is placed inside the action bar's content layout.
     */
    public void initViews() {
        contentContainer = (FrameLayout) findViewById(R.id.id_container);
        tabBar = new SortTypeButton(this);
        tabBar.setButtonClickListener(0, mainTabClickListener);
        tabBar.setButtonClickListener(1, backdateTabClickListener);
        actionBar = (ContentViewActionBar) findViewById(R.id.id_actionbar);

        // The view starts on the main tab, which has no right-hand action image.
        actionBar.setActionBarNextActionImageResource(null);
        actionBar.getContentViewLayout().addView(tabBar);
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A tap on the tab that is already visible scrolls its list to the top. Any other tap leaves
     * search mode, fades out the banner and brings the main grid back.
     */
    View.OnClickListener mainTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mainFragment != null && mainFragment.isVisible()) {
                //滚动到顶部
                scrollToTop(mainFragment.getListView());
            } else {
                actionBar.setActionBarNextActionImageResource(null);
                actionBar.setActionBarNextRightActionClickListener(null);
                hideFragments();
                inSearchMode = false;
                if (dateBanner != null) {
                    dateBanner.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    dateBanner.setVisibility(View.GONE);
                }
                getSupportFragmentManager().beginTransaction() .setCustomAnimations(R.anim.fade_in, R
                        .anim.fade_out).show(mainFragment).attach(mainFragment).commit();
                // Runs the attach at once, so the fragment's list view exists again before its
                // saved state is restored into it.
                getSupportFragmentManager().executePendingTransactions();
                if (mainListState != null) {
                    mainFragment.getListView().onRestoreInstanceState(mainListState);
                }
                tabBar.setOnStatus(0);
            }
        }
    };

    /**
     * Opens the date-range list. A tap while it is visible scrolls to the top. Otherwise the
     * search icon is shown, and its right action enters search mode.
     */
    View.OnClickListener backdateTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (backdateFragment != null && backdateFragment.isVisible()) {
                //滚动到顶部
                scrollToTop(backdateFragment.getListView());
            } else {
                actionBar.setActionBarNextActionImageResource(R.drawable.select_option_search);
                actionBar.setActionBarNextRightActionClickListener(searchModeClickListener);
                hideFragments();
                inSearchMode = false;
                // First visit: the fragment is added and given the intent's arguments. Later
                // visits show and attach the existing instance instead.
                if (backdateFragment == null) {
                    backdateFragment = new MediaDateRangeFragment();
                    backdateFragment.setArguments(AppHelper.bundleFromIntent(getIntent()));
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.fade_in, R
                                    .anim.fade_out)
                            .add(R.id.id_container, backdateFragment, "backdateFragment").commit();
                    getSupportFragmentManager().executePendingTransactions();
                } else {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R
                            .anim.fade_out).show(backdateFragment).attach(backdateFragment).commit();
                    getSupportFragmentManager().executePendingTransactions();
                    // Restores the saved scroll position. On the first visit this branch is
                    // skipped, because no state exists yet.
                    backdateFragment.getListView().onRestoreInstanceState(backdateListState);
                }
                tabBar.setOnStatus(1);
                // The banner is created once, and each list gets its own spacer header. Every later code
                // path that uses dateBanner relies on this tab having been opened first.
                if (dateBanner == null) {
                    dateBanner = new MediaDateBanner(getApplicationContext());
                    dateBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The banner is added to the container, so it can sit above the list.
                    // bringChildToFront below keeps it over fragments that are added later.
                    contentContainer.addView(dateBanner);
                    initHeaderView();
                }
                dateBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollToTop(backdateFragment.getListView());
                    }
                });
                // Detaching destroys the fragment's view, so the recreated list has lost its
                // previous header. A fresh spacer is built and added on every visit.
                initHeaderView();
                backdateFragment.getListView().addHeaderView(headerView);
                backdateFragment.updateCurrentDate(backdateFragment.getListView().getFirstVisiblePosition());
                // Passes the list's first visible position to the fragment, then copies the
                // fragment's dates into the banner, so the banner matches the restored scroll
                // position.
                dateBanner.setDate(backdateFragment.getDates());
                contentContainer.bringChildToFront(dateBanner);
                dateBanner.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                dateBanner.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Enters search mode. The tab bar is replaced by the time range view, the search icon becomes
     * a text label, and the search fragment is shown under the same banner.
     */
    View.OnClickListener searchModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideFragments();
            inSearchMode = true;
            actionBar.setActionBarNextActionImageBackgroundVisible(false);
            actionBar.setActionBarNextLabelActionClickListener(searchSubmitClickListener);
            actionBar.setActionBarNextLabelText(getResources().getString(R.string.place_autocomplete_search_hint));
            // The label starts disabled. updateTimeRangeState enables it only once a range has
            // been picked. On the first entry timeRangeView is still null, so that call does
            // nothing and the label stays disabled.
            actionBar.setActionBarNextLabelEnable(false);
            actionBar.setActionBarNextLabelVisible(true);
            updateTimeRangeState();
            tabBar.setVisibility(View.GONE);

            if (timeRangeView == null) {
                timeRangeView = new BackdateSearchView(getApplicationContext());
                timeRangeView.setStartTimeButtonClick(startTimeClickListener);
                timeRangeView.setEndTimeButtonClick(endTimeClickListener);
                actionBar.getContentViewLayout().addView(timeRangeView);
            } else {
                timeRangeView.setVisibility(View.VISIBLE);
            }
            if (backdateSearchFragment == null) {
                backdateSearchFragment = new MediaDateRangeFragment();
                // Before any range is picked, the search fragment is created disabled, with
                // sortType 1. updateTimeRangeState later enables it and sets the real sort order.
                backdateSearchFragment.setEnabled(false);
                backdateSearchFragment.sortType = 1;
                backdateSearchFragment.setArguments(AppHelper.bundleFromIntent(getIntent()));
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R
                        .anim.fade_out).add(R.id.id_container, backdateSearchFragment, "backdateSearchFragment").commit();
                getSupportFragmentManager().executePendingTransactions();
            } else {
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R
                        .anim.fade_out).show(backdateSearchFragment).attach(backdateSearchFragment).commit();
                getSupportFragmentManager().executePendingTransactions();
                backdateSearchFragment.getListView().onRestoreInstanceState(backdateSearchListState);
            }
            // The banner now scrolls the search list instead of the date-range list.
            dateBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTop(backdateSearchFragment.getListView());
                }
            });
            // Clears the banner before loading the search list's dates, so the date-range tab's
            // date does not carry over.
            dateBanner.reset();
            backdateSearchFragment.updateCurrentDate(backdateSearchFragment.getListView().getFirstVisiblePosition());
            dateBanner.setDate(backdateSearchFragment.getDates());
            initHeaderView();
            backdateSearchFragment.getListView().addHeaderView(headerView);
            contentContainer.bringChildToFront(dateBanner);
        }
    };

    View.OnClickListener searchSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reached only through the label, which stays disabled until updateTimeRangeState
            // finds a picked range.
            backdateSearchFragment.startSearch();
        }
    };

    View.OnClickListener startTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Type 0 edits the start of the range and type 1 the end, as the switch statements in
            // showDateTimePicker expect.
            showDateTimePicker(0);
        }
    };

    View.OnClickListener endTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDateTimePicker(1);
        }
    };

    // Spacer header so the list content starts below the overlaid date banner
    final void initHeaderView() {
        headerView = new View(getApplicationContext());
        // The spacer height is the banner text size plus twice its vertical margin, plus 8 dp. For
        // example, 14 px of text, a 6 px margin and density 2 give 14 + 12 + 16 = 42 px. The int
        // cast drops any fraction.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDimensionPixelOffset(R.dimen.media_date_banner_text_size) + getResources().getDimensionPixelOffset(R.dimen.media_date_banner_margin_vertical) * 2 + (2 + 2 + 2 + 2) * AppHelper.getDisplayDensity(getApplicationContext())));
        headerView.setLayoutParams(params);
    }

    /**
     * Saves and detaches whichever fragment is visible. The date lists also keep the banner's
     * date, so it can be read back through getDates.
     */
    final void hideFragments() {
        if (mainFragment != null && mainFragment.isVisible()) {
            mainListState = mainFragment.getListView().onSaveInstanceState();
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R
                    .anim.fade_out).hide(mainFragment).detach(mainFragment).commit();
        }
        if (backdateFragment != null && backdateFragment.isVisible()) {
            // The date-range fragments also take the banner's current date, which is read back
            // through getDates on return.
            backdateFragment.setDates(dateBanner.getDate());
            backdateListState = backdateFragment.getListView().onSaveInstanceState();
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R
                    .anim.fade_out).hide(backdateFragment).detach(backdateFragment).commit();
        }
        if (backdateSearchFragment != null && backdateSearchFragment.isVisible()) {
            backdateSearchFragment.setDates(dateBanner.getDate());
            backdateSearchListState = backdateSearchFragment.getListView().onSaveInstanceState();
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R
                    .anim.fade_out).hide(backdateSearchFragment).detach(backdateSearchFragment).commit();
        }
        // Flushes the hide and detach commits, so the caller's next add or show runs against a
        // settled fragment state.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Copies the picked range into the search fragment as whole seconds, ordered so that start is
     * not later than end. Picking the start after the end flips the sort. For example, start 2000
     * s and end 1000 s give startTime 1000, endTime 2000 and sortType 1. Equal times give sortType
     * 0.
     */
    final void updateTimeRangeState() {
        if (timeRangeView != null) {
            if (timeRangeView.isRangePicked()) {
                long startTime = timeRangeView.getStartCalender().getTimeInMillis() / 1000;
                long endTime = timeRangeView.getEndCalender().getTimeInMillis() / 1000;
                backdateSearchFragment.startTime = Math.min(startTime, endTime);
                backdateSearchFragment.endTime = Math.max(startTime, endTime);
                if (startTime > endTime) {
                    backdateSearchFragment.sortType = 1;
                } else {
                    backdateSearchFragment.sortType = 0;
                }
                backdateSearchFragment.setEnabled(true);
                actionBar.setActionBarNextLabelEnable(true);
            } else {
                actionBar.setActionBarNextLabelEnable(false);
            }
        }
    }


    /**
     * Opens a date and time dialog prefilled from the start calendar (type 0) or the end calendar
     * (type 1). Any other type leaves the pickers at their defaults, and Set then updates neither
     * calendar.
     */
    private void showDateTimePicker(final int type) {
        final View view = View.inflate(this, R.layout.dialog_date_time_picker, null);
        final AlertDialog dialog = new AlertDialog.Builder(MediaListActivity.this).create();
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.id_dialog_date_picker);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.id_dialog_time_picker);
        switch (type) {
            case 0:
                datePicker.updateDate(timeRangeView.getStartCalender().get(Calendar.YEAR),
                        timeRangeView.getStartCalender().get(Calendar.MONTH),
                        timeRangeView.getStartCalender().get(Calendar.DAY_OF_MONTH));
                timePicker.setCurrentHour(timeRangeView.getStartCalender().get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(timeRangeView.getStartCalender().get(Calendar.MINUTE));
                break;
            case 1:
                datePicker.updateDate(timeRangeView.getEndCalender().get(Calendar.YEAR),
                        timeRangeView.getEndCalender().get(Calendar.MONTH),
                        timeRangeView.getEndCalender().get(Calendar.DAY_OF_MONTH));
                timePicker.setCurrentHour(timeRangeView.getEndCalender().get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(timeRangeView.getEndCalender().get(Calendar.MINUTE));
                break;
        }
        view.findViewById(R.id.id_dialog_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar starts at the current time, and only year, month, day, hour and
                // minute are overwritten. Seconds and milliseconds therefore keep the values of
                // the moment Set was tapped.
                Calendar calendar = new GregorianCalendar(Locale.getDefault());
                calendar.set(Calendar.YEAR, datePicker.getYear());
                calendar.set(Calendar.MONTH, datePicker.getMonth());
                calendar.set(Calendar.DATE, datePicker.getDayOfMonth());
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                timeValues[0] = String.valueOf(calendar.getTimeInMillis());
                timeValues[1] = String.valueOf(datePicker.getYear());
                // DatePicker months are zero-based, so 1 is added for display. The date title is
                // the year, the two-digit month and the two-digit day joined by dots.
                timeValues[2] = String.format("%02d", datePicker.getMonth() + 1);
                timeValues[3] = String.format("%02d", datePicker.getDayOfMonth());
                timeValues[6] = String.format("%02d", timePicker.getCurrentMinute());
                String date = timeValues[1] + "." + timeValues[2] + "." + timeValues[3];
                String time;
                // For the TW and CN country codes, the AM or PM marker goes before the hour.
                // Everywhere else it goes after the minutes. Slots 4 and 5 of timeValues swap
                // roles to match.
                String country = getResources().getConfiguration().locale.getCountry();
                if (timePicker.getCurrentHour() < 12) {
                    // Converts to a 12-hour clock. Hour 0 shows as 12 AM and hour 9 shows as 09
                    // AM.
                    int amHour = timePicker.getCurrentHour() == 0 ? 12 : timePicker.getCurrentHour();
                    if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("CN")) {
                        timeValues[4] = getResources().getString(R.string.media_search_component_time_am);
                        timeValues[5] = String.format("%02d", amHour);
                        time = timeValues[4] + " " + timeValues[5] + ":" + timeValues[6];
                    } else {
                        timeValues[4] = String.format("%02d", amHour);
                        timeValues[5] = getResources().getString(R.string.media_search_component_time_am);
                        time = timeValues[4] + ":" + timeValues[6] + " " + timeValues[5];
                    }
                } else {
                    // Hour 12 stays 12 PM. Hour 13 becomes 01 PM and hour 23 becomes 11 PM.
                    int currentHour = 12;
                    if (timePicker.getCurrentHour() > 12) {
                        currentHour = timePicker.getCurrentHour() - 12;
                    }
                    if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("CN")) {
                        timeValues[4] = getResources().getString(R.string.media_search_component_time_pm);
                        timeValues[5] = String.format("%02d", currentHour);
                        time = timeValues[4] + " " + timeValues[5] + ":" + timeValues[6];
                    } else {
                        timeValues[4] = String.format("%02d", currentHour);
                        timeValues[5] = getResources().getString(R.string.media_search_component_time_pm);
                        time = timeValues[4] + ":" + timeValues[6] + " " + timeValues[5];
                    }
                }
                switch (type) {
                    case 0:
                        // Stores the picked time in the view's own calendar and marks that end as
                        // picked. The recomputation below can enable searching once isRangePicked
                        // reports true.
                        timeRangeView.getStartCalender().setTimeInMillis(calendar.getTimeInMillis());
                        timeRangeView.setStartTimeTitle(date);
                        timeRangeView.setStartTimeSubtitle(time);
                        timeRangeView.markStartPicked();
                        break;
                    case 1:
                        timeRangeView.getEndCalender().setTimeInMillis(calendar.getTimeInMillis());
                        timeRangeView.setEndTimeTitle(date);
                        timeRangeView.setEndTimeSubtitle(time);
                        timeRangeView.markEndPicked();
                        break;
                }
                updateTimeRangeState();
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    @Override
    public void onDateSelected(String[] date) {
        // The date array is ordered month, day, year. It is ignored unless the banner is showing
        // and the month entry is non-empty. Non-numeric entries make Integer.valueOf throw
        // NumberFormatException.
        if (dateBanner != null && dateBanner.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(date[0])) {
            int year = Integer.valueOf(date[2]);
            int month = Integer.valueOf(date[0]);
            int day = Integer.valueOf(date[1]);
            // Only pushes a change to the banner when the date differs from the one it already
            // shows.
            if (!dateBanner.matchesDate(year, month, day)) {
                dateBanner.setYearMonthDay(year, month, day);
            }
        }
    }

    /**
     * Starts a smooth scroll to the top. After 300 ms it jumps straight to row 0 if the list is
     * still not at the top. The Handler posts to the calling thread's looper.
     */
    private void scrollToTop(final ListView list) {
        if (list != null) {
            list.smoothScrollToPosition(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (list.getFirstVisiblePosition() > 0) {
                        list.setSelection(0);
                    }
                }
            }, 300);
        }
    }

}
