/*
 * Re-exports the tutorial's string ids from the app's generated R: three button labels, plus one
 * title and one description for each of four pages.
 */
package com.tornerio.app.exlib.tutorialv2;

import com.tornerio.app.phone.R;

/**
 * String ids read by this package, taken from the generated R.
 */
public final class Strings {
	/**
	 * Values come from R, so code should read them through these fields and never copy the
	 * numbers.
	 */
	public static final int button_tutorial_back = R.string.button_tutorial_back;
	public static final int button_tutorial_next = R.string.button_tutorial_next;
	public static final int button_tutorial_start = R.string.button_tutorial_start;
	/**
	 * Page indices run from 0 to 3, and each page has a matching title and description.
	 */
	public static final int label_tutorial_description_page_0 = R.string.label_tutorial_description_page_0;
	public static final int label_tutorial_description_page_1 = R.string.label_tutorial_description_page_1;
	public static final int label_tutorial_description_page_2 = R.string.label_tutorial_description_page_2;
	public static final int label_tutorial_description_page_3 = R.string.label_tutorial_description_page_3;
	public static final int label_tutorial_title_page_0 = R.string.label_tutorial_title_page_0;
	public static final int label_tutorial_title_page_1 = R.string.label_tutorial_title_page_1;
	public static final int label_tutorial_title_page_2 = R.string.label_tutorial_title_page_2;
	public static final int label_tutorial_title_page_3 = R.string.label_tutorial_title_page_3;
}
