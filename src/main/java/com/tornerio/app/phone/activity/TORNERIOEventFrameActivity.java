/*
 * Shows one event-moments page filling the container frame. The page gets the launching intent's
 * extras as arguments and the tag "fragment_event_moments".
 */
package com.tornerio.app.phone.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.fragment.EventMomentsFragment;

public class TORNERIOEventFrameActivity extends FragmentActivity {

    private static final String TAG = TORNERIOEventFrameActivity.class.getSimpleName();
    String eventId;
    EventMomentsFragment momentsFragment;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fragment_container_frame);
        
        com.a.a.d.a("INFO_LAST_VIEW", TAG);       
        com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
        
        // Read on every create, including after recreation, because this runs before the restore
        // check.
        eventId = this.getIntent().getStringExtra("EventID");      
        
        if(findViewById(R.id.id_fragment_frame_frame) != null) {
            // After recreation the earlier page is restored, so nothing is added and
            // momentsFragment stays null.
            if(savedInstanceState != null) {
                return;
            }
            
            momentsFragment = new EventMomentsFragment();
            momentsFragment.setArguments(getIntent().getExtras());
            
            d().a()
                    .a(R.id.id_fragment_frame_frame, momentsFragment, "fragment_event_moments")
                    .a();
        }
    }    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Dropping the reference keeps the destroyed page from staying reachable through this
        // activity.
        momentsFragment = null;
        System.gc();
    }
    
    public void onEventMomentBackClick(View v) {

    }    

}
