/*
 * Single-method callback that hands a String value to its receiver.
 */
package com.tornerio.app.exlib.widget;

public interface StringCallback {
	void onValue(String text);
}
