// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache is not served by
// Maven Central). The real class runs a local caching proxy for video URLs; this stand-in caches
// nothing: getProxyUrl hands back the original URL, so players and CacheManager read the video
// straight from its server, and no cache listener is ever called.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * The URL to play the video from: here always the original URL.
     */
    public String getProxyUrl(String url) {
        return url;
    }

    /**
     * Nothing is ever cached, so the listener is not called.
     */
    public void registerCacheListener(CacheListener cacheListener, String url) {
    }
}
