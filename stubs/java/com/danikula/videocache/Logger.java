package com.danikula.videocache;

/**
 * Stand-in for AndroidVideoCache's Logger (not served by any registry): the app only switches its
 * debug output.
 */
public final class Logger {

    private static boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }
}
