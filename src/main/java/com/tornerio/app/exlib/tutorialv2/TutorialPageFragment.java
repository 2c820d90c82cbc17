/*
 * Shows one plain tutorial page: a title, a description and an image drawn by ImageViewTopCrop, so
 * the image fills the page width starting from the top. It follows the same store-then-show
 * pattern as the final page. Setters keep each value and update the view when it exists, onStart
 * copies stored values into views created after the setters ran, and the saved state bundle
 * carries the values across recreation.
 */
package com.tornerio.app.exlib.tutorialv2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TutorialPageFragment extends Fragment
{
	TextView titleView;
	TextView descriptionView;
	ImageViewTopCrop imageView;
	String title;
	String description;
	Integer imageResId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// A page restored after recreation gets back the contents that the activity set.
		if (savedInstanceState != null)
		{
			title = savedInstanceState.getString("title");
			description = savedInstanceState.getString("description");
			// The image id is read back as a Serializable Integer, which keeps a null id, meaning
			// no image set, distinct from any real id.
			imageResId = (Integer) savedInstanceState.getSerializable("imageResId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("title", title);
		outState.putString("description", description);
		outState.putSerializable("imageResId", imageResId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{		
		// The layout is inflated with a null parent; the fragment manager attaches the returned
		// root.
		ViewGroup vgFragment = (ViewGroup)inflater.inflate(Layouts.fragment_tutorial_view_description, null);

		
		titleView = (TextView) vgFragment.findViewById(ViewIds.fragment_tutorial_story_description_title);				
		descriptionView = (TextView) vgFragment.findViewById(ViewIds.fragment_tutorial_story_description_description);
		// The layout must hold an ImageViewTopCrop under this id, or the cast throws
		// ClassCastException.
		imageView = (ImageViewTopCrop) vgFragment.findViewById(ViewIds.fragment_tutorial_story_description_image);
		
		return vgFragment;

	}
	

	@Override
	public void onStart()
	{
		super.onStart();
		// onStart runs after onCreateView, so values set while the view didn't exist yet are shown
		// here; missing views are skipped.
		if (titleView != null)
			titleView.setText(title);
		if (descriptionView != null)
			descriptionView.setText(description);
		if (imageView != null && imageResId != null)
			imageView.setImageResource(imageResId);
	}

	public void setTitle(String title)
	{
		this.title = title;
		if (titleView != null)
			titleView.setText(title);
	}
	public void setDescription(String description)
	{
		this.description = description;
		if (descriptionView != null)
			descriptionView.setText(description);
	}
	public void setImageRes(Integer imageResId)
	{
		this.imageResId = imageResId;
		// Once the view exists, imageResId must be non-null, since it is unboxed to an int for
		// setImageResource.
		if (imageView != null)
			imageView.setImageResource(imageResId);
	}
}
