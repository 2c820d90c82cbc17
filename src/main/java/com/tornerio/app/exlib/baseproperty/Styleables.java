/*
 * Mirrors R.styleable arrays and indices for the aspect-ratio views, the cornered button, the base
 * property rows and the section footer. A view reads its XML attributes by passing an int[] field
 * to obtainStyledAttributes and then calling getters on the returned TypedArray with the matching
 * index constants. Fields are sorted by name, so each array is directly followed by its own
 * indices.
 */
package com.tornerio.app.exlib.baseproperty;

import com.tornerio.app.phone.R;

/**
 * Attribute arrays and indices read by this package, taken from the generated R.
 */
public final class Styleables {
	/**
	 * AspectRatioFrameLayout and AspectRatioImageView each have a sizeRatio index; they are
	 * distinct constants, each tied to its own array, even when their values match.
	 */
	public static final int[] AspectRatioFrameLayout = R.styleable.AspectRatioFrameLayout;
	public static final int AspectRatioFrameLayout_sizeRatio = R.styleable.AspectRatioFrameLayout_sizeRatio;
	public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
	public static final int AspectRatioImageView_sizeRatio = R.styleable.AspectRatioImageView_sizeRatio;
	/**
	 * Five BaseCorneredButton indices follow; a getter called with BaseCorneredButton_buttonTitle
	 * on the TypedArray obtained with BaseCorneredButton reads buttonTitle, while the same index
	 * on another array reads an unrelated slot.
	 */
	public static final int[] BaseCorneredButton = R.styleable.BaseCorneredButton;
	public static final int BaseCorneredButton_buttonTitle = R.styleable.BaseCorneredButton_buttonTitle;
	public static final int BaseCorneredButton_corneredButtonBackground = R.styleable.BaseCorneredButton_corneredButtonBackground;
	public static final int BaseCorneredButton_haveImage = R.styleable.BaseCorneredButton_haveImage;
	public static final int BaseCorneredButton_imageResourceID = R.styleable.BaseCorneredButton_imageResourceID;
	public static final int BaseCorneredButton_titleColor = R.styleable.BaseCorneredButton_titleColor;
	/**
	 * The BasePropertyRow arrays share attribute names such as title, contentString and
	 * contentPlaceholder, but each array has its own index constant for each, so use the one
	 * prefixed with the array being read.
	 */
	public static final int[] BasePropertyRowAccesoryDetailView = R.styleable.BasePropertyRowAccesoryDetailView;
	public static final int BasePropertyRowAccesoryDetailView_accesoryDetailViewResourceID = R.styleable.BasePropertyRowAccesoryDetailView_accesoryDetailViewResourceID;
	public static final int BasePropertyRowAccesoryDetailView_contentPlaceholder = R.styleable.BasePropertyRowAccesoryDetailView_contentPlaceholder;
	public static final int BasePropertyRowAccesoryDetailView_contentString = R.styleable.BasePropertyRowAccesoryDetailView_contentString;
	public static final int BasePropertyRowAccesoryDetailView_title = R.styleable.BasePropertyRowAccesoryDetailView_title;
	/**
	 * BasePropertyRowActionView declares only a title index.
	 */
	public static final int[] BasePropertyRowActionView = R.styleable.BasePropertyRowActionView;
	public static final int BasePropertyRowActionView_title = R.styleable.BasePropertyRowActionView_title;
	/**
	 * BasePropertyRowIconView has seven indices: title, the two content attributes, and a source
	 * and a tint for each of the left and right icons.
	 */
	public static final int[] BasePropertyRowIconView = R.styleable.BasePropertyRowIconView;
	public static final int BasePropertyRowIconView_contentPlaceholder = R.styleable.BasePropertyRowIconView_contentPlaceholder;
	public static final int BasePropertyRowIconView_contentString = R.styleable.BasePropertyRowIconView_contentString;
	public static final int BasePropertyRowIconView_rowLeftIconSrc = R.styleable.BasePropertyRowIconView_rowLeftIconSrc;
	public static final int BasePropertyRowIconView_rowLeftIconTint = R.styleable.BasePropertyRowIconView_rowLeftIconTint;
	public static final int BasePropertyRowIconView_rowRightIconSrc = R.styleable.BasePropertyRowIconView_rowRightIconSrc;
	public static final int BasePropertyRowIconView_rowRightIconTint = R.styleable.BasePropertyRowIconView_rowRightIconTint;
	public static final int BasePropertyRowIconView_title = R.styleable.BasePropertyRowIconView_title;
	public static final int[] BasePropertyRowPhotoView = R.styleable.BasePropertyRowPhotoView;
	public static final int BasePropertyRowPhotoView_photoResourceID = R.styleable.BasePropertyRowPhotoView_photoResourceID;
	public static final int BasePropertyRowPhotoView_title = R.styleable.BasePropertyRowPhotoView_title;
	public static final int[] BasePropertyRowPureTextView = R.styleable.BasePropertyRowPureTextView;
	public static final int BasePropertyRowPureTextView_contentPlaceholder = R.styleable.BasePropertyRowPureTextView_contentPlaceholder;
	public static final int BasePropertyRowPureTextView_contentString = R.styleable.BasePropertyRowPureTextView_contentString;
	/**
	 * BasePropertyRowSelectionView has four indices, including selected and checkViewResourceID.
	 */
	public static final int[] BasePropertyRowSelectionView = R.styleable.BasePropertyRowSelectionView;
	public static final int BasePropertyRowSelectionView_checkViewResourceID = R.styleable.BasePropertyRowSelectionView_checkViewResourceID;
	public static final int BasePropertyRowSelectionView_contentString = R.styleable.BasePropertyRowSelectionView_contentString;
	public static final int BasePropertyRowSelectionView_selected = R.styleable.BasePropertyRowSelectionView_selected;
	public static final int BasePropertyRowSelectionView_title = R.styleable.BasePropertyRowSelectionView_title;
	/**
	 * BasePropertyRowView carries the same three names as several other row arrays:
	 * contentPlaceholder, contentString and title.
	 */
	public static final int[] BasePropertyRowView = R.styleable.BasePropertyRowView;
	public static final int BasePropertyRowView_contentPlaceholder = R.styleable.BasePropertyRowView_contentPlaceholder;
	public static final int BasePropertyRowView_contentString = R.styleable.BasePropertyRowView_contentString;
	public static final int BasePropertyRowView_title = R.styleable.BasePropertyRowView_title;
	/**
	 * The footer array has only a title index, a separate constant from every row's title index.
	 */
	public static final int[] BasePropertySectionFooterView = R.styleable.BasePropertySectionFooterView;
	public static final int BasePropertySectionFooterView_title = R.styleable.BasePropertySectionFooterView_title;
}
