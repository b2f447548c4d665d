package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's EasyTracker, which no registry serves.
 * It keeps what it is given and sends nothing.
 */
public class EasyTracker implements Tracker {

    private static EasyTracker instance;

    final Map<String, String> fields = new HashMap<String, String>();
    int activeActivities;

    public static EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        activeActivities++;
    }

    public void activityStop(Activity activity) {
        activeActivities--;
    }

    @Override
    public void set(String key, String value) {
        fields.put(key, value);
    }

    @Override
    public void send(Map<String, String> hit) {
        fields.putAll(hit);
    }
}
