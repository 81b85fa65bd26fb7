/*
 * Deletes the on-disk video cache and prefetches videos into a local HTTP caching proxy on a
 * background thread. One shared instance holds a volatile stop flag. Starting a prefetch clears
 * the flag. Stopping sets it so the read loop ends after its current chunk, and then the cache
 * directory is emptied. Cleaning walks the tree depth-first through delete and cleanDirectory,
 * removing contents before each folder, and raises IOException at the first file that can't be
 * removed. The instance also carries a flag telling callers that planned meals need refreshing.
 */
package com.tellebex.android.utils;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.tellebex.android.InnitApplication;
import com.tellebex.android.network.responsedata.MealWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages caching and cache directory cleaning operations.
 */

public class CacheManager {

    /**
     * Static and reassigned by every getInstance call, so it holds whichever preferences object
     * was passed last.
     */
    private static InnitPreferences prefs;

    /**
     * Created lazily on the first getInstance call and returned by every later one.
     */
    private static CacheManager sharedInstance;

    /**
     * Starts true, so nothing runs until startCachingVideoInBackgroundForUrl clears it; volatile
     * so the background read loop sees a stop set from another thread.
     */
    private volatile boolean stopCachingVideosInBackground = true;
    private List<MealWrapper> cachedMealRecommendations = new ArrayList<>();

    private boolean plannedMealsNeedUpdate = false;

    /**
     * Empties a directory but keeps the directory itself; a missing path is a no-op, and so is a
     * null from listFiles, which happens when the path is not a directory or can't be read.
     */
    private static void cleanDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }

        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    public static void cleanVideoCacheDir(Context context) throws IOException {
        cleanDirectory(getVideoCacheDir(context));
    }

    /**
     * Anything that is not an existing regular file is handled as a directory, because a non-empty
     * directory can't be deleted until its contents are gone; a missing path passes through both
     * calls doing nothing.
     */
    private static void delete(File file) throws IOException {
        if (file.isFile() && file.exists()) {
            deleteOrThrow(file);
        } else {
            cleanDirectory(file);
            deleteOrThrow(file);
        }
    }

    /**
     * An already-missing file counts as done; only a failed delete of an existing file throws, and
     * that exception ends the whole walk.
     */
    private static void deleteOrThrow(File file) throws IOException {
        if (file.exists()) {
            if (!file.delete()) {
                throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
            }
        }
    }

    public static CacheManager getInstance(InnitPreferences prefs) {
        if (sharedInstance == null) {
            sharedInstance = new CacheManager();
        }
        CacheManager.prefs = prefs;
        return sharedInstance;
    }

    public static File getVideoCacheDir(Context context) {
        return new File(context.getExternalCacheDir(), "video-cache");
    }

    private void stopCachingVideos() {
        this.stopCachingVideosInBackground = true;
    }


    public boolean getDoPlannedMealsNeedUpdate ()
    {
        return this.plannedMealsNeedUpdate;
    }

    public void setPlannedMealsNeedUpdate(boolean plannedMealsNeedUpdate) {
        this.plannedMealsNeedUpdate = plannedMealsNeedUpdate;
    }


    /****************
     * Caching video functionality.
     */


    public void startCachingVideoInBackgroundForUrl(final String transformedVideoUrl, final Context context) {

        // Cleared before the thread starts; left true, the loop would quit after its first read.
        stopCachingVideosInBackground = false;
        Thread t = new Thread() {
            public void run() {
                try {
                    HttpProxyCacheServer proxy = InnitApplication.getProxy(context);
                    proxy.registerCacheListener((file, url, percentsAvailable) -> {
                    }, transformedVideoUrl);

                    InputStream in = null;
                    try {
                        // Reading through the proxy fills the cache
                        in = new URL(proxy.getProxyUrl(transformedVideoUrl)).openStream();
                        byte buf[] = new byte[1024];
                        // The bytes are discarded. Because the read runs before the flag check, at
                        // most one more 1024-byte chunk is read after a stop, and end of stream
                        // (-1) also ends the loop.
                        while ((in.read(buf)) != -1 && !stopCachingVideosInBackground) {}
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (in!= null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    public void stopCachingAndCleanCacheDirectory (Context context) {
        // Setting the flag first tells any running prefetch loop to stop pulling data; an
        // IOException from cleaning is only printed.
        this.stopCachingVideos();
        try {
            CacheManager.cleanVideoCacheDir(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
