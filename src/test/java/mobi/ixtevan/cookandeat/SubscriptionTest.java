package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Constructor;

import mobi.ixtevan.cookandeat.billing.util.BillingHelper;
import mobi.ixtevan.cookandeat.billing.util.Purchase;
import mobi.ixtevan.cookandeat.d.SubscriptionInfo;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.BaseResponseHandler;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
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

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        SessionStore.getInstance(app).userId = null;
    }

    @After
    public void noPurchase() {
        BillingHelper.givePurchase(null);
    }

    static AlertDialog dialog() throws Exception {
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    static ShadowSmsManager.TextSmsParams sms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    static void click(int button) throws Exception {
        dialog().getButton(button).performClick();
    }

    /** A subscription action reply, parsed as the request layer parses it. */
    static SubscriptionInfo info(String json) throws Exception {
        BasicHttpResponse reply = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        reply.setEntity(new StringEntity("{\"response\":\"success\"," + json + "}", "UTF-8"));
        SubscriptionInfo info = new SubscriptionInfo();
        info.handleResponse(reply);
        return info;
    }

    /** Hands the paywall's handler a reply to the subscription action for the blocked handler's reply. */
    static void paywall(FendatraBaseActivity screen, BaseResponseHandler blocked, String json) throws Exception {
        Constructor<?> handler = Class.forName("mobi.ixtevan.cookandeat.util.PaymentDialogHandler")
                .getDeclaredConstructors()[0];
        handler.setAccessible(true);
        ((BaseResponseHandler) handler.newInstance(blocked, screen, true, blocked, "blocked reply")).onResult(info(json));
    }

    static class Blocked extends BaseResponseHandler {
        Object replayed;

        Blocked(FendatraBaseActivity activity) {
            super(activity, true);
        }

        @Override
        public void onResult2(Object r) {
            replayed = r;
        }
    }

    static AboutUsActivity screen() {
        return Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    ShadowActivity.IntentForResult loginFor(Activity screen) throws Exception {
        BackendRule.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3845, login.requestCode);
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        loginActivity.emailEdit.setText("sara@example.com");
        loginActivity.passwordEdit.setText("cook123");
        loginActivity.Login(null);
        BackendRule.waitFor(() -> loginActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());
        return login;
    }

    MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        assertTrue(recipes.latestRecipes.isEmpty());
        assertNull(recipes.recipesAdapter);
        shadowOf(recipes).receiveResult(login.intent, Activity.RESULT_OK, null);

        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> recipes.isFinishing());
        assertEquals(SubscriptionBillingActivity.class.getName(),
                shadowOf(recipes).getNextStartedActivity().getComponent().getClassName());
        assertEquals("monthly_subscription", CookPrefs.getPurchaseSku(app));
        assertEquals("1", CookPrefs.getPayload(app));

        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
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
        assertFalse(CookPrefs.isUserSubscribedNotRegistered(app));

        BillingHelper.givePurchase(new Purchase("monthly_subscription", "2", "{\"orderId\":\"7\"}", "signature"));
        Robolectric.buildActivity(SubscriptionBillingActivity.class).setup();
        assertEquals(app.getString(R.string.billing_failure), message(dialog()));
        assertFalse(CookPrefs.isUserSubscribedNotRegistered(app));

        BillingHelper.givePurchase(new Purchase("monthly_subscription", "1", "{\"orderId\":\"7\"}", "signature"));
        SubscriptionBillingActivity bought = Robolectric.buildActivity(SubscriptionBillingActivity.class).setup().get();
        BackendRule.waitFor(() -> message(dialog()).equals("The purchase could not be verified."));
        assertTrue(CookPrefs.isUserSubscribedNotRegistered(app));
        click(DialogInterface.BUTTON_NEUTRAL);
        BackendRule.waitFor(() -> bought.isFinishing());
    }

    @Test
    public void storedPurchaseIsSentForVerificationAfterLogin() throws Exception {
        CookPrefs.setUserSubscribedNotRegistered(app, true);
        CookPrefs.setPurchaseSku(app, "monthly_subscription");
        CookPrefs.setPurchaseData(app, "{\"orderId\":\"7\"}");
        CookPrefs.setPurchaseSignature(app, "signature");
        AllRecipesActivity recipes = Robolectric.buildActivity(AllRecipesActivity.class).setup().get();
        shadowOf(recipes).receiveResult(loginFor(recipes).intent, Activity.RESULT_OK, null);
        assertEquals("The purchase could not be verified.", message(dialog()));
        assertTrue(CookPrefs.isUserSubscribedNotRegistered(app));
        click(DialogInterface.BUTTON_NEUTRAL);

        backend.server.subscribe("1");
        Robolectric.buildActivity(AllRecipesActivity.class).setup();
        assertEquals(app.getString(R.string.subscription_success), message(dialog()));
        assertFalse(CookPrefs.isUserSubscribedNotRegistered(app));
    }

    @Test
    public void menuButtonOffersTheSubscriptionSms() throws Exception {
        MainActivity main = home();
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
        main.layoutViews.subUnsubLayout.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> !CookPrefs.isSubscribed(app));
        assertEquals(main.getString(R.string.subscribe).toUpperCase(), label(main));
        assertEquals(View.GONE, main.layoutViews.subUnsubText.getVisibility());
    }

    @Test
    public void menuWebSubscriptionAsksForTheCodeAndSmsUnsubscribe() throws Exception {
        MainActivity main = home();
        MainSubscribeClickListener button = (MainSubscribeClickListener) main.clickListener;
        new SubscriptionDialogHandler(button, main, false).onResult(info("\"type\":3,\"message\":\"Subscribe?\""));
        click(DialogInterface.BUTTON_POSITIVE);
        AlertDialog prompt = dialog();
        assertEquals("Enter the code sent to you by SMS.", message(prompt));
        ((EditText) shadowOf(prompt).getView()).setText("0000");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        new SubscriptionDialogHandler(button, main, false)
                .onResult(info("\"type\":5,\"message\":\"Unsubscribe?\",\"phone\":\"4321\",\"body\":\"STOP COOK\""));
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> sms() != null);
        assertEquals("4321", sms().getDestinationAddress());
        assertEquals("STOP COOK", sms().getText());
        assertEquals(main.getString(R.string.unsub_sms_sent), message(dialog()));
    }

    @Test
    public void paywallPendingReplaysTheReplyAndActiveOnlyCloses() throws Exception {
        AboutUsActivity screen = screen();
        Blocked blocked = new Blocked(screen);
        paywall(screen, blocked, "\"state\":-1");
        BackendRule.waitFor(() -> "blocked reply".equals(blocked.replayed));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        paywall(screen, blocked, "\"state\":1,\"message\":\"Already subscribed.\"");
        assertEquals("Already subscribed.", message(dialog()));
        click(DialogInterface.BUTTON_NEUTRAL);
        BackendRule.waitFor(() -> screen.isFinishing());
    }

    @Test
    public void paywallInactiveSendsTheSubscriptionSms() throws Exception {
        AboutUsActivity screen = screen();
        paywall(screen, new Blocked(screen), "\"state\":0,\"message\":\"Subscribe by SMS?\",\"smsAddress\":\"1234\",\"smsBody\":\"COOK\"");
        assertEquals("Subscribe by SMS?", message(dialog()));
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> sms() != null);
        assertEquals("1234", sms().getDestinationAddress());
        assertEquals("COOK", sms().getText());
        assertEquals(screen.getString(R.string.sms_sent), message(dialog()));
        click(DialogInterface.BUTTON_NEUTRAL);
        BackendRule.waitFor(() -> screen.isFinishing());
    }

    @Test
    public void paywallExpiredSubscribesThroughTheCodePrompt() throws Exception {
        AboutUsActivity screen = screen();
        Blocked blocked = new Blocked(screen);
        paywall(screen, blocked, "\"state\":3,\"message\":\"Your subscription expired.\"");
        click(DialogInterface.BUTTON_POSITIVE);
        AlertDialog prompt = dialog();
        assertEquals("Enter the code sent to you by SMS.", message(prompt));
        ((EditText) shadowOf(prompt).getView()).setText("0000");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> screen.isFinishing());
        assertFalse(CookPrefs.isSubscribed(app));

        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        AboutUsActivity renewed = screen();
        Blocked again = new Blocked(renewed);
        paywall(renewed, again, "\"state\":3,\"message\":\"Your subscription expired.\"");
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> "blocked reply".equals(again.replayed));
        assertTrue(CookPrefs.isSubscribed(app));
    }

    @Test
    public void paywallSubscribeRequiredWhenLoggedInOpensTheStoreScreen() throws Exception {
        SessionStore.getInstance(app).userId = "1";
        AboutUsActivity screen = screen();
        paywall(screen, new Blocked(screen), "\"state\":2,\"message\":\"Subscribe?\",\"sku\":\"monthly_subscription\",\"payload\":\"1\"");
        click(DialogInterface.BUTTON_POSITIVE);
        BackendRule.waitFor(() -> screen.isFinishing());
        assertEquals(SubscriptionBillingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", CookPrefs.getPayload(app));
    }
}
