package com.tornerio.app.phone.ui.category;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.provider.WallUris;

class WallUriClickListener implements View.OnClickListener{

    final CategoryWallListFragment fragment;

    WallUriClickListener(CategoryWallListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        // The view tag holds the wall id; a null or empty tag opens nothing.
        final String wallId = (String) view.getTag();
        if (!TextUtils.isEmpty(wallId))
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(wallId)));
    }
}
