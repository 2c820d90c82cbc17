package com.tornerio.app;

import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Robolectric's TabHost shadow finds the TabWidget through the activity only, so a FragmentTabHost
 * inflated by a fragment (not yet attached) gets null from getTabWidget(); this one looks in the
 * TabHost itself, as the framework does. Use with @Config(shadows = TabHostShadow.class).
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowTabHost {

	@RealObject
	TabHost tabHost;

	@Implementation
	@Override
	protected TabWidget getTabWidget() {
		return (TabWidget) tabHost.findViewById(android.R.id.tabs);
	}
}
