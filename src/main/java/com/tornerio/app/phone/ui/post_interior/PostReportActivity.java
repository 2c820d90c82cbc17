/*
 * Runs a two-step flow for reporting a post, with one shared action bar. In the first step the
 * user picks a reason from the options fragment, and that choice enables Next. Next then stacks
 * the reason-input fragment on top, relabels the button to Done and rebinds it to submit postId,
 * selectedReason and the typed text through ApiClient. Back pops the second step and restores the
 * first-step bindings, or closes the screen when nothing is stacked.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PostReportActivity extends FrameActivity implements PostReportCallback {
    LabelActionBar actionBar;
    PostReportOptionsFragment reportFragment =  new PostReportOptionsFragment();
    ReportReasonFragment inputFragment = new ReportReasonFragment(this);
    String reasonText;
    String postId;
    /**
     * Starts empty so the first tap on any tagged option counts as a change; it then holds the
     * chosen option's tag and is sent as the report reason.
     */
    String selectedReason ="";
    @Override
    protected int getLayoutResId(){
        return R.layout.activity_label_action_bar;
    }
    @Override
    protected Fragment createFragment(){
        return reportFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);
        // Read once from the launching intent and passed unchanged to reportPost.
        postId = getIntent().getStringExtra("EXTRA_ID");
        actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarNextLabel(R.string.label_global_next);
        actionBar.setColors(getResources().getColor(R.color.red),getResources().getColor(R.color.line_grey));
        // Next stays disabled until an option is chosen, which enables it in the option listener.
        actionBar.applyDisabledState();
        actionBar.setActionbarTitleLabel(R.string.post_report_activity_action_bar_title);
        setupNextAction();
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed(){
        // With a back stack entry, back undoes the second step's action-bar changes: Next label,
        // dismiss icon and the first-step Next listener are all restored.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            actionBar.setActionbarNextLabel(R.string.label_global_next);
            actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
            setupNextAction();
            hideKeyboard();
        } else {
            super.onBackPressed();
            // The exit animation pairs with the slide_in_bottom entry set in onCreate.
            overridePendingTransition(R.anim.no_anim, R.anim.solid_bottom_out);
            finish();
        }
    }
    @Override
    public View.OnClickListener getOptionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected option does nothing. For example, A then A keeps A,
                // while A then B clears A, selects B and stores B's tag.
                if(!selectedReason.equals(view.getTag())) {
                    reportFragment.clearSelection();
                    view.setSelected(true);
                    selectedReason = (String) view.getTag();
                    actionBar.applyEnabledState();

                }
            }
        };

    }
    public void hideKeyboard() {
            InputMethodManager inputManager = (InputMethodManager) PostReportActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // is done.
            if (PostReportActivity.this.getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(PostReportActivity.this.getCurrentFocus().getWindowToken(), 0);
    }

    public void setupNextAction() {
        // The first-step listener replaces itself with the submit listener, so a second tap sends
        // the report instead of adding the input fragment again. Only onCreate and onBackPressed
        // reinstall it.
        actionBar.setActionbarNextActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionBar.setActionbarNextLabel(R.string.all_done);
                actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
                actionBar.setActionbarNextActionClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The reason text is read only when Done is pressed, so the latest edit is
                        // sent.
                        reasonText = inputFragment.getReason();
                        hideKeyboard();
                        final ProgressDialog dialog = new ProgressDialog(PostReportActivity.this, R.style.TransparentProgressDialog);
                        // The user cannot cancel the dialog; every answer dismisses it.
                        dialog.setCancelable(false);
                        dialog.show();
                        // The request is asynchronous. The dialog stays up and blocks input until
                        // one of the two callbacks runs.
                        new ApiClient(PostReportActivity.this).reportPost(
                                postId,
                                selectedReason,
                                reasonText,
                                new Callback<BaseApiResponse<Boolean>>() {
                                    @Override
                                    public void success(BaseApiResponse<Boolean> result, Response response) {
                                        // A response that arrives but is not OK gets the same
                                        // toast as a network failure, and the screen stays open
                                        // for a retry.
                                        if (result.isOK()) {
                                            dialog.dismiss();
                                            // Only this path sets RESULT_OK. Leaving with back
                                            // gives the caller no OK result.
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            dialog.dismiss();
                                            Toast.makeText(PostReportActivity.this, "Report could not be sent. Please try again.", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        dialog.dismiss();
                                        Toast.makeText(PostReportActivity.this, "Report could not be sent. Please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                        );

                    }
                });
                // Adding to the back stack makes the entry count positive, so onBackPressed pops
                // this step rather than finishing.
                getSupportFragmentManager().beginTransaction().add(R.id.id_container, inputFragment,"input").addToBackStack("input").commit();

            }
        });
    }
}
