// Stand-in for com.danikula.videocache.CacheListener (AndroidVideoCache is not served by Maven
// Central): the callback HttpProxyCacheServer.registerCacheListener takes.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
