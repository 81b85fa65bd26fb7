/*
 * Builds an OkHttpClient with 20-second timeouts, a logging interceptor and the custom header
 * interceptor. It has no EnvironmentInterceptor, so request hosts are never rewritten here. Each
 * getClient call makes a new client.
 */
package com.tellebex.android.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientVendor {

    private HttpLoggingInterceptor loggingInterceptor;
    private CustomHeaderInterceptor customHeaderInterceptor;

    public OkHttpClientVendor(HttpLoggingInterceptor loggingInterceptor, CustomHeaderInterceptor customHeaderInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
        this.customHeaderInterceptor = customHeaderInterceptor;
    }

    public OkHttpClient getClient() {
        // The logger is added first, so it sees each request before the later interceptor attaches
        // Api-Version, User-Agent and Accept-Language, and those headers do not appear in its log.
        return new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(customHeaderInterceptor)
                .build();
    }
}
