/*
 * Supplies app-wide networking and logging objects. The Application serves as the Context, and a
 * lenient Gson plus an OkHttpClient with three interceptors feed Retrofit instances for InnitApi
 * and InnitApiUnlogged. A separate vendor client feeds VendorApi. The logging interceptor writes
 * through the slf4j Logger built from the Context, chaining Context, Logger,
 * HttpLoggingInterceptor and OkHttpClient. Every provider is static and marked @ApplicationScope.
 */
package com.tellebex.android.dagger;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tellebex.android.dagger.scope.ApplicationScope;
import com.tellebex.android.network.CustomHeaderInterceptor;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.InnitApi;
import com.tellebex.android.network.InnitApiUnlogged;
import com.tellebex.android.network.OkHttpClientUnlogged;
import com.tellebex.android.network.OkHttpClientVendor;
import com.tellebex.android.network.VendorApi;
import com.tellebex.android.utils.InnitLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

abstract class AppModule {

    @ApplicationScope
    static Context provideContext(Application application) {
        // Application is itself a Context, so no conversion or wrapping happens here.
        return application;
    }

    @ApplicationScope
    static Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        // Lenient mode makes readers created by this Gson accept some non-strict JSON instead of
        // failing; each Retrofit builder below takes a Gson for its converter.
        builder.setLenient();
        return builder.create();
    }

    @ApplicationScope
    static OkHttpClient provideOkHttpClient(EnvironmentInterceptor environmentInterceptor,
            HttpLoggingInterceptor logger, CustomHeaderInterceptor customHeaderInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read, connect and write timeouts are each 30 seconds; a call stalling in any of those
        // phases fails after that long.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.readTimeout(30L, unit);
        builder.connectTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        // Interceptors run in the order added, so the logger sees the request after
        // environmentInterceptor's changes but before customHeaderInterceptor's.
        builder.addInterceptor(environmentInterceptor);
        builder.addInterceptor(logger);
        builder.addInterceptor(customHeaderInterceptor);
        return builder.build();
    }

    @ApplicationScope
    static OkHttpClientUnlogged provideOkHttpClientUnlogged(EnvironmentInterceptor environmentInterceptor,
            CustomHeaderInterceptor customHeaderInterceptor) {
        // Gets the environment and header interceptors but no HttpLoggingInterceptor.
        return new OkHttpClientUnlogged(environmentInterceptor, customHeaderInterceptor);
    }

    @ApplicationScope
    static OkHttpClient provideOkHttpClientNoRedirects(OkHttpClient okHttpClient) {
        // newBuilder starts from the given client's settings, so timeouts and interceptors carry
        // over and only redirect following changes; 3xx responses then reach the caller
        // unfollowed.
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        builder.followRedirects(false);
        return builder.build();
    }

    @ApplicationScope
    static HttpLoggingInterceptor provideLoggingInterceptor(Logger logger) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger::trace);
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // This second setLevel overrides HEADERS, so headers and full bodies go to logger.trace.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    @ApplicationScope
    static InnitApi provideInnitApi(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit requires a base URL with a path to end in '/', and relative endpoint paths
        // resolve under it; RxThreadCallAdapter receives the io and Android main-thread
        // schedulers.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://api-gateway.example/v1/")
                .addCallAdapterFactory(new RxThreadCallAdapter(Schedulers.io(), AndroidSchedulers.mainThread()))
                .build().create(InnitApi.class);
    }

    @ApplicationScope
    static InnitApi provideInnitApiNoRedirect(Gson gson, OkHttpClient noRedirectClient) {
        // Same setup as provideInnitApi except for the client passed as noRedirectClient.
        return new Retrofit.Builder()
                .client(noRedirectClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://api-gateway.example/v1/")
                .addCallAdapterFactory(new RxThreadCallAdapter(Schedulers.io(), AndroidSchedulers.mainThread()))
                .build().create(InnitApi.class);
    }

    @ApplicationScope
    static InnitApiUnlogged provideInnitApiUnlogged(Gson gson, OkHttpClientUnlogged okHttpClientUnlogged) {
        // Uses the client held by OkHttpClientUnlogged, with the same base URL as the InnitApi
        // providers.
        return new Retrofit.Builder()
                .client(okHttpClientUnlogged.getClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://api-gateway.example/v1/")
                .addCallAdapterFactory(new RxThreadCallAdapter(Schedulers.io(), AndroidSchedulers.mainThread()))
                .build().create(InnitApiUnlogged.class);
    }

    @ApplicationScope
    static OkHttpClientVendor provideOkHttpClientVendor(HttpLoggingInterceptor loggingInterceptor,
            CustomHeaderInterceptor customHeaderInterceptor) {
        // Takes the logging and header interceptors but not environmentInterceptor.
        return new OkHttpClientVendor(loggingInterceptor, customHeaderInterceptor);
    }

    @ApplicationScope
    static VendorApi provideVendorApi(Gson gson, OkHttpClientVendor okHttpClient) {
        // Targets a different host from the InnitApi providers, reusing the same Gson and
        // scheduler pair.
        return new Retrofit.Builder()
                .client(okHttpClient.getClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://api.basketful.co/v1/")
                .addCallAdapterFactory(new RxThreadCallAdapter(Schedulers.io(), AndroidSchedulers.mainThread()))
                .build().create(VendorApi.class);
    }

    @ApplicationScope
    static Logger provideLogger(Context context) {
        // The returned slf4j Logger is the type provideLoggingInterceptor takes.
        return new InnitLogger(context).getLogger();
    }
}
