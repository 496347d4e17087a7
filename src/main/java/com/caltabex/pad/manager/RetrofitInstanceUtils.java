/*
 * Singleton created with double-checked locking whose only job is to build Retrofit clients
 * configured like HttpChannel's: the SERVER_URL base, the Gson converter, the RxJava2 adapter and
 * the OkHttp client from RXjavaRetrofitUtils.
 */
package com.caltabex.pad.manager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstanceUtils {
    private static RetrofitInstanceUtils retrofitUtils;

    private RetrofitInstanceUtils(){}
    public static RetrofitInstanceUtils getInstance(){
        if(retrofitUtils==null){
            synchronized (RetrofitInstanceUtils.class){
                if (retrofitUtils==null){
                    retrofitUtils =new RetrofitInstanceUtils();
                }
            }
        }
        return retrofitUtils;
    }

    /**
     * Builds a fresh Retrofit on each call rather than caching one, so two calls return distinct
     * objects; a caller that wants to reuse a client must keep the returned instance.
     */
    public Retrofit getRetrofit(){
        return new Retrofit.Builder()
                .baseUrl(Constant.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RXjavaRetrofitUtils.getOkHttpClient())
                .build();
    }
}
