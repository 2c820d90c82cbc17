package com.tornerio.app.phone.ui;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric, with
 * {@code @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})}: Robolectric's default
 * TabHost shadows record tabs without building them, so a FragmentTabHost never adds its tab fragments.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
