/*
 * Creates the CursorLoader for UserInfoFragment from its context, userUri and projection, and
 * passes the loaded cursor to bindUser. The fragment starts it from onCreate.
 */
package com.tornerio.app.phone.ui.user;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

class UserInfoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

	final UserInfoFragment owner;
	UserInfoLoaderCallbacks(UserInfoFragment owner){
		this.owner = owner;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		// Only id 0 is defined; any other id throws UnsupportedOperationException.
		if (id == 0) {
			loader = new CursorLoader(owner.context, owner.userUri, owner.projection, null, null, null);
		} else {
			throw new UnsupportedOperationException("Undefined loader ID : " + id + " in " + UserInfoFragment.TAG);
		}
		return loader;
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		
		// The id-0 cursor stays with the CursorLoader, which manages it, and is not closed here.
		switch (loader.getId()) {
			case 0:
				owner.bindUser(data);
				break;
			default:
				data.close();
				break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		
	}
}
