// Stand-in for the key-value store library's MMKV class: the members the app calls, kept in the
// app's SharedPreferences file "mmkv" instead of the library's native memory-mapped files.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV defaultInstance;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Opens the store and returns its root folder, as the real initialize does.
     */
    public static String initialize(Context context) {
        defaultInstance = new MMKV(context.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /**
     * Throws IllegalStateException until initialize has run.
     */
    public static MMKV defaultMMKV() {
        if (defaultInstance == null) {
            throw new IllegalStateException("MMKV is not initialized; call MMKV.initialize(context) first");
        }
        return defaultInstance;
    }

    /**
     * A null value removes the key, so decodeString reads null again.
     */
    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    /**
     * Null when the key was never written.
     */
    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
