/*
 * Lets ActivationConfirmFragment ask its host activity to check account activation.
 */
package com.tornerio.app.phone.ui.task;

public interface ActivationCheckListener {
	public void onActivationCheck();
}
