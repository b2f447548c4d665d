/*
 * Robolectric tests of the subscription gates: the blocked recipe and follower screens, the
 * billing activity, and the main menu's subscribe/unsubscribe row. BackendRule supplies a fake
 * server whose subscribe(id) marks a user id or device UUID as paid. carrier sets the SIM operator
 * and reruns the splash so the stored operator chooses between the SMS flow and the web code flow.
 * Dialogs appear after background requests, so helpers poll for the newest showing AlertDialog
 * instead of reading it at once. Each test starts logged out and clears the purchase BillingHelper
 * hands out, so tests don't leak state into one another.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import mobi.ixtevan.cookandeat.billing.util.BillingHelper;
import mobi.ixtevan.cookandeat.billing.util.Purchase;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * All CookPrefs and SessionStore state in these tests goes through this application context.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        // With no userId, screens that need an account start LoginActivity instead of loading.
        SessionStore.getInstance(app).userId = null;
    }

    @After
    public void noPurchase() {
        // givePurchase is static, so a purchase given in one test would otherwise reach the next
        // billing screen.
        BillingHelper.givePurchase(null);
    }

    static AlertDialog dialog() throws Exception {
        // Both checks are needed: the latest dialog can be an earlier one that has already been
        // dismissed.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Stays null until something is sent through the default SmsManager, which tests poll for.
     */
    static ShadowSmsManager.TextSmsParams sms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /**
     * Takes a DialogInterface.BUTTON_* constant and presses it on the newest showing dialog,
     * waiting for one first.
     */
    static void click(int button) throws Exception {
        dialog().getButton(button).performClick();
    }

    /** The SIM's operator (MCC+MNC), which Splash saves on start and every request then names. */
    void carrier(String code) throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(code);
        // The splash reads and saves the SIM operator, so it has to run after setSimOperator for
        // the new code to count.
        SplashTest.nextScreen();
    }

    /** Waits for the alert that shows the text. */
    static void alert(String text) throws Exception {
        // dialog() is called again on each poll, so a dialog replaced by a newer one is picked up.
        BackendRule.waitFor(() -> message(dialog()).equals(text));
    }

    /** Types a code into the prompt that asks for it and submits it. */
    static void enterCode(String code) throws Exception {
        AlertDialog prompt = dialog();
        // Checking the prompt's text first makes a different dialog fail here instead of being
        // filled in.
        assertEquals("Enter the code sent to you by SMS.", message(prompt));
        ((EditText) shadowOf(prompt).getView()).setText(code);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Waits for screen to request LoginActivity for a result with request code 3845, runs that
     * login with fixed test credentials, and returns the request; the caller decides whether to
     * deliver RESULT_OK back to screen.
     */
    ShadowActivity.IntentForResult loginFor(Activity screen) throws Exception {
        BackendRule.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3845, login.requestCode);
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        loginActivity.emailEdit.setText("sara@example.com");
        loginActivity.passwordEdit.setText("cook123");
        // Login is called directly with a null view, as the button's click handler would be.
        loginActivity.Login(null);
        BackendRule.waitFor(() -> loginActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());
        return login;
    }

    MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A row without a click listener ignores performClick, so tests wait for the listener
        // before reading the label or clicking.
        BackendRule.waitFor(() -> main.layoutViews.subUnsubLayout.hasOnClickListeners());
        return main;
    }

    static String label(MainActivity main) {
        return main.layoutViews.subUnsubTitle.getText().toString();
    }

    @Test
    public void blockedListLogsInThenOpensTheStoreAndASubscriberSeesIt() throws Exception {
        AllRecipesActivity recipes = Robolectric.buildActivity(AllRecipesActivity.class).setup().get();
        ShadowActivity.IntentForResult login = loginFor(recipes);
        // Before login the blocked list shows nothing and has no adapter.
        assertTrue(recipes.latestRecipes.isEmpty());
        assertNull(recipes.recipesAdapter);
        // Delivering the login result is what brings up the subscription dialog pressed next.
        shadowOf(recipes).receiveResult(login.intent, Activity.RESULT_OK, null);

        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> recipes.isFinishing());
        assertEquals(SubscriptionBillingActivity.class.getName(),
                shadowOf(recipes).getNextStartedActivity().getComponent().getClassName());
        // The store screen takes its SKU and payload from CookPrefs; the payload is the logged-in
        // user id "1".
        assertEquals("monthly_subscription", CookPrefs.getPurchaseSku(app));
        assertEquals("1", CookPrefs.getPayload(app));

        // Once the fake server counts user "1" as subscribed, a new list loads recipes and creates
        // its adapter.
        backend.server.subscribe("1");
        AllRecipesActivity paid = Robolectric.buildActivity(AllRecipesActivity.class).setup().get();
        BackendRule.waitFor(() -> paid.recipesAdapter != null);
        assertFalse(paid.latestRecipes.isEmpty());
    }

    @Test
    public void billingScreenClosesUnpaidAndSendsAGivenPurchaseForVerification() throws Exception {
        SessionStore.getInstance(app).userId = "1";
        CookPrefs.setPurchaseSku(app, "monthly_subscription");
        CookPrefs.setPayload(app, "1");
        SubscriptionBillingActivity unpaid = Robolectric.buildActivity(SubscriptionBillingActivity.class).setup().get();
        BackendRule.waitFor(() -> unpaid.isFinishing());
        // Without a purchase the billing screen closes at once and leaves the
        // subscribed-not-registered flag off.
        assertFalse(CookPrefs.isUserSubscribedNotRegistered(app));

        // The payload "2" does not match the stored payload "1", so the purchase is rejected with
        // billing_failure and nothing is stored.
        BillingHelper.givePurchase(new Purchase("monthly_subscription", "2", "{\"orderId\":\"7\"}", "signature"));
        Robolectric.buildActivity(SubscriptionBillingActivity.class).setup();
        assertEquals(app.getString(R.string.billing_failure), message(dialog()));
        assertFalse(CookPrefs.isUserSubscribedNotRegistered(app));

        // With a matching payload the purchase is sent to the server, which doesn't know it; the
        // flag stays on so the purchase can be sent again later.
        BillingHelper.givePurchase(new Purchase("monthly_subscription", "1", "{\"orderId\":\"7\"}", "signature"));
        SubscriptionBillingActivity bought = Robolectric.buildActivity(SubscriptionBillingActivity.class).setup().get();
        BackendRule.waitFor(() -> message(dialog()).equals("The purchase could not be verified."));
        assertTrue(CookPrefs.isUserSubscribedNotRegistered(app));
        click(DialogInterface.BUTTON_NEUTRAL);
        BackendRule.waitFor(() -> bought.isFinishing());

        // After the server counts this device's UUID as subscribed, verification succeeds and the
        // flag is cleared.
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        Robolectric.buildActivity(SubscriptionBillingActivity.class).setup();
        BackendRule.waitFor(() -> message(dialog()).equals(app.getString(R.string.subscription_success)));
        assertFalse(CookPrefs.isUserSubscribedNotRegistered(app));
    }

    @Test
    public void storedPurchaseIsSentForVerificationAfterLogin() throws Exception {
        // A purchase saved earlier in CookPrefs (flag, SKU, data and signature) is sent only after
        // login; here the server refuses it and the flag stays on.
        CookPrefs.setUserSubscribedNotRegistered(app, true);
        CookPrefs.setPurchaseSku(app, "monthly_subscription");
        CookPrefs.setPurchaseData(app, "{\"orderId\":\"7\"}");
        CookPrefs.setPurchaseSignature(app, "signature");
        AllRecipesActivity recipes = Robolectric.buildActivity(AllRecipesActivity.class).setup().get();
        shadowOf(recipes).receiveResult(loginFor(recipes).intent, Activity.RESULT_OK, null);
        assertEquals("The purchase could not be verified.", message(dialog()));
        assertTrue(CookPrefs.isUserSubscribedNotRegistered(app));
        click(DialogInterface.BUTTON_NEUTRAL);
    }

    @Test
    public void smsCarriersMenuButtonOffersTheSubscriptionSms() throws Exception {
        carrier("00101");
        MainActivity main = home();
        // Without a subscription the row offers subscribing; for this operator, confirming sends
        // "COOK" to "1234" rather than calling the server.
        assertEquals(main.getString(R.string.subscribe).toUpperCase(), label(main));
        main.layoutViews.subUnsubLayout.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> sms() != null);
        assertEquals("1234", sms().getDestinationAddress());
        assertEquals("COOK", sms().getText());
        assertEquals(main.getString(R.string.sms_sent), message(dialog()));
    }

    @Test
    public void subscriberUnsubscribesThroughTheServerAndTheLabelFollows() throws Exception {
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        MainActivity main = home();
        assertEquals(main.getString(R.string.unsubscribe).toUpperCase(), label(main));
        assertEquals(View.VISIBLE, main.layoutViews.subUnsubText.getVisibility());
        // Unsubscribing goes through the server; the label and the help text change on the same
        // MainActivity without reopening it.
        main.layoutViews.subUnsubLayout.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> !CookPrefs.isSubscribed(app));
        assertEquals(main.getString(R.string.subscribe).toUpperCase(), label(main));
        assertEquals(View.GONE, main.layoutViews.subUnsubText.getVisibility());
    }

    @Test
    public void smsCarriersSubscriberUnsubscribesBySms() throws Exception {
        carrier("00101");
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        MainActivity main = home();
        // For the SMS operator the help text names the stop keyword and number, and confirming
        // sends that SMS instead of calling the server.
        assertEquals("Send STOP COOK to 1235 to unsubscribe.", main.layoutViews.subUnsubText.getText().toString());
        main.layoutViews.subUnsubLayout.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> sms() != null);
        assertEquals("1235", sms().getDestinationAddress());
        assertEquals("STOP COOK", sms().getText());
        assertEquals(main.getString(R.string.unsub_sms_sent), message(dialog()));
    }

    @Test
    public void webCarriersMenuAsksForTheCodeAndShowsTheRefusal() throws Exception {
        carrier("00102");
        MainActivity main = home();
        main.layoutViews.subUnsubLayout.performClick();
        // For the web operator, confirming asks for a code; "0000" is refused and the subscription
        // stays off.
        click(DialogInterface.BUTTON_POSITIVE);
        enterCode("0000");
        alert("The code is not valid.");
        assertFalse(CookPrefs.isSubscribed(app));
    }

    @Test
    public void blockedScreenOfTheWebCarrierAsksLoggedInUserForTheCode() throws Exception {
        carrier("00102");
        // A logged-in user on the web operator's blocked screen is asked for the code directly;
        // after the refusal, the neutral button closes the screen without loading recipes.
        SessionStore.getInstance(app).userId = "1";
        AllRecipesActivity recipes = Robolectric.buildActivity(AllRecipesActivity.class).setup().get();
        click(DialogInterface.BUTTON_POSITIVE);
        enterCode("0000");
        alert("The code is not valid.");
        click(DialogInterface.BUTTON_NEUTRAL);
        BackendRule.waitFor(() -> recipes.isFinishing());
        assertNull(recipes.recipesAdapter);
    }

    @Test
    public void blockedScreenOfTheSmsCarrierSendsTheSubscriptionSms() throws Exception {
        carrier("00101");
        AllRecipesActivity recipes = Robolectric.buildActivity(AllRecipesActivity.class).setup().get();
        // The SMS operator's blocked screen asks for no login and offers the SMS straight away.
        assertEquals("Subscribe by SMS to see every recipe.", message(dialog()));
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> sms() != null);
        assertEquals("1234", sms().getDestinationAddress());
        assertEquals("COOK", sms().getText());
        assertEquals(recipes.getString(R.string.sms_sent), message(dialog()));
        click(DialogInterface.BUTTON_NEUTRAL);
        BackendRule.waitFor(() -> recipes.isFinishing());
    }

    @Test
    public void aUsersSubscriptionDoesNotOpenTheirFollowerListsOnAnotherDevice() throws Exception {
        // The server counts user "2" as subscribed, but this device is logged out, so their
        // follower list asks for login and loads no users; the login result isn't delivered back
        // here.
        backend.server.subscribe("2");
        FollowsActivity followers = Robolectric.buildActivity(FollowsActivity.class,
                new Intent(app, FollowsActivity.class).putExtra("userID", "2")).setup().get();
        loginFor(followers);
        assertNull(followers.users);
    }
}
