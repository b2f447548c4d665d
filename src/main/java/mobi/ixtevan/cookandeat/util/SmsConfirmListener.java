/*
 * Subscribe-button listener of the inactive-subscription dialog: it dismisses the dialog and posts
 * an SmsSendRunnable with the SubscriptionInfo holding the SMS address and body.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.DialogInterface;

import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class SmsConfirmListener implements DialogInterface.OnClickListener {
  final PaymentDialogHandler parent;
  private final SubscriptionInfo sms;

  SmsConfirmListener(PaymentDialogHandler handler, SubscriptionInfo sms) {
    parent = handler;
    this.sms = sms;
  }

  @Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    parent.parent.activity.postToUiHandler(new SmsSendRunnable(this, sms));
  }
}
