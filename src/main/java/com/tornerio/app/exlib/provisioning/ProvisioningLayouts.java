/*
 * Re-exports the provisioning screens' layout ids from the app's generated R as constants, so
 * package code can refer to them through this class. Each value is read from R when the class is
 * initialised.
 */
package com.tornerio.app.exlib.provisioning;

import com.tornerio.app.phone.R;

/**
 * Layout ids read by this package, taken from the generated R.
 */
public final class ProvisioningLayouts {
	/**
	 * The only entry not named as a fragment layout; the rest are fragment layouts.
	 */
	public static final int base_row_textinput = R.layout.base_row_textinput;
	public static final int fragment_provisioning_forgotpwd = R.layout.fragment_provisioning_forgotpwd;
	public static final int fragment_provisioning_login = R.layout.fragment_provisioning_login;
	public static final int fragment_provisioning_setdspname = R.layout.fragment_provisioning_setdspname;
	public static final int fragment_provisioning_setpimage = R.layout.fragment_provisioning_setpimage;
	public static final int fragment_provisioning_signup = R.layout.fragment_provisioning_signup;
	public static final int fragment_provisioning_welcome = R.layout.fragment_provisioning_welcome;
}
