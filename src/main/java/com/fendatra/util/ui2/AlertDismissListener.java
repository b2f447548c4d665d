/*
 * Handler for the alert's OK button. It dismisses the dialog, which in turn fires any dismiss
 * listener set on that dialog.
 */
package com.fendatra.util.ui2;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
    final AlertRunnable runnable;

    AlertDismissListener(AlertRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
