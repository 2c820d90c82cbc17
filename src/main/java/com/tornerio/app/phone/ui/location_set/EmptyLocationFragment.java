/*
 * Screen for when no location is available. Its action button forwards the tap to the host through
 * EmptyLocationCallback, and when its view is created it asks for fine location permission with
 * request code 1. The host activity must implement the callback, which is checked when the
 * fragment attaches.
 */
package com.tornerio.app.phone.ui.location_set;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.exlib.button.ActionButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;

public class EmptyLocationFragment extends BaseListFragment {
    /**
     * Assigned in onAttach from the host activity; the button listener calls it directly.
     */
    EmptyLocationCallback callback;

    private ActionButton actionButton;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callback.onRetry2();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement the interface fails at attach time with a message
            // naming the activity, rather than later when the button is tapped.
            callback = (EmptyLocationCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement EmptyLocationCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionButton = (ActionButton) view.findViewById(R.id.set_location_empty_action_button);
        actionButton.setClickListener(clickListener);

        // Asked each time the view is created; request code 1 is the value matched in
        // onRequestPermissionsResult.
        requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                break;
        }
    }
}
