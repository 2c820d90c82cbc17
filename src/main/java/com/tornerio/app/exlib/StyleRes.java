package com.tornerio.app.exlib;

import com.tornerio.app.phone.R;

/**
 * Style ids read by this package, taken from the generated R.
 */
public final class StyleRes {
	public static final int DialogExpandTheme = R.style.DialogExpandTheme;
	public static final int TextStyle_Medium = R.style.TextStyle_Medium;
}
