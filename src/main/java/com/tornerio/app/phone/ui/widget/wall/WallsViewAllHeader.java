/*
 * Clickable white header that stacks a title, a description and a button, centred vertically,
 * inflated from a layout. The two shorter constructors both call the three-argument one. It
 * inflates the layout, binds the public fields, then sets the button's padding and text style from
 * resources. Callers set content on the public fields directly.
 */
package com.tornerio.app.phone.ui.widget.wall;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.button.TextButton;
import com.tornerio.app.phone.R;

public class WallsViewAllHeader extends LinearLayout {
    public TextView titleView;
    public TextView descriptionView;
    public TextButton wallButton;

    public WallsViewAllHeader(Context context) {
        this(context, null);
    }

    public WallsViewAllHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallsViewAllHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A clickable view consumes taps even with no listener, so touches on the header do not
        // reach views behind it.
        setClickable(true);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_wall_view_all, this, true);

        titleView = (TextView) findViewById(R.id.wall_view_all_title);
        descriptionView = (TextView)findViewById(R.id.wall_view_all_description);
        wallButton = (TextButton) findViewById(R.id.wall_view_all_wall_button);
        // Horizontal padding goes on the left and right, vertical padding on the top and bottom,
        // both in pixels read from dimension resources.
        wallButton.setButtonPadding(getResources().getDimensionPixelSize(R.dimen.wall_view_all_button_text_padding_horizontal),
                getResources().getDimensionPixelSize(R.dimen.wall_view_all_button_text_padding_vertical),
                getResources().getDimensionPixelSize(R.dimen.wall_view_all_button_text_padding_horizontal),
                getResources().getDimensionPixelSize(R.dimen.wall_view_all_button_text_padding_vertical));
        wallButton.setButtonTextStyle(R.style.TextStyle_Light);
    }
}
