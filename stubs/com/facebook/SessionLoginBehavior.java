package com.facebook;

/** Stand-in for the Facebook SDK 3 login behaviours that the app asks for. */
public enum SessionLoginBehavior {
    SSO_WITH_FALLBACK
}
