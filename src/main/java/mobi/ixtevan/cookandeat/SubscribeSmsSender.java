/*
 * Sends the subscription SMS through the default SmsManager, using the phone number and body from
 * SubscriptionInfo. It then tries to record the message in the sent SMS content provider and shows
 * a confirmation alert.
 */
package mobi.ixtevan.cookandeat;

import android.content.ContentValues;
import android.net.Uri;
import android.telephony.SmsManager;

import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class SubscribeSmsSender implements Runnable {

    final SubscribeConfirmListener confirmListener;

    private final SubscriptionInfo question;

    SubscribeSmsSender(SubscribeConfirmListener confirmListener, SubscriptionInfo question) {
        this.confirmListener = confirmListener;
        this.question = question;
    }

    @Override
    public void run() {
        SmsManager smsManager = SmsManager.getDefault();
        // Passing null for both intents means no send or delivery result comes back to the app.
        smsManager.sendTextMessage(question.getPhone(), null, question.getBody(), null, null);

        // Any exception from writing the copy into the sent box is swallowed, so the alert still
        // appears.
        try {
            ContentValues values = new ContentValues();
            values.put("address", question.getPhone());
            values.put("body", question.getBody());
            confirmListener.subscribeDialog.clickListener.activity.getContentResolver().insert(Uri.parse("content://sms/sent"), values);
        } catch (Exception e) {
        }

        // A null listener means closing the alert triggers nothing further.
        confirmListener.subscribeDialog.clickListener.activity.showAlert(confirmListener.subscribeDialog.clickListener.activity.getString(R.string.alert_title), confirmListener.subscribeDialog.clickListener.activity.getString(R.string.sms_sent), null);

    }
}
