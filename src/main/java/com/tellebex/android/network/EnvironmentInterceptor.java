/*
 * Lets the target server be switched at runtime. When a host name is set, each request keeps its
 * scheme, port, path and query and gets only the new host; when it is null, requests pass through
 * unchanged.
 */
package com.tellebex.android.network;

import com.tellebex.android.dagger.scope.ApplicationScope;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

@ApplicationScope
public class EnvironmentInterceptor implements Interceptor {
    /**
     * volatile, so a host set on one thread is seen by OkHttp's call threads without locking.
     */
    private volatile String hostName;

    public String getHostName() {
        return this.hostName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        // Reading the field once keeps the null check and the rewrite on the same value, even if
        // setHostName runs at the same time.
        String host = this.hostName;

        if (host != null) {
            HttpUrl url = request.url().newBuilder().host(host).build();

            request = request.newBuilder().url(url).build();
        }

        return chain.proceed(request);
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
