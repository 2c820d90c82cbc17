/*
 * Thin wrappers over android.util.Log. The debug variants log only when Log.isLoggable allows
 * DEBUG for the tag; info and error always log.
 */
package com.tornerio.app.phone.util;

import android.util.Log;

public class LogUtils {
    /**
     * Uses the simple class name, so same-named classes in different packages share a tag.
     */
    public static String getTagName(Class c) {
        return c.getSimpleName();
    }

    /**
     * Logs debug messages (with the current thread id).
     */
    public static void logDebugWithThreadId(String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // The thread id is appended after the loggable check, so that check uses the plain
            // tag.
            Log.d(tag + "(@" + Thread.currentThread().getId() + ")", message);
        }
    }


    /**
     * Logs debug messages.
     */
    public static void logDebug(String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    /**
     * Logs info messages.
     */
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Logs error messages.
     */
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
