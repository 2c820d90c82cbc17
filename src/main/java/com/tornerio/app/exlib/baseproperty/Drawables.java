package com.tornerio.app.exlib.baseproperty;

import com.tornerio.app.phone.R;

/**
 * Drawable ids read by this package, taken from the generated R.
 */
public final class Drawables {
	public static final int all_check_48dp = R.drawable.all_check_48dp;
	public static final int dismiss = R.drawable.dismiss;
	public static final int more = R.drawable.more;
}
