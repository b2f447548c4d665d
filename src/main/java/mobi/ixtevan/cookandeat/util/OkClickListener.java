/*
 * Listener for the single button of the STATE_ACTIVE dialog: it dismisses the dialog, then posts a
 * FinishAfterOkRunnable that finishes the activity.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
  final PaymentDialogHandler parent;

  OkClickListener(PaymentDialogHandler handler) {
    parent = handler;
  }

  @Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    parent.parent.activity.postToUiHandler(new FinishAfterOkRunnable(this));
  }
}
