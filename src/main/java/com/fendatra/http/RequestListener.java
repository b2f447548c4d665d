/*
 * Callbacks through which RequestRunner reports on one HttpRequestTask. The task is passed back
 * each time, so one listener can tell apart several requests.
 */
package com.fendatra.http;

import org.apache.http.client.ResponseHandler;

/**
 * Told about one HttpRequestTask, always on the main thread: onRequestStart first, then either
 * onRequestResult with the handler that has read the reply, or onRequestFinish when the request
 * failed.
 */
public interface RequestListener {

    void onRequestStart(HttpRequestTask request);

    void onRequestResult(HttpRequestTask request, ResponseHandler response);

    void onRequestFinish(HttpRequestTask request);
}
