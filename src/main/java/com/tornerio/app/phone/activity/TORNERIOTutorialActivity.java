/*
 * Runs a three-page tutorial: a ViewPager whose adapter is built from this activity, three
 * page-indicator dots, and an enter button that finishes with RESULT_OK. The backgroundIds,
 * titleIds and descriptionIds arrays hold one entry per page in matching order, so index i of each
 * belongs to page i. A page added to one array must be added to all three and to dots. Page
 * changes go to a TutorialPageChangeListener that receives this activity.
 */
package com.tornerio.app.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.TextStyler;

public class TORNERIOTutorialActivity
  extends FragmentActivity
{
  private static final String TAG = TORNERIOTutorialActivity.class.getSimpleName();
  static final int[] backgroundIds = { R.drawable.tutorial_background_1, R.drawable.tutorial_background_2,
      R.drawable.tutorial_background_3 };
  static final int[] titleIds = { R.string.UI_tutorial_TimeWall, R.string.UI_tutorial_LiveEvent,
      R.string.UI_tutorial_Discover };
  static final int[] descriptionIds = { R.string.UI_tutorial_TimeWall_description,
      R.string.UI_tutorial_LiveEvent_description, R.string.UI_tutorial_Discover_description };
  private PagerAdapter pagerAdapter;
  ViewPager pager;
  Button enterButton;
  View[] dots;
  int currentPage;
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tutorial);
    
    Log.i(TAG, " onCreate ");
    pager = ((ViewPager)findViewById(R.id.id_tutorial_pager));
    enterButton = ((Button)findViewById(R.id.id_tutorial_enter));
    TextStyler.applyStyle(this, enterButton, 2);
    pagerAdapter = new TutorialPagerAdapter(this, getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);
    // currentPage starts at 0, the first page, to match the pager's initial position.
    currentPage = 0;
    dots = new View[] { findViewById(R.id.id_tutorial_dot_0), findViewById(R.id.id_tutorial_dot_1),
        findViewById(R.id.id_tutorial_dot_2) };
    
    pager.setOnPageChangeListener(new TutorialPageChangeListener(this));
  }
  
  public void onEnterTORNERIOClick(View v)
  {
    setResult(-1, new Intent());
    finish();
  }
}
