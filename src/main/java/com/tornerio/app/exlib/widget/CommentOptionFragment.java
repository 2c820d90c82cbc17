/*
 * Shows a dialog of comment actions anchored to the bottom of the screen and reports the chosen
 * action to the fragment that opened it. onCreate takes the callback from the target fragment and
 * reads the comment and an ownership flag from the arguments; onCreateView wires copy for everyone
 * and edit and delete only when the comment is the user's own; onResume stretches the window
 * across the screen. Cancelling the dialog reaches the callback through onCancel.
 */
package com.tornerio.app.exlib.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * Provides options for dealing with comment
 */
public class CommentOptionFragment extends DialogFragment {

    /**
     * Taken from the target fragment unless already set; every click handler and onCancel call it,
     * so the opener has to set a target fragment that implements the listener before showing.
     */
    CreatePostTypeListener callback;
    boolean isMine;
    /**
     * Read from the "comment" argument as a Parcelable; without arguments it stays null and isMine
     * stays false.
     */
    Object comment;

    TextView copyView;
    TextView editView;
    TextView deleteView;

    public Object getComment() { return comment; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A target of the wrong type is rethrown with a clearer message; a null target leaves
            // callback null, since casting null succeeds.
            if (callback == null) {
                callback = (CreatePostTypeListener) getTargetFragment();
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement CommentOptionCallback interface");
        }

        if(getArguments() != null){
        	
        	comment = getArguments().getParcelable("comment");
        	isMine = getArguments().getBoolean("isMe");
        }
        
        // Configure the Dialog style for this.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dialog_fragment_comment_option, container, true);
        // Tapping the view outside the options cancels the dialog.
        view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getDialog().cancel();
			}
		});

        copyView = (TextView) view.findViewById(ResourceIds.dialog_comment_option_copy);
        editView = (TextView) view.findViewById(ResourceIds.dialog_comment_option_edit);
        deleteView = (TextView) view.findViewById(ResourceIds.dialog_comment_option_delete);

        copyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				callback.onPhotoSelected();
			}
		});

        // For someone else's comment, edit and delete are hidden and get no listener, so only copy
        // remains.
        if (isMine) {
            editView.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View arg0) {
 				callback.onUrlSelected();
 			}
 		});

            deleteView.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View arg0) {
  				callback.onClipboardSelected();
  			}
  		});
        } else {
            editView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        // getAttributes returns the window's live params, so these edits take effect when
        // setLayout below applies the attributes; that is how the bottom gravity reaches the
        // window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside also cancels the dialog, which leads to onCancel.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCancel (DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs on back press, outside taps and the root view click, but not on a plain dismiss.
        callback.onCancelled();
    }

}
