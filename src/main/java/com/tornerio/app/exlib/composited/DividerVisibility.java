/*
 * Contract for views whose divider line callers can show or hide.
 */
package com.tornerio.app.exlib.composited;

public interface DividerVisibility {

    public void showDivider();
    
    public void hideDivider();
}
