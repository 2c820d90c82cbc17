package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's ShareContent (not the real SDK): the base of what a share dialog
 * shows.
 */
public abstract class ShareContent {
}
