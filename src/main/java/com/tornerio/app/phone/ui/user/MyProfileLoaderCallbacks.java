/*
 * Connects MyProfileFragment to a CursorLoader. It builds the query from the fragment's context,
 * uri and projection, and hands the finished cursor to bindUser.
 */
package com.tornerio.app.phone.ui.user;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

/**
 * Loader callbacks for the own-profile row; only id 0 is defined, queried through owner.uri.
 */
class MyProfileLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

	final MyProfileFragment owner;

	MyProfileLoaderCallbacks(MyProfileFragment owner) {
		this.owner = owner;
	}
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Loader<Cursor> loader = null;
		// Any other id throws, so callers must use 0, as MyProfileFragment does.
		if (id == 0) {
			loader = new CursorLoader(owner.context, owner.uri, owner.projection, null, null, null);
		} else {
			throw new UnsupportedOperationException("Undefined loader ID : " + id + " in " + MyProfileFragment.TAG);
		}
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// The id-0 cursor is left open because the CursorLoader manages it; only a cursor from an
		// unexpected id would be closed here.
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
