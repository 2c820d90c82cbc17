package com.tornerio.app.exlib.tutorialv2;

import com.tornerio.app.phone.R;

/**
 * Layout ids read by this package, taken from the generated R.
 */
public final class Layouts {
	public static final int fragment_tutorial_view = R.layout.fragment_tutorial_view;
	public static final int fragment_tutorial_view_description = R.layout.fragment_tutorial_view_description;
	public static final int fragment_tutorial_view_final = R.layout.fragment_tutorial_view_final;
}
