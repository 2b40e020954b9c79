/*
 * Sends messages to the Android log at error level, only while the static enabled flag is true.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.util.Log;

public final class Logger {
	private static boolean enabled = true;

	public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

}
