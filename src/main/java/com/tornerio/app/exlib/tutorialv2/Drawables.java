package com.tornerio.app.exlib.tutorialv2;

import com.tornerio.app.phone.R;

/**
 * Drawable ids read by this package, taken from the generated R.
 */
public final class Drawables {
	public static final int tutorial_phone_1 = R.drawable.tutorial_phone_1;
	public static final int tutorial_phone_2 = R.drawable.tutorial_phone_2;
	public static final int tutorial_phone_3 = R.drawable.tutorial_phone_3;
	public static final int tutorial_phone_4 = R.drawable.tutorial_phone_4;
}
