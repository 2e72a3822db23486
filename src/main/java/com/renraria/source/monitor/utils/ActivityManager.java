package com.renraria.source.monitor.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Activities keyed by local class name, held weakly so the map does not keep them alive.
 */
public class ActivityManager {

    public static Map<String, WeakReference<Activity>> mActivityMaps = new HashMap<>();

    public static void addActivity(Activity activity) {
        synchronized (ActivityManager.class) {
            // A second instance of the same class replaces the first entry.
            mActivityMaps.put(activity.getLocalClassName(), new WeakReference<>(activity));
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (ActivityManager.class) {
            mActivityMaps.remove(activity.getLocalClassName());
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
