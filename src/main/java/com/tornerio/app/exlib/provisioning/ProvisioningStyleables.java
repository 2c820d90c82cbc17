package com.tornerio.app.exlib.provisioning;

import com.tornerio.app.phone.R;

/**
 * Attribute arrays and indices read by this package, taken from the generated R.
 */
public final class ProvisioningStyleables {
	public static final int[] BaseRowTextInput = R.styleable.BaseRowTextInput;
	public static final int BaseRowTextInput_contentPlaceholder = R.styleable.BaseRowTextInput_contentPlaceholder;
	public static final int BaseRowTextInput_contentString = R.styleable.BaseRowTextInput_contentString;
	public static final int BaseRowTextInput_title = R.styleable.BaseRowTextInput_title;
}
