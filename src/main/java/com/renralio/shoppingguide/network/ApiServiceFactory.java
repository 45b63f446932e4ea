/*
 * Builds a fresh Retrofit client on every create call. Gson parses the answers, and the RxJava
 * adapter makes the interface methods return Observables.
 */
package com.renralio.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API client. The "api.base" system property, when set, replaces the given base URL.
 */
public class ApiServiceFactory {

    public static final String HOST = "http://mapi.example/";

    public static String baseUrl(String url) {
        // System.getProperty returns url unchanged when "api.base" is unset. Setting the property
        // before create therefore redirects every call without touching the callers.
        return System.getProperty("api.base", url);
    }

    public static ApiService create(String url) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
