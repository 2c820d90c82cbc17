/*
 * Lets the user edit a list of hashtags as one "#a #b" text, with live suggestions for the tag
 * being typed. The list lives in tags: parseTags rebuilds it from the text and showTagText writes
 * it back. focusState decides whether a text change triggers parsing and suggestion lookups.
 * Gaining focus appends " #" to start a new tag, and losing focus reformats the text. The action
 * bar's next button returns the parsed list as the "tags" result, and its previous button cancels.
 */
package com.tornerio.app.phone.ui.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;

public class TagEditorFragment extends BaseListFragment {
    final static String TAG = LogUtils.getTagName(TagEditorFragment.class);

    EditText tagEditor;
    LinearLayout suggestContainer;
    ScrollView suggestScroll;

    LabelActionBar actionBar;

    /**
     * 0 ignores text changes, 1 turns them into tag parsing and suggestion queries, and
     * TagSuggestTask sets 2 while it applies a picked suggestion. Code that calls setText holds it
     * at 0 so the change isn't treated as typing.
     */
    byte focusState = 0;
    int changeStart = 0;
    boolean hasFocus = false;

    /**
     * Editor text captured when focus was gained. On focus loss it tells whether anything was
     * typed after the appended " #".
     */
    String originalText = null;

    ArrayList<String> tags;

    TagSuggestTask suggestTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A list passed in the arguments is used as given; otherwise the list starts empty, so
        // parseTags and showTagText have a list to work on.
        if (getArguments() != null && getArguments().containsKey("tags")) {
            tags = getArguments().getStringArrayList("tags");
        } else {
            tags = new ArrayList<String>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_tag_editor, null);

        actionBar = (LabelActionBar) rootView.findViewById(R.id.id_actionbar);
        actionBar.setActionbarPreviousActionClickListener(cancelListener);
        actionBar.setActionbarNextActionClickListener(doneListener);

        tagEditor = (EditText) rootView.findViewById(R.id.id_tag_editor_text);
        suggestContainer = (LinearLayout) rootView.findViewById(R.id.id_tag_editor_tag_suggest);
        suggestScroll = (ScrollView) rootView.findViewById(R.id.id_tag_editor_tag_suggest_frame);

