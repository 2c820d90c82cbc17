/*
 * Copies the wall's share link to the clipboard from the fragment's more menu, confirms it with a
 * short toast, and logs the click.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;

class CopyLinkClickListener implements View.OnClickListener {
    final WallFragment fragment;

    CopyLinkClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is closed first. moreDialog must already be set on the fragment, because this
        // line dereferences it.
        fragment.moreDialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("shareLink", fragment.wall.share_link));
        Toast.makeText(fragment.getContext(), R.string.message_link_copied, Toast.LENGTH_SHORT).show();
        Analytics.trackClick(fragment.screenName, "copy_share_link", "wall_header");
    }
}
