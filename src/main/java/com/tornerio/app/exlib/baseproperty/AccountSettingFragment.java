/*
 * Fragment that inflates the account-settings layout and keeps references to the email, username,
 * change-password and activate-account rows, plus the two separators around the activate row.
 * onCreateView must run before the setters can act, because the row fields are only assigned
 * there. Every setter except setActivateAccountVisible returns quietly while its row is still
 * null. The host fills each row once with the matching *Info or *Action method and later changes
 * only the shown text through the *Content methods.
 */
package com.tornerio.app.exlib.baseproperty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AccountSettingFragment extends Fragment {	
	
	/**
	 * Row views found in onCreateView; they stay null until it runs.
	 */
	BasePropertyRowView emailRow;
	BasePropertyRowView usernameRow;
	BasePropertyRowActionView changePasswordRow;
	BasePropertyRowActionView activateAccountRow;
	
	/**
	 * The activate row has a separator above and below it, and setActivateAccountVisible toggles
	 * all three together.
	 */
	BasePropertySeparator activateAccountSeparatorTop;
	BasePropertySeparator activateAccountSeparatorBottom;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null parent means the root's layout_* attributes are not resolved against a container;
		// the fragment manager attaches the returned view itself.
		ViewGroup vRoot = (ViewGroup) inflater.inflate(LayoutIds.fragment_account_setting, null);
		
		emailRow = (BasePropertyRowView) vRoot.findViewById(ViewResourceIds.fragment_account_setting_email);
		usernameRow = (BasePropertyRowView) vRoot.findViewById(ViewResourceIds.fragment_account_setting_username);
		changePasswordRow = (BasePropertyRowActionView) vRoot.findViewById(ViewResourceIds.fragment_account_setting_change_password);
		activateAccountRow = (BasePropertyRowActionView) vRoot.findViewById(ViewResourceIds.fragment_account_setting_activate_account);
		activateAccountSeparatorTop = (BasePropertySeparator) vRoot.findViewById(ViewResourceIds.fragment_account_setting_activate_account_separator_top);
		activateAccountSeparatorBottom = (BasePropertySeparator) vRoot.findViewById(ViewResourceIds.fragment_account_setting_activate_account_separator_bottom);
		
		return vRoot;
	}
	
	public void setEmailInfo(String title, String content, String placeholder, View.OnClickListener listener)
	{
		// Before onCreateView the values are dropped rather than stored, so a caller that runs too
		// early must call again once the view exists.
		if (this.emailRow == null) {
			return;
		}
		
		emailRow.setTitle(title);
		emailRow.setPlaceholder(placeholder);
			emailRow.setContentString(content);
		// The listener goes on the whole row, so a tap anywhere on it fires.
		emailRow.setOnClickListener(listener);
		
	}
	
	/**
	 * Changes only the shown text and leaves the title, placeholder and listener from setEmailInfo
	 * as they are.
	 */
	public void setEmailContent(String content) {
		if (this.emailRow != null) {
			emailRow.setContentString(content);
		}
	}
	
	public void setUsernameInfo(String title, String content, String placeholder, View.OnClickListener listener)
	{
		if (this.usernameRow == null) {
			return;
		}
		
		usernameRow.setTitle(title);
		usernameRow.setPlaceholder(placeholder);
		usernameRow.setContentString(content);
		usernameRow.setOnClickListener(listener);
	}
	
	public void setUsernameContent(String content) {
		if (this.usernameRow != null) {
			usernameRow.setContentString(content);
		}
	}
	
	
	public void setChangePasswordAction(String title, View.OnClickListener listener)
	{
		if (this.changePasswordRow == null) {
			return;
		}
		
		changePasswordRow.setTitle(title);
		changePasswordRow.setOnClickListener(listener);
	}
	
	/**
	 * No null check, so this requires onCreateView to have run; otherwise the first setVisibility
	 * throws NullPointerException.
	 */
	public void setActivateAccountVisible(boolean visible) {
		if(visible) {
			this.activateAccountSeparatorTop.setVisibility(View.VISIBLE);
			this.activateAccountSeparatorBottom.setVisibility(View.VISIBLE);
			this.activateAccountRow.setVisibility(View.VISIBLE);
		}
		else {
			// GONE takes the row and both separators out of layout, so no empty gap remains where
			// they were.
			this.activateAccountSeparatorTop.setVisibility(View.GONE);
			this.activateAccountSeparatorBottom.setVisibility(View.GONE);
			this.activateAccountRow.setVisibility(View.GONE);
		}
	}
	
	public void setActivateAccountAction(String title, View.OnClickListener listener)
	{
		if (this.activateAccountRow == null) {
			return;
		}

		activateAccountRow.setTitle(title);
		activateAccountRow.setOnClickListener(listener);
	}
	
	

}
