/*
 * Cancel-button listener for the subscription dialogs: it posts a FinishActivityRunnable that
 * finishes the activity of the PaymentDialogHandler's parent handler.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final PaymentDialogHandler parent;

  CancelClickListener(PaymentDialogHandler paymentDialogHandler) {
    this.parent = paymentDialogHandler;
  }

  @Override
public void onClick(DialogInterface dialog, int which) {
    parent.parent.activity.postToUiHandler(new FinishActivityRunnable(this));
  }
}
