/*
 * Opens on an add-contact page that receives the launching intent's extras. Public show methods
 * and click handlers then add or remove the other pages on top of it. Show methods reuse a held
 * instance and skip adding it when it is already added. Back handlers remove a page only if it is
 * added, then drop the reference. Cancel ends the activity with RESULT_CANCELED.
 */
package com.tornerio.app.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.fragment.AddContactFragment;
import com.tornerio.app.phone.ui.fragment.ContactsFragment;
import com.tornerio.app.phone.ui.fragment.InviteFragment;
import com.tornerio.app.phone.ui.fragment.NearbyFragment;
import com.tornerio.app.phone.ui.fragment.SearchFragment;

/**
 * Hosts the add-contact screen and lays the nearby, contacts, search and invite fragments over it.
 * Each field is null until its page is shown, or is restored with it, and is reset to null when the
 * page is closed or the activity is destroyed.
 */
public class TORNERIOAddContactActivity extends FragmentActivity {

	private static final String TAG = TORNERIOAddContactActivity.class.getSimpleName();
	
	/**
	 * The base page. No handler here removes it; it is only cleared in onDestroy.
	 */
	AddContactFragment addContactFragment;
	NearbyFragment nearbyFragment;
	ContactsFragment contactsFragment;
	SearchFragment searchFragment;
	InviteFragment inviteFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_container_frame);
		
		com.a.a.d.a("INFO_LAST_VIEW", TAG);		
		com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
		
        // If the layout lacks the frame, nothing is added and all page fields stay null.
        if(findViewById(R.id.id_fragment_frame_frame) != null) {
            // Restored state already holds the added fragments, so returning here avoids adding a
            // duplicate. The fields are pointed at the restored pages, so back and show reach them.
            if(savedInstanceState != null) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof AddContactFragment) addContactFragment = (AddContactFragment) fragment;
                    else if (fragment instanceof NearbyFragment) nearbyFragment = (NearbyFragment) fragment;
                    else if (fragment instanceof ContactsFragment) contactsFragment = (ContactsFragment) fragment;
                    else if (fragment instanceof SearchFragment) searchFragment = (SearchFragment) fragment;
                    else if (fragment instanceof InviteFragment) inviteFragment = (InviteFragment) fragment;
                }
                return;
            }
            
            addContactFragment = new AddContactFragment();
            // The page receives whatever extras the caller put in the intent, or null when there
            // are none.
            addContactFragment.setArguments(getIntent().getExtras());
            
            d().a()
                    .a(addContactFragment)
                    .a();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		
		addContactFragment = null;
		
		nearbyFragment = null;
		contactsFragment = null;
		searchFragment = null;
		inviteFragment = null;
	}	
	
	public void onCancelClick(View v) {
		Log.i(TAG, "onCancelClick");
		// An empty intent goes back with the result, so the caller gets no data, only the cancel
		// code.
		Intent data = new Intent();
		setResult(RESULT_CANCELED, data);
		finish();
	}	

	public void onNearbyBackClick(View v) {
		Log.i(TAG, "onNearbyBackClick");
		// The field is cleared even when the page was no longer added, so a later show always
		// starts with a new page.
		if(nearbyFragment != null) {	
			if(nearbyFragment.isAdded())
				d().a().b(nearbyFragment)
					.a(8194)
				.a();
			nearbyFragment = null;
		}
	}
	
	/**
	 * Adds the nearby page over the base page, or does nothing if that instance is already added.
	 */
	public final void showNearbyFragment() {
		Log.i(TAG, "addContactByNearby");
		if(nearbyFragment == null)
			nearbyFragment = new NearbyFragment();
		
		if(!nearbyFragment.isAdded())
			d().a().a(nearbyFragment)
				.a(4099)
			.a();
	}
	
	/**
	 * Like the nearby page, the invite page is created on first use and added only if it is not
	 * already added.
	 */
	public final void showInviteFragment() {
		if(inviteFragment == null)
			inviteFragment = new InviteFragment();
		
		if(!inviteFragment.isAdded())
			d().a().a(inviteFragment)
				.a(4099)
			.a();
	}	
	
	public final void showSearchFragment(String keyword) {
		if(searchFragment == null)
			searchFragment = new SearchFragment();
		// The keyword is set on every call, before the isAdded check. A new search while the page
		// is showing therefore updates the held instance without adding it again.
		searchFragment.setKeyword(keyword);
		if(!searchFragment.isAdded())
			d().a().a(searchFragment)
				.a(4099)
			.a();
	}
	
	/**
	 * Adds the contacts page only when it is not already added.
	 */
	public final void showContactsFragment() {
		if(contactsFragment == null)
			contactsFragment = new ContactsFragment();
		
		if(!contactsFragment.isAdded())
			d().a().a(contactsFragment)
				.a(4099)
			.a();
	}	
	
	/**
	 * Removes only the search page. The other overlay pages are closed by onFragmentBackClick.
	 */
	public void onSearchBackClick(View v) {
		if(searchFragment != null) {
			if(searchFragment.isAdded())
				d().a().b(searchFragment)
					.a(8194)
				.a();
			
			searchFragment = null;
		}
	}
	
	/**
	 * Removes the contacts, nearby and invite pages in that order, each only if it is held. The
	 * search page is left alone because it has its own back handler.
	 */
	public void onFragmentBackClick(View v) {
		Log.i(TAG, "onDiscoverBackClick");
				
		if(contactsFragment != null) {	
			if(contactsFragment.isAdded())
				d().a().b(contactsFragment)
					.a(8194)
				.a();
			
			contactsFragment = null;
		}
		
		if(nearbyFragment != null) {	
			if(nearbyFragment.isAdded())
				d().a().b(nearbyFragment)
					.a(8194)
				.a();
			
			nearbyFragment = null;
		}
		
		if(inviteFragment != null) {	
			if(inviteFragment.isAdded())
				d().a().b(inviteFragment)
					.a(8194)
				.a();
			
			inviteFragment = null;
		}
	}	
	
}
