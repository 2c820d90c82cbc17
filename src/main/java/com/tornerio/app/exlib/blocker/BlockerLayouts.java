package com.tornerio.app.exlib.blocker;

import com.tornerio.app.phone.R;

/**
 * Layout ids read by this package, taken from the generated R.
 */
public final class BlockerLayouts {
	public static final int frame_task_blocker = R.layout.frame_task_blocker;
}
