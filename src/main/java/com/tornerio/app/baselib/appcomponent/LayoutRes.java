package com.tornerio.app.baselib.appcomponent;

import com.tornerio.app.phone.R;

/**
 * Layout ids read by this package, taken from the generated R.
 */
public final class LayoutRes {
	public static final int layout_customized_actionbar = R.layout.layout_customized_actionbar;
	public static final int layout_label_actionbar = R.layout.layout_label_actionbar;
	public static final int layout_search_actionbar = R.layout.layout_search_actionbar;
}
