/*
 * Marker interface with no methods, which CommentFragment.onAttach requires its host activity to
 * implement.
 */
package com.tornerio.app.phone.ui.comment;

public interface CommentCallback {}
