/*
 * Implemented by the host activity, which receives the top visible row's date parts on scroll.
 */
package com.tornerio.app.phone.ui.medias;

public interface MediaGridCallback {
    void onDateSelected(String[] date);
}
