/*
 * Result callback for GcmManager.unregister, through which UnregisterTask reports whether the
 * server accepted the request.
 */
package com.tornerio.app.phone.service;

public interface GcmCallback {
    void onSuccess();

    void onFailure();
}
