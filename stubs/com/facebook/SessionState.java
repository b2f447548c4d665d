package com.facebook;

/** Stand-in for the Facebook SDK 3 session states that the app reads. */
public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, OPENED
}
