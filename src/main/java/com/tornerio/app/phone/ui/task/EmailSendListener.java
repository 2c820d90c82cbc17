/*
 * Lets ActivationSendFragment and its listeners hand the host activity an email to submit.
 */
package com.tornerio.app.phone.ui.task;

public interface EmailSendListener {
	public void onEmailSubmit(String emailInput);
}
