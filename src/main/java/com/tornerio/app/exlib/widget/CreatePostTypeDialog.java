/*
 * A dialog fragment shows three options (photo, URL and clipboard), each as an icon with a text
 * label, in a window pinned to the top right, and reports the user's choice to a
 * CreatePostTypeCallback. onCreate resolves the callback, onCreateView inflates the layout, looks
 * up the six views and wires their listeners, and onStart sizes and places the window. Each icon
 * and its label share a highlight through mirrorPressed, so touching either one lights up both.
 * Clicking either view of a pair fires that option's callback. Any cancel path ends in
 * onCancelled.
 */
package com.tornerio.app.exlib.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.StyleRes;

public class CreatePostTypeDialog extends DialogFragment {

    /**
     * Package-private so code in this package can assign it before onCreate; otherwise onCreate
     * takes it from the target fragment. All four events are delivered through it.
     */
    CreatePostTypeCallback callback;

    // View members
    ImageView photoIcon;
    ImageView urlIcon;
    ImageView clipboardIcon;
    TextView photoText;
    TextView urlText;
    TextView clipboardText;

    /**
     * Life cycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The target fragment is used only when nothing was assigned beforehand. A target that
            // does not implement the interface is rethrown with a clearer message.
            if (callback == null)
                callback = (CreatePostTypeCallback)getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement CreatePostTypeCallback interface");
        }
        // setStyle has to run here, before the fragment builds its Dialog, or it has no effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleRes.DialogExpandTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(LayoutRes.dialog_fragment_create_post_type, container, true);

        // close the dialog on Outside tap
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() is used rather than dismiss() so that onCancel runs and the callback
                // receives onCancelled.
                getDialog().cancel();
            }
        });

        // grab views
        photoIcon = (ImageView)view.findViewById(ResourceIds.dialog_create_post_type_photo_icon);
        urlIcon = (ImageView)view.findViewById(ResourceIds.dialog_create_post_type_url_icon);
        clipboardIcon = (ImageView)view.findViewById(ResourceIds.dialog_create_post_type_clipboard_icon);
        photoText = (TextView)view.findViewById(ResourceIds.dialog_create_post_type_photo_text);
        urlText = (TextView)view.findViewById(ResourceIds.dialog_create_post_type_url_text);
        clipboardText = (TextView)view.findViewById(ResourceIds.dialog_create_post_type_clipboard_text);

        // wire up press and click listeners
        this.initPhotoListeners();
        this.initUrlListeners();
        this.initClipboardListeners();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so its attributes are adjusted here on every
        // start: it wraps its content and sits at the top right.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.RIGHT | Gravity.TOP;   // re-position dialog
        getDialog().getWindow().setAttributes(params);
        // A tap outside the window also goes through cancel, so it reaches onCancel just like the
        // back key does.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // This is the single place onCancelled is fired, whether the dialog was closed by the
        // root-view tap, an outside tap or the back key.
        callback.onCancelled();
    }


    /**
     * UI events
     */

    public void initPhotoListeners(){
        // Couples the photo icon and text. A touch on either one mirrors the pressed state onto
        // the other, and a click on either clears the partner's highlight and reports
        // onPhotoSelected.
        photoIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mirrorPressed(photoIcon, photoText, event);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still sets its pressed state and fires the click listener below.
                return false;
            }
        });
        photoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the mirrored highlight before handing off, covering clicks that did not
                // end with a touch ACTION_UP.
                photoText.setPressed(false);
                callback.onPhotoSelected();
            }
        });
        photoText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mirrorPressed(photoText, photoIcon, event);
                return false;
            }
        });
        photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoIcon.setPressed(false);
                callback.onPhotoSelected();
            }
        });
    }

    /**
     * Same coupling as initPhotoListeners, applied to the URL icon and text and reporting
     * onUrlSelected.
     */
    public void initUrlListeners(){
        urlIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mirrorPressed(urlIcon, urlText, event);
                return false;
            }
        });
        urlIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlText.setPressed(false);
                callback.onUrlSelected();
            }
        });
        urlText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mirrorPressed(urlText, urlIcon, event);
                return false;
            }
        });
        urlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlIcon.setPressed(false);
                callback.onUrlSelected();
            }
        });
    }

    /**
     * Same coupling as initPhotoListeners, applied to the clipboard icon and text and reporting
     * onClipboardSelected.
     */
    public void initClipboardListeners(){
        clipboardIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mirrorPressed(clipboardIcon, clipboardText, event);
                return false;
            }
        });
        clipboardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboardText.setPressed(false);
                callback.onClipboardSelected();
            }
        });
        clipboardText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mirrorPressed(clipboardText, clipboardIcon, event);
                return false;
            }
        });
        clipboardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboardIcon.setPressed(false);
                callback.onClipboardSelected();
            }
        });
    }

    /**
     * The listener runs before the source handles the event, so the partner copies the source's
     * pressed state as it stood before this event. ACTION_UP and ACTION_CANCEL always clear the
     * partner. For example, a MOVE while the icon is pressed lights up the text, and lifting the
     * finger turns the text off.
     */
    private static void mirrorPressed(View source, View partner, MotionEvent event) {
        // getActionMasked strips the pointer index bits so multi-touch actions still compare equal
        // to the constants.
        int action = event.getActionMasked();
        partner.setPressed(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                && source.isPressed());
    }
}
