/*
 * Builds one OkHttpClient on first use, with a 15 s connect timeout and 30 s read and write
 * timeouts, and returns that same instance to every caller.
 */
package com.caltabex.pad.manager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient that the Retrofit services share.
 */
public class RXjavaRetrofitUtils {

    private static volatile OkHttpClient okHttpClient;

    public static OkHttpClient getOkHttpClient() {
        // The volatile field lets this unlocked check see a fully built client. The locked recheck
        // stops two threads that both saw null from building two clients.
        if (okHttpClient == null) {
            synchronized (RXjavaRetrofitUtils.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return okHttpClient;
    }
}
