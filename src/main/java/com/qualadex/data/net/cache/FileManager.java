package com.qualadex.data.net.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in the SharedPreferences file of the given name.
 */
public class FileManager {

    public FileManager() {
    }

    private SharedPreferences preferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public long getFromPreferences(Context context, String fileName, String key) {
        return preferences(context, fileName).getLong(key, 0);
    }

    public void writeToPreferences(Context context, String fileName, String key, long value) {
        preferences(context, fileName).edit().putLong(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getStringFromPreferences(Context context, String fileName, String key) {
        return preferences(context, fileName).getString(key, null);
    }

    public void writeToPreferences(Context context, String fileName, String key, String value) {
        preferences(context, fileName).edit().putString(key, value).apply();
    }
}
