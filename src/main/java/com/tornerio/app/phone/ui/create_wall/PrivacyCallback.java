/*
 * Reports to its implementer whether public or private visibility was chosen.
 */
package com.tornerio.app.phone.ui.create_wall;

public interface PrivacyCallback {
    public abstract void onPrivacyChanged(boolean isPublic);
}
