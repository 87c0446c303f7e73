/*
 * Forwards messages to android.util.Log at error, debug or info level under the given tag.
 */
package com.lorleria.purebook.util;

import android.util.Log;

/**
 * Log output under a tag.
 */
public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
