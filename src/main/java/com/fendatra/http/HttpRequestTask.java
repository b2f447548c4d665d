/*
 * Describes one HTTP call through its setters: URL, params, method, client, reply handler and
 * listener. execute then starts it. execute hands the object to a RequestRunner, whose background
 * step calls send. The runner then reports to the listener on the main thread through the
 * package-visible responseHandler and requestListener fields. setParams must be given a list
 * before addParam or execute, since both add to that list in place.
 */
package com.fendatra.http;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * One HTTP request whose reply is read by a ResponseHandler. Method 1 posts the params as a
 * UTF-8 form body, method 2 sends them in the query string of a GET. Requests run off the main
 * thread one at a time, because they may share one HttpClient.
 */
public class HttpRequestTask {

    private String url;
    private List<NameValuePair> params;
    ResponseHandler responseHandler;
    /**
     * Only 1 selects POST. Every other value, including the default 0, builds a GET.
     */
    private int method;
    private HttpClient httpClient;
    RequestListener requestListener;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(List<NameValuePair> params) {
        this.params = params;
    }

    public void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void addParam(String name, String value) {
        params.add(new BasicNameValuePair(name, value));
    }

    /**
     * Adds the extra params and queues the request. Call it on the main thread.
     */
    public void execute(NameValuePair... extraParams) {
        // The extra params go into the same list object passed to setParams, so that list grows
        // with every call.
        Collections.addAll(params, extraParams);
        new RequestRunner(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Runs off the main thread. False when sending or reading the reply threw.
     */
    boolean send() {
        try {
            HttpUriRequest request;
            if (method == 1) {
                HttpPost post = new HttpPost(url);
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                request = post;
            } else {
                // For example, params a=1 and b=2 give url?a=1&b=2.
                request = new HttpGet(url + "?" + URLEncodedUtils.format(params, "UTF-8"));
            }
            // The handler reads the reply inside execute. Its return value is dropped here, and
            // the listener later receives the handler itself through onRequestResult.
            httpClient.execute(request, responseHandler);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A false result makes the runner call onRequestFinish instead of onRequestResult.
            return false;
        }
    }
}
