/*
 * Builds and shows a one-button alert when run. showAlert posts it to the handler created in
 * BaseActivity.onCreate, so the dialog is created on that handler's thread whatever thread asked
 * for it.
 */
package com.fendatra.util.ui2;

import android.app.AlertDialog;
import android.content.DialogInterface;

class AlertRunnable implements Runnable {
    final BaseActivity activity;
    private final String title;
    private final String message;
    private final DialogInterface.OnDismissListener dismissListener;

    AlertRunnable(BaseActivity activity, String title, String message, DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        android.app.AlertDialog alert = new AlertDialog.Builder(activity.context).create();
        alert.setTitle(title);
        alert.setMessage(message);
        // The dismiss listener is optional; with null, the dialog simply closes.
        if (dismissListener != null) {
            alert.setOnDismissListener(dismissListener);
        }
        // The neutral button is labelled with the platform's OK string.
        alert.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(android.R.string.ok), new AlertDismissListener(this));
        alert.show();
    }
}
