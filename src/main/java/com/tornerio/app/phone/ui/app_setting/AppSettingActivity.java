/*
 * Hosts the settings list (AppSettingsListFragment) under an action bar and, as
 * AppSettingCallback, opens the user's own QR code page over it when onAction is called. The bar's
 * title and icon follow the fragment back stack: onAction switches them to the QR code title with
 * a back arrow, and the arrow pops that entry. The back stack listener then restores the settings
 * title and dismiss icon once the stack is empty. With nothing on the stack, the arrow closes the
 * activity instead.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.ui.qrcode.QRCodeFragment;
import com.tornerio.app.phone.ui.qrcode.ScannerButtonCallback;
import com.tornerio.app.phone.util.LogUtils;

public class AppSettingActivity extends FrameActivity implements AppSettingCallback,
        ScannerButtonCallback {

	private static final String TAG = LogUtils.getTagName(AppSettingActivity.class);
	
	BackImageActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		actionBar = (BackImageActionBar)findViewById(R.id.id_actionbar);
		actionBar.setActionbarTitleLabel(R.string.category_setting);
		actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
		actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On the QR code sub-page the arrow goes back to the menu.
				if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
					getSupportFragmentManager().popBackStack();
					return;
				}
				finish();
				System.gc();
				
			}
		});
		
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			
			@Override
			public void onBackStackChanged() {
				// When the back stack is empty again the settings title is restored and the bar
				// leaves the sub-page state set by onAction.
				if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
					actionBar.setActionbarTitleLabel(R.string.category_setting);
					actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
				}
				
			}
		});
	}
	
	@Override
    protected void onStart() {
        // Set before calling super.onStart(), so the base class sees this screen name if it reads
        // it while starting.
        screenName = "setting";
        super.onStart();
    }
	
	@Override
	protected int getLayoutResId() {
		return R.layout.frame_simple_actionbar;
	}

	@Override
	protected Fragment createFragment() {
		return new AppSettingsListFragment();
	}

    @Override
    public void onAction() {
    	// The QR fragment is added rather than replaced on id_container, so the settings list
    	// stays underneath and reappears when the "qrcode" entry is popped. Its arguments carry
    	// the QR URL built for "me" and turn the scanner off.
    	QRCodeFragment fragment = new QRCodeFragment();
    	Bundle bundle = new Bundle();
    	bundle.putString("EXTRA_DATA", UserUris.getQrCodeUrl("me"));
    	bundle.putBoolean("scanner_enable", false);
    	fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.id_container, fragment, "qrcode").addToBackStack("qrcode").commit();
		actionBar.setActionbarTitleLabel(R.string.label_setting_title_my_qr_code);
		actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
    }

	@Override
	public void onScannerButtonClick() {
	}
}
