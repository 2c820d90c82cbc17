/*
 * Hosts the follow-walls task, where Done only goes on once at least one wall is followed. On
 * first creation the fragment is added under the "frame" tag. After re-creation it is looked up by
 * that tag, so NextClickListener reaches the restored list.
 */
package com.tornerio.app.phone.ui.task;

import android.os.Bundle;
import android.view.View;

import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;

public class TaskFollowWallsActivity extends BaseActionbarActivity {
	LabelActionBar actionBar;
	
	TaskFollowWallsFragment fragment;

	View.OnClickListener nextClickListener = new NextClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_cactbar);
		
		if (savedInstanceState == null){
			fragment  = new TaskFollowWallsFragment();
	        getSupportFragmentManager().beginTransaction().add(R.id.id_container, fragment, "frame").commit();
		}else{
			fragment = (TaskFollowWallsFragment) getSupportFragmentManager().findFragmentByTag("frame");
		}
	}
	
	@Override
	public void onStart() {
		// Set before super.onStart(), so any use of it during that call already sees this screen's
		// name.
		screenName = "task_follow_wall";
		
		super.onStart();
		actionBar = (LabelActionBar)
			findViewById(R.id.id_actionbar);
		actionBar.setNextActionLabelColorStateList(R.color.color_selector_red_red30);
		actionBar.setActionbarPreviousActionImageResource(null);
		actionBar.setActionbarNextLabel(getResources().getString(R.string.label_global_done));
		actionBar.setActionbarNextActionClickListener(nextClickListener);
	}
	
	@Override
	public void onBackPressed() {
		// Back sends the whole task to the background instead of finishing, so this screen cannot
		// be left with Back.
		this.moveTaskToBack(true);
	}
	
}
