package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.Styleable;

/**
 * TextInputBar is simply "point, click and response" mechanism. It has a button and a 
 * input box. User can type message in the box, after submit, the contents packaged in
 * a String are transfered out of this class using callback.
 *
 */
public class TextInputBar extends LinearLayout{
	
	private static final String TAG =  ELibsLog.getLogTag(TextInputBar.class);

	// Default callback that ignores submitted text.
	// Replaced through setCallback.
	private static StringCallback defaultCallback = new StringCallback() {
		@Override
		public void onValue(String value) {
			// No-op
		}
	};

	EditText input;
	Button submitButton; 
	/**
	 * Never null, because it starts as defaultCallback and setCallback ignores null.
	 */
	StringCallback callback = defaultCallback;
	
	/**
	 * Chains with null attrs, so no styled attributes are read.
	 */
	public TextInputBar(Context context) {
        this(context, null);
    }
	
    public TextInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initView(context,attrs);
    }
    
    void initView(Context context,AttributeSet attrs){
    	
    	LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.layout_text_input_bar, this, true);
        
        input = (EditText)findViewById(ResourceIds.id_textinput_edit);
        submitButton = (Button)findViewById(ResourceIds.id_textinput_send);
        
        //config the inputbar and button view
        if(attrs != null){
        	
        	// Read only when attrs are given; otherwise the hint and label come from the layout
        	// alone.
        	TypedArray typedArray = getContext().obtainStyledAttributes(
        			attrs, Styleable.TextInputBar, 0, 0);
        	try{
        		String inputHint = typedArray.getString(
        				Styleable.TextInputBar_textInputHintMessage
        				);
        		// getString returns null when the attribute is not set, and that clears any hint
        		// from the layout.
        		input.setHint(inputHint);
        		
        		String submitLabel = typedArray.getString(
        				Styleable.TextInputBar_textSubmitLabel
        				);
        		if(submitLabel != null)
        			submitButton.setText(submitLabel);
        	}finally{
        		typedArray.recycle();
        	}
        }
        
        submitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Pass the text to the callback, then clear the edit text.
				String content = input.getText().toString();
				// Empty text is not submitted; whitespace-only text still is.
				if(TextUtils.isEmpty(content))
					return;
				callback.onValue(content);
				// A callback that throws leaves the text in the box.
				input.getText().clear();
			}
		});
    }
    
    public void setSubmitLabel(int resId){
    	submitButton.setText(resId);
    }
    
    public void setInputHint(int resId){
    	input.setHint(resId);
    }
    
    /**
     * A null argument is ignored and the current callback is kept.
     */
    public void setCallback(StringCallback callback){
    	
    	if(callback != null)
    		this.callback = callback;
    }
}
