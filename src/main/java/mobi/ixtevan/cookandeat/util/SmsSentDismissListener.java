/*
 * Finishes the activity when the SMS-sent alert is dismissed, reached through SmsSendRunnable,
 * SmsConfirmListener, PaymentDialogHandler and the starting handler.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

class SmsSentDismissListener implements DialogInterface.OnDismissListener {
  final SmsSendRunnable parent;

  SmsSentDismissListener(SmsSendRunnable smsSendRunnable) {
    parent = smsSendRunnable;
  }

  @Override
public void onDismiss(DialogInterface dialog) {
    parent.parent.parent.parent.activity.finish();
  }
}
