/*
 * Application subclass that, at process start, initialises Crashlytics, stores itself in a static
 * field and records whether the app is flagged debuggable, then installs LeakCanary unless running
 * in its analysis process. The static log helpers forward to LogUtil only when that flag is set,
 * so they stay silent before onCreate runs.
 */
package com.quadeza.playa.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.crashlytics.android.Crashlytics;
import com.quadeza.playa.utils.LogUtil;
import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;

public class PlayaApplication extends Application {

    private static PlayaApplication instance;
    private static boolean isDebuggable;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        instance = this;

        isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }

    /**
     * Returns null until onCreate has assigned instance.
     */
    public static synchronized PlayaApplication getInstance() {
        return instance;
    }

    public static void logError(String logMessage) {
        if (isDebuggable)
            LogUtil.e(logMessage);
    }

    public static void logDebug(String logMessage) {
        if (isDebuggable)
            LogUtil.d(logMessage);
    }

}
