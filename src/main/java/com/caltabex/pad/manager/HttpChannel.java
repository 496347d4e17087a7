/*
 * Lazily created singleton that builds one Retrofit client against Constant.SERVER_URL. The client
 * uses Gson to parse bodies, RxJava2 to return Observables and the OkHttpClient from
 * RXjavaRetrofitUtils, and the RetrofitService proxy it creates is kept for reuse.
 */
package com.caltabex.pad.manager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpChannel {
    private static HttpChannel httpChannel;
    private RetrofitService retrofitService;

    private HttpChannel() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RXjavaRetrofitUtils.getOkHttpClient())
                .build();
        // create returns a dynamic proxy; building it once here lets every caller of
        // getRetrofitService share the same instance.
        retrofitService = retrofit.create(RetrofitService.class);
    }

    public static HttpChannel getInstance() {
        if (httpChannel == null) {
            httpChannel = new HttpChannel();
        }
        return httpChannel;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }
}
