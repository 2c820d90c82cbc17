/*
 * Declares an empty final class that holds no members.
 */
package com.tornerio.app.exlib.tutorialv2;

public final class TutorialSupport 
{
}
