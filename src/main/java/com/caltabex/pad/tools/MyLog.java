package com.caltabex.pad.tools;

import android.content.Context;
import android.util.Log;

/**
 * The app's log call. The context is taken for the callers' sake; the line goes to logcat.
 */
public class MyLog {
    private static final String TAG = "MyLog";

    public static void i(Context context, String tag, String msg) {
        Log.i(TAG, tag + msg);
    }
}
