/*
 * Replaces any open progress dialog with a new indeterminate one. It runs on the activity's
 * handler, so the dialog field is only changed on that thread.
 */
package com.fendatra.util.ui2;

import android.app.ProgressDialog;

class ProgressRunnable implements Runnable {
    final BaseActivity activity;
    private final String title;
    private final String message;

    ProgressRunnable(BaseActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // The old dialog is dismissed only while the activity is not finishing.
        if (activity.progressDialog != null && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        // ProgressDialog.show creates and displays the dialog, with indeterminate set to true.
        activity.progressDialog = ProgressDialog.show(activity,
                title,
                message, true);
        activity.progressDialog.show();
    }
}
