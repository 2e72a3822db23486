package com.renraria.source.monitor.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Activities keyed by local class name and instance, held weakly so the map does not keep them
 * alive.
 */
public class ActivityManager {

    public static Map<String, WeakReference<Activity>> mActivityMaps = new HashMap<>();

    public static void addActivity(Activity activity) {
        synchronized (ActivityManager.class) {
            // A second instance of the same class gets an entry of its own.
            mActivityMaps.put(activity.getLocalClassName() + System.identityHashCode(activity), new WeakReference<>(activity));
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (ActivityManager.class) {
            mActivityMaps.remove(activity.getLocalClassName() + System.identityHashCode(activity));
        }
    }

    public static void finishAllActivity() {
        if (mActivityMaps.size() > 0) {
            for (String key : mActivityMaps.keySet()) {
                if (mActivityMaps.get(key) != null) {
                    mActivityMaps.get(key).get().finish();
                }
            }
        }
    }
}
