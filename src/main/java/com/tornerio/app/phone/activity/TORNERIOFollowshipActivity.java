/*
 * Hosts a single followship page built with the intent's extras, and finishes the activity when
 * its back handler is clicked.
 */
package com.tornerio.app.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.fragment.FollowshipFragment;

public class TORNERIOFollowshipActivity extends FragmentActivity {

    private static final String TAG = TORNERIOFollowshipActivity.class.getSimpleName();
    FollowshipFragment followshipFragment;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fragment_container_frame);
        
        com.a.a.d.a("INFO_LAST_VIEW", TAG);       
        com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
        
        if(findViewById(R.id.id_fragment_frame_frame) != null) {
            // After recreation the restored page is used as it is, so followshipFragment stays
            // null.
            if(savedInstanceState != null) {
                return;
            }
            
            followshipFragment = new FollowshipFragment();
            followshipFragment.setArguments(getIntent().getExtras());
            
            d().a()
                    .a(followshipFragment)
                    .a();
        }        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        followshipFragment = null;
    }
    
    /**
     * The result is always RESULT_CANCELED with an empty intent, whatever was done on the page.
     * The page is not removed here; finish ends the activity together with it.
     */
    public void onFragmentBackClick(View v) {
        if(followshipFragment != null)
            followshipFragment = null;        

        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
        finish();        
    } 

}
