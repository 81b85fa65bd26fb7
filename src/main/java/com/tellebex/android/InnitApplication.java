/*
 * Application subclass that prepares the process at start-up. It installs multidex and initializes
 * the startup SDKs, analytics and the notification channels, then builds the Dagger component and
 * injects itself, which lets activities be injected through activityInjector. It also offers
 * process-wide helpers: a static application Context set in onCreate, a fresh AppConfig holding
 * image size buckets, a video cache proxy created lazily for each application instance, and a
 * foreground check on the current process.
 */
package com.tellebex.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tellebex.android.dagger.DaggerAppComponent;
import com.tellebex.android.network.responsedata.AppConfig;
import com.tellebex.android.utils.AnalyticsUtil;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import java.util.ArrayList;

import javax.inject.Inject;

import thirdparty.sdk.startup.StartupSdk;

public class InnitApplication extends MultiDexApplication implements HasActivityInjector {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext so that classes in secondary
        // dex files can be loaded before onCreate needs them.
        MultiDex.install(this);
    }

    private static Context context;

    /**
     * Builds a new AppConfig on every call, holding six square size strings in ascending order
     * from 60x60 to 960x960.
     */
    public static AppConfig getAppConfig(){
        AppConfig config = new AppConfig();

        //Set Image Buckets
        ArrayList<String> imageBuckets = new ArrayList<String>() {
            {
                add("60x60");
                add("120x120");
                add("240x240");
                add("480x480");
                add("640x640");
                add("960x960");
            }
        };
        config.setImageBuckets(imageBuckets);

        return config;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast throws ClassCastException unless the running Application is this class. The
        // proxy is created on the first request and reused for later requests on the same
        // application.
        InnitApplication application = (InnitApplication) context.getApplicationContext();
        HttpProxyCacheServer proxy = application.proxy;
        if (proxy == null) {
            proxy = application.newProxy();
            application.proxy = proxy;
        }
        return proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Kept in a static field so getContext can serve callers that have no Context; getContext
        // returns null until this line has run.
        this.context = this.getApplicationContext();

        // Must come before AppEventsLogger.activateApp, because StartupSdk initializes the
        // Facebook SDK that activateApp relies on.
        StartupSdk.initialize(this);
        initNotificationChannel();
        AppEventsLogger.activateApp(this);
        AnalyticsUtil.initializeAnalytics(this.context);

        // Injection runs last, so activityInjector() returns null until onCreate completes.
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this);
    }

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    private void initNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = "General Messages";
        String description = "General channel for Cookwise notifications";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel("default", name, importance);
        mChannel.setDescription(description);

        // This runs on every launch. For an ID that already exists, Android keeps the channel and
        // the importance the user chose, and updates only the name and description.
        notificationManager.createNotificationChannel(mChannel);


        name = "Cooking Actions";
        description = "Required for completing cook actions on connected appliances";
        importance = NotificationManager.IMPORTANCE_HIGH;
        mChannel = new NotificationChannel("cooking", name, importance);
        mChannel.setDescription(description);

        notificationManager.createNotificationChannel(mChannel);

        name = "Timers";
        description = "Sends notifications when timer is done";
        importance = NotificationManager.IMPORTANCE_HIGH;
        mChannel = new NotificationChannel("timer", name, importance);
        mChannel.setDescription(description);

        notificationManager.createNotificationChannel(mChannel);

        //Plan
        name = "Plan Reminders";
        description = "Show reminders for My Plan";
        importance = NotificationManager.IMPORTANCE_LOW;
        mChannel = new NotificationChannel("plan", name, importance);
        mChannel.setDescription(description);

        notificationManager.createNotificationChannel(mChannel);
    }

    public static Context getContext(){
        return InnitApplication.context;
    }

    private HttpProxyCacheServer proxy;

    public static boolean wasAppInBackground(){
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        // Any importance other than foreground counts as background, so a process that is visible
        // but not in the foreground also returns true.
        boolean isInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return isInBackground;
    }
}
