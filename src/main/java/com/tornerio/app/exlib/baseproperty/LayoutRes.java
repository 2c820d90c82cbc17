package com.tornerio.app.exlib.baseproperty;

import com.tornerio.app.phone.R;

/**
 * Layout ids read by this package, taken from the generated R.
 */
public final class LayoutRes {
	public static final int fragment_add_wall_content_new = R.layout.fragment_add_wall_content_new;
	public static final int fragment_add_wall_content_write_privacy = R.layout.fragment_add_wall_content_write_privacy;
	public static final int fragment_app_setting = R.layout.fragment_app_setting;
	public static final int fragment_user_setting = R.layout.fragment_user_setting;
}
