package me.jessyan.autosize.utils;

import android.util.Log;

/**
 * Stand-in for AndroidAutoSize's log helper (not served by any registry).
 */
public final class AutoSizeLog {

    private static final String TAG = "AndroidAutoSize";

    private AutoSizeLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