        // Tapping the suggestion area moves focus to the editor and asks for the soft keyboard to
        // stay visible.
        suggestContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagEditor.requestFocus()) {
                    getActivity().getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        tagEditor.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's done action normalises the text: it is parsed into tags and
                // rewritten from the list, so "#cat   #dog" becomes "#cat #dog".
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String query = v.getText().toString();
                    parseTags(query);
                    showTagText();
                    handled = true;
                }
                return handled;
            }
        });

        tagEditor.addTextChangedListener(new TextWatcher() {
            CharSequence beforeText;
            CharSequence changedText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, " Text beforeTextChanged \"" + s + "\" s:" + start + " c:" + count + " a:" + after);
                beforeText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, " Text onTextChanged (flag : " + focusState + ") \"" + s + "\" s:" + start + " b:" + before + " c:" + count);
                changedText = s;

                // Only typing reaches this branch; text set by code runs with state 0.
                if (focusState == 1) {
                    changeStart = start;
                    CharSequence query = "";
                    // The tag being typed is the text after the last '#', and everything before it
                    // is parsed as finished tags. For "#cat #do", _pos is 5, tags becomes [cat]
                    // and "do" is queried.
                    int _pos = s.toString().lastIndexOf("#");
                    if (_pos >= 0) {
                        query = s.toString().subSequence(_pos + 1, s.length());
                    }
                    Log.i(TAG, " query string : \"" + query + "\" and _pos : " + _pos);

                    if (tagEditor.getText().toString().length() > 2 && _pos >= 0) {
                        parseTags(tagEditor.getText().toString().substring(0, _pos));

                        // Cancelling the previous task stops its onPostExecute from running, so
                        // only the newest prefix fills the list. An empty prefix, as right after a
                        // '#', hides the list instead.
                        if (query.toString().length() > 0) {
                            if (suggestTask != null)
                                suggestTask.cancel(true);
                            suggestTask = new TagSuggestTask(TagEditorFragment.this);
                            suggestTask.setQuery(query.toString());
                            suggestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            suggestScroll.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed line break starts a new tag; separators left before it are removed
                for (int i = s.length(); i > 0; i--)
                    if (s.subSequence(i - 1, i).toString().equals("\n")) {
                        s.replace(i - 1, i, " #");
                        i--;
                        while (i > 0 && (s.subSequence(i - 1, i).toString().equals(" ") || s.subSequence(i - 1, i).toString().equals("#"))) {
                            s.replace(i - 1, i, "");
                            i--;
                        }
                        break;
                    }
                Log.i(TAG, " Text afterTextChanged " + s + " : \"" + s.toString() + "\"");
                Log.i(TAG, " ================");
            }
        });

        tagEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.i(TAG, " Text onFocusChange " + hasFocus);
                TagEditorFragment.this.hasFocus = hasFocus;
                // On gaining focus, old suggestions are cleared and the text is remembered. " #"
                // is appended with state 0 so it isn't parsed, the cursor moves to the end, and
                // only then does typing mode (1) begin.
                if (hasFocus) {
                    suggestScroll.setVisibility(View.VISIBLE);
                    suggestContainer.removeAllViews();
                    originalText = ((EditText) v).getText().toString();
                    focusState = 0;
                    ((EditText) v).setText(originalText + " #");
                    ((EditText) v).setSelection(((EditText) v).getText().length());
                    focusState = 1;
                } else if (!hasFocus) {
                    suggestScroll.setVisibility(View.GONE);
                    String query = ((EditText) v).getText().toString();
                    // If nothing was typed after the appended " #", the original text is put back.
                    // Otherwise the text is parsed and rewritten. The comparison ignores case.
                    if (query.equalsIgnoreCase(originalText + " #")) {
                        ((EditText) v).setText(originalText);
                    } else {
                        parseTags(query);
                        showTagText();
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the editor is refilled from the list and the keyboard is
        // requested.
        showTagText();
    }

    /**
     * Writes the list as "#a #b", cutting the last trailing space, then requests the keyboard. An
     * empty list leaves the editor text untouched. focusState is 0 during the write and is
     * restored afterwards, so the caller's mode survives.
     */
    final void showTagText() {
        if (tags != null && tags.size() > 0) {
            String value = "";
            for (String tag : tags) {
                value += "#" + tag + " ";
            }
            byte _state = focusState;
            focusState = 0;
            tagEditor.setText(value.substring(0, value.length() - 1));
            focusState = _state;
        }
        showKeyboard();
    }

    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancelling returns no data, so the caller keeps its previous tags.
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    };

    View.OnClickListener doneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The text is parsed once more so edits never parsed before are included. The list
            // goes back under the same "tags" key that TagEditorActivity reads.
            parseTags(tagEditor.getText().toString());
            Intent data = new Intent();
            data.putExtra("tags", tags);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    };

    /**
     * Replaces the contents of tags with each segment between '#' marks, with trailing whitespace
     * stripped and empty segments dropped. Text before the first '#' is ignored, and leading
     * spaces inside a segment are kept. "x #cat  #dog" gives [cat, dog]; "##a" gives [a].
     */
    private void parseTags(String s) {
        Log.i(TAG, " parsing string :\"" + s + "\"");
        int pos = s.indexOf("#");
        if (tags != null)
            tags.clear();

        while (pos >= 0) {
            int pos2 = s.indexOf("#", pos + 1);
            // pos2 is found after pos, so any match is above 0 and means another '#' follows.
            if (pos2 > 0) {
                String tmp = s.substring(pos + 1, pos2).replaceAll("\\s+$", "");
                if (tmp.length() > 0) {
                    Log.i(TAG, " get tag string :\"" + tmp + "\"");
                    tags.add(tmp);
                }
            } else {
                // A '#' at the very end has nothing after it and adds no tag.
                if (pos < s.length() - 1) {
                    String tmp = s.substring(pos + 1, s.length()).replaceAll("\\s+$", "");
                    if (tmp.length() > 0) {
                        Log.i(TAG, " get tag string :\"" + tmp + "\"");
                        tags.add(tmp);
                    }
                }
            }
            pos = s.indexOf("#", pos + 1);
        }
    }

    /**
     * The keyboard is shown only when the editor actually takes focus.
     */
    public void showKeyboard() {
        if (tagEditor.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(tagEditor, 0);
        }
    }
}
