package com.distimo.sdk;

import android.content.Context;

/** Stand-in for the Distimo SDK, which no registry serves. It keeps the key and sends nothing. */
public class DistimoSDK {

    static String sdkKey;

    public static void onCreate(Context context, String key) {
        sdkKey = key;
    }
}
