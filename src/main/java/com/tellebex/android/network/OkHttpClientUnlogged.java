/*
 * Builds an OkHttpClient from the two interceptors it is given, with 20-second read, connect and
 * write timeouts. Each getClient call returns a new client with its own connection pool and
 * dispatcher.
 */
package com.tellebex.android.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientUnlogged {

    private EnvironmentInterceptor environmentInterceptor;
    private CustomHeaderInterceptor customHeaderInterceptor;

    public OkHttpClientUnlogged(EnvironmentInterceptor environmentInterceptor, CustomHeaderInterceptor customHeaderInterceptor) {
        this.environmentInterceptor = environmentInterceptor;
        this.customHeaderInterceptor = customHeaderInterceptor;
    }

    public OkHttpClient getClient() {
        // Application interceptors run in the order added, so the host is rewritten before the
        // custom headers are set; no logging interceptor is installed.
        return new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(environmentInterceptor)
                .addInterceptor(customHeaderInterceptor)
                .build();
    }
}
