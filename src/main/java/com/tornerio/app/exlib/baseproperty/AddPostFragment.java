/*
 * Fragment for composing a post: it inflates a form of photo area, caption, note, tags, website,
 * backdate, location and privacy rows, plus a send button. onAttach casts the host activity to
 * OnPostSendClickListener, and onCreateView wires the button to it, so taps on send reach the
 * activity. The host fills rows with the *Info methods, updates text with the *Content methods,
 * and adds its own views to the layouts handed out by the getters. The *Info, *Content and privacy
 * setters skip work before onCreateView. The visibility toggles, icon getters, getNoteContent and
 * the button methods dereference their views directly and so need the view to exist.
 */
package com.tornerio.app.exlib.baseproperty;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AddPostFragment extends Fragment {
	
	LinearLayout photosLayout;
	
	BasePropertyRowView captionRow;
	BasePropertyRowPureEditText noteEditText;

	BasePropertyRowView tagsRow;
	LinearLayout wallTagsLayout;
	BasePropertySeparator wallTagsSeparatorTop;
	

	LinearLayout backdateOptionLayout;
	BasePropertySeparator backdateOptionSeparatorTop;
	BasePropertyRowView websiteRow;
	BasePropertyRowIconView backdateRow;
	BasePropertyRowIconView locationRow;
	
	LinearLayout privacySectionLayout;
	BasePropertyRowAccesoryDetailView privacyRow;
	
	Button postButton;
	
	/**
	 * Host activity, set in onAttach; the post button's click handler calls it.
	 */
	OnPostSendClickListener listener;
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // This makes sure that the container activity has implemented
	    // the callback interface. If not, it throws an exception
	    try {
	    	listener = (OnPostSendClickListener) activity;
	    } catch (ClassCastException e) {
	        // Rethrows with the activity's name so the failure shows which host lacks the
	        // interface; the fragment cannot work without the callback.
	        throw new ClassCastException(activity.toString() + " must implement OnPostSendClickListener");
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null parent means the root's layout_* attributes are not resolved against a container;
		// the fragment manager attaches the returned view.
		ViewGroup vRoot = (ViewGroup) inflater.inflate(LayoutIds.fragment_add_post_content, null);
		
		photosLayout = (LinearLayout) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_photos);
		
		captionRow = (BasePropertyRowView) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_caption);
		
		noteEditText = (BasePropertyRowPureEditText) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_note);
		
		tagsRow = (BasePropertyRowView) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_tags);
		wallTagsLayout = (LinearLayout) vRoot.findViewById(ViewResourceIds.fragment_add_post_wall_tags);
		wallTagsSeparatorTop = (BasePropertySeparator) vRoot.findViewById(ViewResourceIds.fragment_add_post_wall_tags_space_top);
		
		websiteRow = (BasePropertyRowView) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_website);
		backdateRow = (BasePropertyRowIconView) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_backdate);
		backdateOptionLayout = (LinearLayout) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_backdate_option);
		backdateOptionSeparatorTop = (BasePropertySeparator) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_backdate_option_space_top);
		locationRow = (BasePropertyRowIconView) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_location);

		privacySectionLayout = (LinearLayout) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_section_privacy);
		privacyRow = (BasePropertyRowAccesoryDetailView) vRoot.findViewById(ViewResourceIds.fragment_add_post_content_privacy);
		
		postButton = (Button) vRoot.findViewById(ViewResourceIds.id_button_post_send);
		// Forwards the tap with no arguments; the activity must read form state itself, for
		// example through getNoteContent.
		postButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listener.onPostSendClick();
			}
		});
		
		return vRoot;
	}
	
	/**
	 * Returns null before onCreateView, because the field is only assigned there.
	 */
	public LinearLayout getPhotosLayout() {
		return photosLayout;
	}
	
	public LinearLayout getWallTagsLayout() {
		return wallTagsLayout;
	}	
	
	public LinearLayout getBackdateOptionLayout() {
		return backdateOptionLayout;
	}	
	
	public void setCaptionInfo(String title, String content, String placeholder, View.OnClickListener listener)
	{
		if (this.captionRow == null) {
			return;
		}
		
		captionRow.setTitle(title);
		captionRow.setPlaceholder(placeholder);
			captionRow.setContentString(content);
		captionRow.setOnClickListener(listener);
		
	}
	
	public void setCaptionContent(String content) {
		if (this.captionRow != null) {
			captionRow.setContentString(content);
		}
	}
	
	/**
	 * The watcher lets the host react to each edit of the note, for example to enable the post
	 * button through setPostButtonEnabled.
	 */
	public void setNoteInfo(String content, String placeholder, TextWatcher watcher) {
		if(this.noteEditText == null) {
			return;
		}
		
		noteEditText.setPlaceholder(placeholder);
		noteEditText.setContentString(content);
		noteEditText.setTextWatcher(watcher);
	}
	
	public String getNoteContent() {
		// No null check; calling this before onCreateView throws NullPointerException.
		return noteEditText.getNoteContent();
	}
	
	public void setTagsInfo(String title, String content, String placeholder, View.OnClickListener listener)
	{
		if (this.tagsRow == null) {
			return;
		}
		
		tagsRow.setTitle(title);
		tagsRow.setPlaceholder(placeholder);
		tagsRow.setContentString(content);
		tagsRow.setOnClickListener(listener);
	}

	/**
	 * Updates only the text; title, placeholder and listener from setTagsInfo stay.
	 */
	public void setTagsContent(String content) {
		if(this.tagsRow != null) {
			tagsRow.setContentString(content);
		}
		
	}
	
	/**
	 * The top separator is toggled with the layout so that no stray divider remains when the wall
	 * tags are GONE.
	 */
	public void setWallTagsVisible(boolean visible) {
		if(!visible) {
			this.wallTagsSeparatorTop.setVisibility(View.GONE);
			this.wallTagsLayout.setVisibility(View.GONE);
		}
		else {
			this.wallTagsSeparatorTop.setVisibility(View.VISIBLE);
			this.wallTagsLayout.setVisibility(View.VISIBLE);
		}
	}

	
	public void setBackdateInfo(String title, String content, String placeholder, Integer leftIconSrc, Integer rightIconSrc, View.OnClickListener listener)
	{
		if (this.backdateRow == null) {
			return;
		}
		
		backdateRow.setTitle(title);
		backdateRow.setPlaceholder(placeholder);
		backdateRow.setLeftIconSrc(leftIconSrc);
		backdateRow.setRightIconSrc(rightIconSrc);
		// Content goes through setBackdateContent, so the initial fill and later updates set the
		// text the same way.
		setBackdateContent(content);
		backdateRow.setOnClickListener(listener);
		
	}
	
	public void setBackdateContent(String content) {
		if(this.backdateRow != null) {
			backdateRow.setContentString(content);
		}
	}
	
	/**
	 * Exposes the right-hand icon so the caller can change it, for example to a different image
	 * once a date is chosen.
	 */
	public ImageView getBackdateIcon() {
		return backdateRow.getIvRightIcon();
	}
	
	/**
	 * Needs onCreateView to have run, since neither view is null-checked.
	 */
	public void setBackdateOptionVisible(boolean visible) {
		if(!visible) {
			this.backdateOptionSeparatorTop.setVisibility(View.GONE);
			this.backdateOptionLayout.setVisibility(View.GONE);
		}
		else {
			this.backdateOptionSeparatorTop.setVisibility(View.VISIBLE);
			this.backdateOptionLayout.setVisibility(View.VISIBLE);
		}
	}
		
	public void setWebsiteInfo(String title, String content, String placeholder, View.OnClickListener listener)
	{
		if (this.websiteRow == null) {
			return;
		}
		
		websiteRow.setTitle(title);
		websiteRow.setPlaceholder(placeholder);
		websiteRow.setContentString(content);
		websiteRow.setOnClickListener(listener);
		
	}
	
	/**
	 * TextUtils.isEmpty is true for both null and "". For example, "" aligns the content LEFT,
	 * while "abc" aligns it RIGHT.
	 */
	public void setWebsiteContent(String content) {
		if (this.websiteRow != null) {
			websiteRow.setContentString(content);
			if (TextUtils.isEmpty(content)) {
				websiteRow.setContentGravity(Gravity.LEFT);
			} else {
				websiteRow.setContentGravity(Gravity.RIGHT);
			}
		}
	}
	
	public void setLocationInfo(String title, String content, String placeholder, Integer leftIconSrc, Integer rightIconSrc, View.OnClickListener listener)
	{
		if (this.locationRow == null) {
			return;
		}
		
		locationRow.setTitle(title);
		locationRow.setPlaceholder(placeholder);
		locationRow.setLeftIconSrc(leftIconSrc);
		locationRow.setRightIconSrc(rightIconSrc);
		// Routed through setLocationContent, like the backdate row.
		setLocationContent(content);
		locationRow.setOnClickListener(listener);
	}
	
	public void setLocationContent(String content) {
		if(this.locationRow != null) {
			locationRow.setContentString(content);
		}
	}
	
	/**
	 * Returns the location row's right-hand icon; the row must exist.
	 */
	public ImageView getLocationIcon() {
		return locationRow.getIvRightIcon();
	}

	/**
	 * True hides the section (GONE) and false shows it. Before onCreateView it does nothing.
	 */
	public void setPrivacySectionHidden(boolean hidden) {
		if(this.privacySectionLayout != null) {
			if (hidden) {
				privacySectionLayout.setVisibility(View.GONE);
			} else {
				privacySectionLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * bgCol is a colour int passed to setBackgroundColor, not a resource id.
	 */
	public void setPostButtonStyle(String buttonText, int bgCol) {
		postButton.setText(buttonText);
		postButton.setBackgroundColor(bgCol);
	}
	
	/**
	 * Throws NullPointerException if called before onCreateView.
	 */
	public void setPostButtonEnabled(boolean enabled) {
		postButton.setEnabled(enabled);
	}
}
