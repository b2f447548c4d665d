package com.google.a.a.a;

import java.util.Map;

/** Stand-in for Google Analytics v3's Tracker (obfuscated name bh): set and send. */
public interface bh {

    /** set */
    void a(String key, String value);

    /** send */
    void a(Map<String, String> hit);
}
