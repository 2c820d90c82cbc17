package com.tornerio.app.baselib.appcomponent;

import com.tornerio.app.phone.R;

/**
 * Drawable ids read by this package, taken from the generated R.
 */
public final class DrawableRes {
	public static final int icon_actionbar_back = R.drawable.icon_actionbar_back;
	public static final int icon_actionbar_refresh = R.drawable.icon_actionbar_refresh;
}
