package com.google.analytics.tracking.android;

import java.util.Map;

/** Stand-in for Google Analytics v3's Tracker: set and send. */
public interface Tracker {

    void set(String key, String value);

    void send(Map<String, String> hit);
}
