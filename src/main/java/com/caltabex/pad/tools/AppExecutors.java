package com.caltabex.pad.tools;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared background executors: diskIO runs file work one task at a time, in order; networkIO
 * runs downloads and frame grabs on a small pool.
 */
public class AppExecutors {

    private static final Executor DISK_IO = Executors.newSingleThreadExecutor();
    private static final Executor NETWORK_IO = Executors.newFixedThreadPool(3);

    public static Executor diskIO() {
        return DISK_IO;
    }

    public static Executor networkIO() {
        return NETWORK_IO;
    }
}
