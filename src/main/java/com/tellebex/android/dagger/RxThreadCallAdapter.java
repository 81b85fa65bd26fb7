/*
 * Retrofit asks this factory for one adapter per API method. It first delegates to the RxJava
 * adapter factory, and when that returns an adapter, it wraps it so the response type stays the
 * same while results get scheduler steps. The two schedulers are fixed at construction and shared
 * by every adapter the factory creates.
 */
package com.tellebex.android.dagger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Scheduler;

/**
 * Wraps the RxJava 1 call adapter so every Observable an API method returns subscribes on
 * subscribeScheduler and delivers on observeScheduler. Return types the RxJava adapter does not
 * handle (e.g. Call) are left to Retrofit's default adapter.
 */
public class RxThreadCallAdapter extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;

    public RxThreadCallAdapter(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> rxAdapter =
                (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
        // Returning null makes Retrofit move on to the next factory it was built with.
        if (rxAdapter == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return rxAdapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = rxAdapter.adapt(call);
                // Other results of the RxJava adapter, such as Single or Completable, pass through
                // with no scheduler change.
                if (adapted instanceof Observable) {
                    // subscribeOn chooses where the HTTP call runs, and observeOn moves the
                    // emissions to the observe scheduler.
                    return ((Observable<?>) adapted).subscribeOn(subscribeScheduler)
                            .observeOn(observeScheduler);
                }
                return adapted;
            }
        };
    }
}
