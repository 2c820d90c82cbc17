/*
 * Builds log tags by prefixing a class's simple name with "eLibs." and writes debug messages
 * through android.util.Log.
 */
package com.tornerio.app.exlib;

import android.util.Log;

public class ELibsLog {

    public static String getLogTag(Class clazz) {
        return "eLibs." + clazz.getSimpleName();
    }

    public static void debug(String logTag, String message) {
        if (!"".equalsIgnoreCase("online") ||
                Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d("eLibs." + logTag, message);
        }
    }
}
