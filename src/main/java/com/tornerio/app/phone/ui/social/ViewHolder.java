/*
 * Holds the icon and message views of one invite option row, plus the option index that a click on
 * the row maps to.
 */
package com.tornerio.app.phone.ui.social;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    int position;
    ImageView icon;
    TextView message;
}
