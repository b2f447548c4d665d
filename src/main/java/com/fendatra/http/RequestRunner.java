/*
 * Wraps an HttpRequestTask in an AsyncTask. onPreExecute announces the start, doInBackground calls
 * send, and onPostExecute turns send's boolean into the success or failure callback.
 */
package com.fendatra.http;

import android.os.AsyncTask;

/**
 * Background run of one HttpRequestTask. The listener is called on the main thread before and
 * after the request.
 */
class RequestRunner extends AsyncTask<Void, Void, Boolean> {

    final HttpRequestTask task;

    RequestRunner(HttpRequestTask task) {
        super();
        this.task = task;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        task.requestListener.onRequestStart(task);
    }

    @Override
    protected Boolean doInBackground(Void... v) {
        return task.send();
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        super.onPostExecute(sent);
        // sent is the value send returned. True means the handler has already read the reply.
        if (sent) {
            task.requestListener.onRequestResult(task, task.responseHandler);
        } else {
            task.requestListener.onRequestFinish(task);
        }
    }
}
