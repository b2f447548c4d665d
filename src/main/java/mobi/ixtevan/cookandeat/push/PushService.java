/*
 * Receives push events from the PushMessageReceiver base and turns them into app actions.
 * Registration callbacks pass the token to PushUtil: the rate-limited path for a new token, the
 * replace path when an old token exists. Incoming messages are split on the "t" extra. Type "3"
 * carries a subscription flag in "s" that is written to CookPrefs. Every other message is routed
 * to SuperDialog, opened at once or posted as a notification, and its "dialog" extra tells the
 * dialog which case applied.
 */
package mobi.ixtevan.cookandeat.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.cookandeat.CookAndEatApplication;
import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.SuperDialog;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.push.PushMessageReceiver;

public class PushService extends PushMessageReceiver {

  @Override
protected String getSenderId() {
  return "YOUR_SENDER_ID";
}

  @Override
protected void onError(Context context, String error) {
  }

  /**
   * The notification id is System.currentTimeMillis() as text with its first five digits removed,
   * so a 13-digit value leaves 8 digits, which parse into an int without overflow.
   */
  @SuppressLint("NewApi")
protected void showNotification(Context context, String message, Intent intent) {
    // the last part of the current time is used as notification id
    super.showNotification(message, context.getString(R.string.app_name), message, message, intent, R.drawable.ic_launcher, Integer.valueOf(String.valueOf(System.currentTimeMillis()).substring(5)));
  }
  
  @Override
protected void onNewRegistration(Context context, String registrationId) {
	// A null token is dropped; a non-null one may still be skipped inside registerIfDue when the
	// last recorded push was recent.
	if (registrationId != null)
      PushUtil.registerIfDue(context, registrationId);
  }

  @Override
protected void onUnregistered(Context context, String registrationId) {
    // when unregistered
  }

  @Override
protected void onRegistrationChanged(Context context, String registrationId, String oldRegistrationId) {
    // when old registration ID is replaced with the new one
    if (oldRegistrationId != null) {
      // Both tokens go to registerPush so the server sees the old token being replaced; with no
      // old token the change is treated as a first registration.
      PushUtil.register(context, registrationId, oldRegistrationId);
    } else
      onNewRegistration(context, registrationId);
  }

  @Override
protected void handleMessage(Context context, Intent data) {
    if(data != null) {
      Bundle extras = data.getExtras();
      if (extras != null) {
        String messageType = extras.getString("t");
        // The type is compared ignoring case, and a missing "t" extra falls through to the display
        // branch.
        if(messageType != null && messageType.equalsIgnoreCase("3")) {
          String body = extras.getString("s");
          if(body != null) {
            // Any body other than "1" counts as unsubscribed; the changed-status flag is raised
            // together with the new value.
            boolean isSubscribed = body.equalsIgnoreCase("1");
            CookPrefs.setChangedSubscriptionStatus(context, true);
            CookPrefs.setSubscribed(context, isSubscribed);
          }
        } else {
          // If the "message" extra is absent, message is null and is passed on unchanged.
          String message = extras.getString("message");
          try {
            // App in foreground: the dialog is started directly with code 0.
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a non-activity
            // context.
            if(CookAndEatApplication.isAppInForeground(context)) {
              Intent rIntent = new Intent(context, SuperDialog.class);
              Bundle b = new Bundle();
              b.putInt("dialog", 0);
              b.putString("message", message);
              rIntent.putExtras(b);
              rIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(rIntent);
            } else if(CookAndEatApplication.isAppInBackground(context)) {
              // App in background: same extras and code 0, but delivered through a notification
              // instead of a direct start.
              Intent rIntent = new Intent(context, SuperDialog.class);
              Bundle b = new Bundle();
              b.putInt("dialog", 0);
              b.putString("message", message);
              rIntent.putExtras(b);
              rIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              showNotification(context, message, rIntent);
            } else {
              // Neither foreground nor background: code 2, shown as a notification.
              Intent rIntent = new Intent(context, SuperDialog.class);
              Bundle b = new Bundle();
              b.putInt("dialog", 2);
              b.putString("message", message);
              rIntent.putExtras(b);
              rIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              showNotification(context, message, rIntent);
            }
          } catch(Exception ex) {
            // If the state checks or the activity start throw, the message falls back to a
            // notification with code 1.
            Intent rIntent = new Intent(context, SuperDialog.class);
            Bundle b = new Bundle();
            b.putInt("dialog", 1);
            b.putString("message", message);
            rIntent.putExtras(b);
            rIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showNotification(context, message, rIntent);
          }
        }
      }
    }
  }

}
