/*
 * Picks the API base URL and push sender id once, when the class loads, and exposes them as static
 * fields that other classes read, such as GcmRegisterTask when it registers.
 */
package com.tornerio.app.phone.service;

import com.tornerio.app.phone.util.LogUtils;

public final class GcmConfig {
    private static final String PUSH_SENDER_ID_ONLINE = "YOUR_GCM_SENDER_ID";
    private static final String PUSH_SENDER_ID_DEV = "YOUR_DEV_GCM_SENDER_ID";

    public static String apiUrl = null;
    public static String senderId = null;

    static {
        // The two fixed strings never match, so this always takes the online branch.
        if ("online".equalsIgnoreCase("dev")) {
            LogUtils.logInfo("GoogleGCMConfig", "register GCM server for DEV environment");
            apiUrl = "https://dev.service.example/www/api/1";
            senderId = PUSH_SENDER_ID_DEV;
        } else {
            LogUtils.logInfo("GoogleGCMConfig", "register GCM server for Online environment");
            apiUrl = "https://www.service.example/api/1";
            senderId = PUSH_SENDER_ID_ONLINE;
        }
    }
}
