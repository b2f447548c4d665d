package com.facebook;

/** Stand-in for the Facebook SDK 3 response: an error, or none. */
public class Response {

    private final Object error;

    Response(Object error) {
        this.error = error;
    }

    public Object getError() {
        return error;
    }
}
