/*
 * Turns the GCM intent service into three hooks for subclasses and adds a notification helper.
 * Incoming messages go straight to handleMessage. onRegistered compares the new registration id
 * with the one GCMRegistrar holds to choose between onNewRegistration and onRegistrationChanged.
 * The GCM callbacks are final, so a subclass changes behaviour only through the abstract hooks and
 * showNotification.
 */
package mobi.ixtevan.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMRegistrar;

/**
 * Base for push receivers. Subclasses get messages through handleMessage and registration ids
 * through onNewRegistration or onRegistrationChanged.
 */
public abstract class PushMessageReceiver extends com.google.android.gcm.GCMBaseIntentService {
	
	public static String className = "mobi.ixtevan.pushclass";
	
	
	@Override
	final protected void onMessage(Context context, Intent intent) {
		handleMessage(context, intent);
	}

	@Override
	final protected void onRegistered(Context context, String regId) {
		// Reads the id GCMRegistrar holds when this callback runs; an empty value, or one equal to
		// regId, counts as new, and any other value counts as a change and is passed as oldRegId.
		String registeredId = GCMRegistrar.getRegistrationId(context);
		
		if (registeredId.equals("") || registeredId.equals(regId)) {
			onNewRegistration(context, regId);
		} else {
			onRegistrationChanged(context, regId, registeredId);
		}
	}
	
	protected abstract void handleMessage(Context context, Intent intent);

	protected abstract void onNewRegistration(Context context, String regId);

	protected abstract void onRegistrationChanged(Context context, String newRegId, String oldRegId);
	
	@SuppressLint("NewApi")
	protected void showNotification(String groupKey, CharSequence title, CharSequence body, CharSequence bigText, Intent intent, int iconId, int notificationId) {
		
		// notificationId serves as both the PendingIntent request code and the notification id, so
		// reusing an id replaces the shown notification and, with FLAG_UPDATE_CURRENT, updates the
		// extras of the intent it opens.
		PendingIntent pending = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// body is used only as the ticker, while the collapsed and expanded texts both show
		// bigText. DEFAULT_ALL turns on the default sound, vibration and lights, and auto-cancel
		// removes the notification when it is tapped.
		Notification notification = new NotificationCompat.Builder(getApplicationContext())
		.setDefaults(Notification.DEFAULT_ALL)
		.setAutoCancel(true)
		.setOnlyAlertOnce(true)
		.setSmallIcon(iconId)
		.setTicker(body)
		.setContentTitle(title)
		.setContentText(bigText)
		.setStyle(new NotificationCompat.BigTextStyle().bigText(bigText))
		.setWhen(System.currentTimeMillis())
		.setContentIntent(pending)
		.build();
		
		NotificationManager notifier = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notifier.notify(notificationId, notification);
	}
	
	
}
