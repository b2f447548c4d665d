/*
 * Looks up manifest meta-data values by key and falls back to a default the caller supplies. Every
 * reader fetches the whole meta-data Bundle again through readMetaData, so nothing is cached
 * between calls.
 */
package com.fendatra.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads settings from the application's meta-data in the manifest. A key that is absent, or
 * that cannot be read, gives the caller's default.
 */
public class SettingsReader {

    private static Bundle readMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            // Any failed lookup is treated like a manifest with no meta-data, so every reader
            // returns its default.
            return null;
        }
    }

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        Bundle metaData = readMetaData(context);
        return metaData != null && metaData.containsKey(key) ? metaData.getBoolean(key) : defaultValue;
    }

    public static String readString(Context context, String key, String defaultValue) {
        Bundle metaData = readMetaData(context);
        // Bundle.getString gives null for a key that holds a non-string value, so such a key also
        // yields defaultValue.
        return metaData != null && metaData.getString(key) != null ? metaData.getString(key) : defaultValue;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return readString(context, key, defaultValue);
    }
}
