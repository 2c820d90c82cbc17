/*
 * Host-activity contract that supplies the click listener shared by the report options.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.view.View;

public interface PostReportCallback {
    View.OnClickListener getOptionClickListener();
}
