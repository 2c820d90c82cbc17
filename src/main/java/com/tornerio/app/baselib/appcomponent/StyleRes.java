package com.tornerio.app.baselib.appcomponent;

import com.tornerio.app.phone.R;

/**
 * Style ids read by this package, taken from the generated R.
 */
public final class StyleRes {
	public static final int TextStyle_Medium = R.style.TextStyle_Medium;
}
