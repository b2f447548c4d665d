/*
 * Shows a toast with the given text and duration when run. BaseActivity posts it through its
 * handler, so toasts can be requested from any thread.
 */
package com.fendatra.util.ui2;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final BaseActivity activity;
    private final String message;
    private final int duration;

    ToastRunnable(BaseActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, duration).show();
    }
}
