/*
 * Lets the final tutorial page tell its host activity that the user is done.
 */
package com.tornerio.app.exlib.tutorialv2;

public interface TutorialCallback
{
	void onTutorialFinished();
}
