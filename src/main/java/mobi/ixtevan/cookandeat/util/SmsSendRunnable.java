/*
 * Sends the subscription SMS described by SubscriptionInfo and copies it into the sent-messages
 * provider. It then shows a sent alert, and dismissing that alert finishes the activity.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.ContentValues;
import android.net.Uri;
import android.telephony.SmsManager;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class SmsSendRunnable implements Runnable {
  final SmsConfirmListener parent;
  private final SubscriptionInfo sms;

  SmsSendRunnable(SmsConfirmListener smsConfirmListener, SubscriptionInfo sms2) {
    parent = smsConfirmListener;
    sms = sms2;
  }

  @Override
public void run() {
    SmsManager smsManager = SmsManager.getDefault();
    // No sent or delivery intents are passed, so the send result is not observed and the alert
    // follows either way.
    smsManager.sendTextMessage(sms.getSmsAddress(), null, sms.getSmsBody(), null, null);
    // The provider insert may throw; the exception is ignored so the sent alert still appears.
    try {
      // store the message in the sent folder
      ContentValues values = new ContentValues();
      values.put("address", sms.getSmsAddress());
      values.put("body", sms.getSmsBody());
      parent.parent.parent.activity.getContentResolver().insert(Uri.parse("content://sms/sent"), values);
    } catch (Exception e) {
    }
    parent.parent.parent.activity.showAlert(parent.parent.parent.activity.getString(R.string.alert_title), parent.parent.parent.activity.getString(R.string.sms_sent), new SmsSentDismissListener(this));
  }
}
