/*
 * Subscribe-button listener of the expired-subscription dialog: it dismisses the dialog and posts
 * a ProceedRunnable carrying the outer handler and the original response.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class ProceedClickListener implements DialogInterface.OnClickListener {
  final PaymentDialogHandler parent;
  /**
   * Despite its name this holds the outer handler; it is only passed on.
   */
  private final BaseResponseHandler intent;
  private final Object response;

  ProceedClickListener(PaymentDialogHandler paymentDialogHandler, BaseResponseHandler intent2, Object r) {
    parent = paymentDialogHandler;
    this.intent = intent2;
    this.response = r;
  }

  @Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    parent.parent.activity.postToUiHandler(new ProceedRunnable(this, intent, response));
  }
}
