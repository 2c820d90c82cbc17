/*
 * A ViewGroup places children left to right and starts a new row when the next child would overrun
 * the width. onMeasure measures each visible child, records the height of each row it closes in
 * rowHeights, and derives its own height from the rows. onLayout walks the children with the same
 * wrap test and steps down by the stored heights, so it depends on a measure pass over the same
 * children. Each child's LayoutParams width is added as horizontal spacing after that child.
 */
package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FlowLayout extends ViewGroup {

	private final static String TAG = FlowLayout.class.getSimpleName();
	/**
	 * Filled by onMeasure with one entry per row break and read in order by onLayout. Its entries
	 * must line up with the breaks onLayout finds.
	 */
	private ArrayList<Integer> rowHeights = new ArrayList<Integer>();
	private int totalHeight;

	public FlowLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Get width
		assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);
		// The spec size is used as the row limit whatever the width mode is.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		// Get height available for our layout
		int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

		// Loop over children (get total height)
		int count = getChildCount();
		// Cleared on every pass so row heights from a previous measurement do not carry over.
		rowHeights.clear();
		int rowHeight = 0;
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
				continue;
			}
			LayoutParams lp = child.getLayoutParams();

			// Allow children to fit as many items as they like
			child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
					availableHeight, MeasureSpec.UNSPECIFIED));

			// New row?
			if (i == 0)
				// Yes, new row
				rowHeight = child.getMeasuredHeight();

			// Can child fit on row?
			int childWidth = child.getMeasuredWidth();

			// Example with widthSize 300, horizontal padding 10 and default 1-wide params:
			// children 120 and 150 wide both fit (140 and 291 are under 300), leaving left at 282.
			// A third child 30 wide gives 322, so it wraps. A child ending exactly at widthSize
			// matches neither test and stays on the row.
			if ((left + childWidth + getPaddingRight() < widthSize)) {
				// Same row
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.height );
			}

			// New row?
			if ((left + childWidth + getPaddingRight() > widthSize)) {
				// Yes, apply height to total
				left = getPaddingLeft();
				// top accumulates the heights of closed rows, so top plus the open row's height
				// gives the content height used below.
				top = top + rowHeight;
				rowHeights.add(rowHeight);
				rowHeight = 0;
			}

			left = left + childWidth + lp.width;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		totalHeight = rowHeight;

		int heightSize = availableHeight;
		// EXACTLY keeps the available height, which is the spec size minus vertical padding.
		// UNSPECIFIED uses the content height. AT_MOST uses the content height capped at the
		// available height.
		switch (MeasureSpec.getMode(heightMeasureSpec)) {
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.UNSPECIFIED:
			heightSize = top + rowHeight;
			break;
		case MeasureSpec.AT_MOST:
			if (top + rowHeight < availableHeight) {
				heightSize = top + rowHeight;
			} else {
				heightSize = availableHeight;
			}
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children added without their own params get a 1-pixel gap after them, because the width
		// is used as spacing.
		return new ViewGroup.LayoutParams(1, 1);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Any non-null params are accepted, so plain ViewGroup.LayoutParams from any source pass.
		return (p != null);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		int maxWidth = right - left;

		// Scan for items that need alignment
		int leftMost = getPaddingLeft();
		top = getPaddingTop();

		for (int i = 0; i < count; i++) {

			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			LayoutParams p = child.getLayoutParams();

			if (leftMost + childWidth + getPaddingRight() > maxWidth) {
				// Centering offset of the row; not applied
				int alignment = (maxWidth - leftMost + p.width) / 2;
				// Grab next row
				leftMost = getPaddingLeft();
			}
			leftMost = leftMost + childWidth + p.width;

		}

		// Place all items
		left = getPaddingLeft();
		int index = 0;
		top = getPaddingTop();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			LayoutParams p = child.getLayoutParams();

			// This is the same greater-than test as in onMeasure, so each break here takes the
			// next rowHeights entry in order. In the 300-wide example, the 30-wide child moves to
			// left 10, one row lower.
			if (left + childWidth + getPaddingRight() > maxWidth) {
				// Line break, nudge left and down
				left = getPaddingLeft();
				top = top + rowHeights.get(index);
				index++;
			}

			// Children keep their measured size and are placed at the running left and top.
			child.layout(left, top, left + childWidth, childHeight + top);
			left = left + childWidth + p.width;
		}

	}
}
