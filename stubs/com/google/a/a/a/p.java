package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics v3's EasyTracker (obfuscated name p), which no registry serves.
 * It keeps what it is given and sends nothing.
 */
public class p implements bh {

    private static p instance;

    final Map<String, String> fields = new HashMap<String, String>();
    int activeActivities;

    public static p a(Context context) {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }

    /** activityStart */
    public void a(Activity activity) {
        activeActivities++;
    }

    /** activityStop */
    public void b(Activity activity) {
        activeActivities--;
    }

    @Override
    public void a(String key, String value) {
        fields.put(key, value);
    }

    @Override
    public void a(Map<String, String> hit) {
        fields.putAll(hit);
    }
}
