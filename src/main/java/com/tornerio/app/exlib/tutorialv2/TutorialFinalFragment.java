/*
 * Shows the last tutorial page: a title, a description, an image and an action label that, when
 * tapped, calls onTutorialFinished on the host activity. Values arrive through setters, which
 * store each value and also show it if the view already exists. onStart copies stored values into
 * views created later. onSaveInstanceState and onCreate carry the values across recreation through
 * the saved state bundle.
 */
package com.tornerio.app.exlib.tutorialv2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class TutorialFinalFragment extends Fragment
{
	TextView titleView;
	TextView descriptionView;
	ImageView imageView;
	TextView actionView;
	String title;
	String description;
	Integer imageResId;
	String action;
	TutorialCallback callback;
	
	@Override
	public void onAttach(Activity activity)
	{
	    super.onAttach(activity);

	    try
	    {
	    	// The host must implement TutorialCallback; if it doesn't, the cast fails here at
	    	// attach time, before any click can reach a missing callback.
	    	callback = (TutorialCallback)activity;
	    } catch (ClassCastException e) {
	        throw new ClassCastException(activity.toString()
	                + " must implement FragmentTutorialViewFinalCallBack");
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// A page restored after recreation gets back the contents that the activity set.
		if (savedInstanceState != null)
		{
			title = savedInstanceState.getString("title");
			description = savedInstanceState.getString("description");
			// The image id is stored as a Serializable Integer so that a null id, meaning no image
			// set, survives the round trip; the cast matches how onSaveInstanceState wrote it.
			imageResId = (Integer) savedInstanceState.getSerializable("imageResId");
			action = savedInstanceState.getString("action");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("title", title);
		outState.putString("description", description);
		outState.putSerializable("imageResId", imageResId);
		outState.putString("action", action);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{		
		// The layout is inflated with a null parent, so it isn't attached here; the fragment
		// manager attaches the returned view.
		ViewGroup vgFragment = (ViewGroup)inflater.inflate(Layouts.fragment_tutorial_view_final, null);
		titleView = (TextView) vgFragment.findViewById(ViewIds.fragment_tutorial_story_final_title);				
		descriptionView = (TextView) vgFragment.findViewById(ViewIds.fragment_tutorial_story_final_description);
		imageView = (ImageView) vgFragment.findViewById(ViewIds.fragment_tutorial_story_final_image);
		actionView = (TextView) vgFragment.findViewById(ViewIds.fragment_tutorial_story_final_action);		
		return vgFragment;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// A view missing from the layout stays null and is skipped, so its part of the page stays
		// empty instead of failing.
		if (titleView != null)
			titleView.setText(title);
		if (descriptionView != null)
			descriptionView.setText(description);
		// The image is set only when an id has been given, so a page without one keeps whatever
		// the layout shows.
		if (imageView != null && imageResId != null)
			imageView.setImageResource(imageResId);
		if (actionView != null)
		{
			actionView.setText(action);
			// The listener is set again on every start; it calls the callback captured in
			// onAttach.
			actionView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					callback.onTutorialFinished();
				}
			});
		}		
	}

	public void setTitle(String title)
	{
		// Setters work before the view exists and after: the field feeds onStart and the saved
		// state, and an existing view updates at once.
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
		// Once the view exists, imageResId must be non-null, because it is unboxed to an int for
		// setImageResource.
		if (imageView != null)
			imageView.setImageResource(imageResId);
	}
	public void setAction(String action)
	{
		// The click listener is set only in onStart, so this setter changes the label only.
		this.action = action;
		if (actionView != null)
			actionView.setText(action);
	}
}
