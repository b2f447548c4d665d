package com.analytics.session;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the session analytics SDK, which no registry serves. It keeps what it is given
 * and sends nothing.
 */
public class AnalyticsAgent {

    static final List<String> events = new ArrayList<String>();
    static int sessions;

    public static void startSession(Context context, String apiKey) {
        sessions++;
    }

    public static void endSession(Context context) {
        sessions--;
    }

    public static void logEvent(String event) {
        events.add(event);
    }
}
