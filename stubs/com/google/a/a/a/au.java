package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics v3's MapBuilder (obfuscated name au): builds a hit's fields. */
public class au {

    private final Map<String, String> map = new HashMap<String, String>();

    /** createAppView */
    public static au b() {
        au builder = new au();
        builder.map.put("&t", "appview");
        return builder;
    }

    /** build */
    public Map<String, String> a() {
        return new HashMap<String, String>(map);
    }
}
