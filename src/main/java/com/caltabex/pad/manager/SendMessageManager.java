/*
 * Lazily created singleton that, on first getInstance, forces HttpChannel to initialize and caches
 * its RetrofitService proxy; it declares no methods that use the proxy.
 */
package com.caltabex.pad.manager;

public class SendMessageManager {

    private static SendMessageManager manager;
    private HttpChannel httpChannel;
    private RetrofitService retrofitService;

    private SendMessageManager() {
        httpChannel = HttpChannel.getInstance();
        retrofitService = httpChannel.getRetrofitService();
    }

    public static SendMessageManager getInstance() {
        if (manager == null) {
            manager = new SendMessageManager();
        }
        return manager;
    }

}
