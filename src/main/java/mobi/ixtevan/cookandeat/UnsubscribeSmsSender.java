/*
 * Sends the unsubscribe SMS through the default SmsManager, using the number and body from
 * SubscriptionInfo. It then tries to copy the message into the sent SMS store and shows an alert
 * saying the unsubscribe SMS was sent. The stored subscribed flag is not changed here.
 */
package mobi.ixtevan.cookandeat;

import android.content.ContentValues;
import android.net.Uri;
import android.telephony.SmsManager;

import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class UnsubscribeSmsSender implements Runnable {

    final UnsubscribeConfirmListener confirmListener;

    private final SubscriptionInfo question;

    UnsubscribeSmsSender(UnsubscribeConfirmListener confirmListener, SubscriptionInfo question) {
        this.confirmListener = confirmListener;
        this.question = question;
    }

    @Override
    public void run() {
        SmsManager smsManager = SmsManager.getDefault();
        // With null intents, the app gets no send or delivery result back.
        smsManager.sendTextMessage(question.getPhone(), null, question.getBody(), null, null);

        // A failure to write the sent-box copy is ignored, so the alert shows either way.
        try {
            ContentValues values = new ContentValues();
            values.put("address", question.getPhone());
            values.put("body", question.getBody());
            confirmListener.dialogHandler.clickListener.activity.getContentResolver().insert(Uri.parse("content://sms/sent"), values);
        } catch (Exception e) {
        }

        confirmListener.dialogHandler.clickListener.activity.showAlert(confirmListener.dialogHandler.clickListener.activity.getString(R.string.alert_title), confirmListener.dialogHandler.clickListener.activity.getString(R.string.unsub_sms_sent), null);
    }
}
