/*
 * Tests push messaging over GCMRegistrar with the test backend: when the registration id is sent,
 * and how a message is shown with the app in front, in the background or closed. A subscription
 * message is also covered. deliver resolves the manifest's service for an intent and runs it, and
 * message builds receive intents from key-value extras. Time of the last registration is read back
 * through CookPrefs.getPushLast, which the first test also rewrites directly in SharedPreferences.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import mobi.ixtevan.cookandeat.util.CookPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Application whose shadow records started services and activities.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Runs an intent for the push service through the service the manifest gives it to. */
    void deliver(Intent intent) throws Exception {
        // Resolving through the package manager runs whichever service the manifest declares for
        // the action, so the test follows manifest changes.
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // Creates the service and sends the intent with flags 0 and start id 1.
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    static Intent message(String... extras) {
        // setPackage limits resolution to this app's own service.
        Intent intent = new Intent(GCMRegistrar.ACTION_RECEIVE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    long pushLast() {
        return CookPrefs.getPushLast(app);
    }

    @Test
    public void startRegistersTheIdOnceIn12HoursAndAChangedIdAtOnce() throws Exception {
        // Starting any screen makes the app start a service; delivering that intent registers an
        // id and sets pushLast.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        deliver(shadowOf(app).getNextStartedService());
        BackendRule.waitFor(() -> pushLast() > 0);
        String first = GCMRegistrar.getRegistrationId(app);
        assertFalse(first.isEmpty());

        // 3,600,000 ms is one hour, inside the 12-hour window, so the next start must not register
        // again.
        long hourAgo = System.currentTimeMillis() - 3600000L;
        // Writes pushlast straight into the cookandeatprefs file, the same value read back through
        // CookPrefs.
        app.getSharedPreferences("cookandeatprefs", Context.MODE_PRIVATE).edit().putLong("pushlast", hourAgo).commit();
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertEquals(null, shadowOf(app).getNextStartedService());
        // The sleep and an always-true wait let any background work run, so an unchanged pushLast
        // is meaningful.
        Thread.sleep(300);
        BackendRule.waitFor(() -> true);
        assertEquals(hourAgo, pushLast());

        // A new registration yields a different id. Delivering it must send it at once despite the
        // recent pushLast, so pushLast moves past hourAgo.
        GCMRegistrar.register(app, "YOUR_GCM_SENDER_ID");
        deliver(shadowOf(app).getNextStartedService());
        BackendRule.waitFor(() -> pushLast() > hourAgo);
        assertNotEquals(first, GCMRegistrar.getRegistrationId(app));
    }

    @Test
    public void messageWithTheAppInFrontShowsTheDialog() throws Exception {
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        // With an activity resumed, the message starts SuperDialog rather than posting a
        // notification.
        deliver(message("message", "New recipes today"));
        BackendRule.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(SuperDialog.class.getName(), shown.getComponent().getClassName());

        SuperDialog dialog = Robolectric.buildActivity(SuperDialog.class, shown).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New recipes today", shadowOf(alert).getMessage().toString());
        // Confirming the alert finishes the dialog activity.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> dialog.isFinishing());
    }

    /**
     * Waits for exactly one notification and checks the app name as title and the message as text
     * and big text.
     */
    Notification notification() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        BackendRule.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("New recipes today", shadowOf(notification).getContentText());
        assertEquals("New recipes today", shadowOf(notification).getBigText());
        return notification;
    }

    @Test
    public void messageInTheBackgroundIsANotificationOpeningTheDialog() throws Exception {
        // Pausing the activity puts the app in the background, so a notification is posted
        // instead.
        Robolectric.buildActivity(AboutUsActivity.class).setup().pause();
        deliver(message("message", "New recipes today"));
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(SuperDialog.class.getName(), tap.getComponent().getClassName());
        // The tap intent opens SuperDialog with dialog extra 0.
        assertEquals(0, tap.getIntExtra("dialog", -1));
    }

    @Test
    public void messageWithTheAppClosedIsANotificationWhoseDialogOpensTheApp() throws Exception {
        deliver(message("message", "New recipes today"));
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        // With no activity running, confirming the dialog goes on to NotificationActivity, the
        // launcher route.
        SuperDialog dialog = Robolectric.buildActivity(SuperDialog.class, tap).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> dialog.isFinishing());
        assertEquals(NotificationActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriptionMessageSetsTheSubscriptionFlag() throws Exception {
        // Sets both the subscribed and changed-status flags and posts no notification.
        deliver(message("t", "3", "s", "1"));
        BackendRule.waitFor(() -> CookPrefs.isSubscribed(app));
        assertTrue(CookPrefs.isChangedSubscriptionStatus(app));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
