/*
 * Robolectric tests of the account flows. They cover logging in and out from the main menu,
 * Facebook login for a known and an unknown account, registration with a camera photo, the
 * forgotten-password form, form validation and fields kept across recreation. BackendRule is
 * applied to every test, and its waitFor holds a test until a condition on asynchronous work
 * becomes true. Static helpers find buttons by their text, click and read the answering alert,
 * follow the next started activity, fill form fields and answer the camera intent with a written
 * picture. Each test starts logged out, because loggedOut runs before it.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.model.GraphUser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import mobi.ixtevan.cookandeat.d.MemberIdResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowView;

/**
 * ShadowFileImageView replaces ImageView.setImageURI for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountTest.ShadowFileImageView.class)
public class AccountTest {

    /**
     * Applied to every test. Its static waitFor is what the tests use to wait for replies that
     * arrive asynchronously.
     */
    @Rule public BackendRule backend = new BackendRule();

    /** Robolectric's legacy graphics can't decode a file URI for an ImageView: the bitmap is read instead. */
    @Implements(ImageView.class)
    public static class ShadowFileImageView extends ShadowView {
        /**
         * The real ImageView this shadow is attached to, so setImageURI can call back into it.
         */
        @RealObject ImageView view;

        @Implementation
        protected void setImageURI(Uri uri) {
            // Only the URI's path is used, so only file URIs work. A missing file gives a null
            // bitmap.
            view.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    /**
     * The application context, through which SessionStore and CookPrefs are read to check the
     * session.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOut() {
        // Logs out first, so every test starts from the same session state whatever the previous
        // test did.
        SessionStore.getInstance(app).logout();
    }

    /** The button of the screen's layout that shows this text. */
    static Button button(Activity activity, int text) {
        // Searches from the decor view by the resolved string, so a match must show exactly that
        // text. Returns null when no button does.
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static Button find(View view, String text) {
        // Depth-first with children in order, so when two buttons share a label, the one reached
        // first in the tree wins.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks and waits for the alert that answers the click; answers its message. */
    static String alertOn(View view) throws Exception {
        // The previous latest dialog is captured before the click, so an alert already on screen
        // is not mistaken for the answer.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view.performClick();
        return alertAfter(before);
    }

    static String alertAfter(AlertDialog before) throws Exception {
        // Waits until a different dialog is both the latest and showing.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The message is read through the shadow, since AlertDialog has no public message getter.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the
        // following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the expected and actual class names if a different screen was started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the captured intent, so its extras reach it as they would
        // in the app.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void logInFromTheMenuShowsProfileAndFeedback() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // When logged out, the logout button acts as a login button, and its click starts
        // LoginActivity.
        main.get().layoutViews.logoutButton.performClick();
        LoginActivity login = next(main.get(), LoginActivity.class);

        // Only the e-mail is filled, so the form reports that all fields are required.
        login.emailEdit.setText("sara@example.com");
        assertEquals(login.getString(R.string.all_fields_required), alertOn(button(login, R.string.login)));

        login.passwordEdit.setText("wrong");
        // This message is compared as a literal string rather than a string resource.
        assertEquals("Wrong e-mail or password.", alertOn(button(login, R.string.login)));

        login.passwordEdit.setText("cook123");
        // No alert is expected on success, so a plain click is followed by waiting for the screen
        // to finish.
        button(login, R.string.login).performClick();
        BackendRule.waitFor(() -> login.isFinishing());
        // The account behind these credentials has user id "1".
        assertEquals("1", SessionStore.getInstance(app).getUserId());
        // The menu buttons are checked only after main is paused and resumed, which is the step
        // the screen needs to show the new login.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().layoutViews.profileButton.getVisibility());
        assertEquals(View.VISIBLE, main.get().layoutViews.feedbackButton.getVisibility());
    }

    @Test
    public void facebookLogInWithAKnownAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        button(login, R.string.facebook_login).performClick();
        BackendRule.waitFor(() -> login.isFinishing());
        // The default Facebook account maps to user id "2", and its Facebook id is stored in
        // CookPrefs.
        assertEquals("2", SessionStore.getInstance(app).getUserId());
        assertEquals("100001", CookPrefs.getFbid(app));
    }

    @Test
    public void facebookLogInWithAnUnknownAccountOpensRegisterFilledFromIt() throws Exception {
        // A user id is set first, to show that an unknown Facebook account leaves the session
        // logged out.
        SessionStore.getInstance(app).userId = "1";
        // GraphUser.account is static, so the previous value is saved here and restored in finally
        // for later tests.
        JSONObject omar = GraphUser.account;
        GraphUser.account = GraphUser.newAccount("200002", "Lina", "Nasser", "lina@example.com");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            button(login, R.string.facebook_login).performClick();
            // peekNextStartedActivity, unlike next, leaves the intent in place for next to read
            // below.
            BackendRule.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertFalse(SessionStore.getInstance(app).isLoggedIn());
            RegisterActivity register = next(login, RegisterActivity.class);
            assertEquals("Lina", text(register, R.id.edit_firstname));
            assertEquals("Nasser", text(register, R.id.edit_lastname));
            assertEquals("lina@example.com", text(register, R.id.edit_email));
            // The Facebook id is carried into the register screen as socialId.
            assertEquals("200002", register.socialId);
        } finally {
            GraphUser.account = omar;
        }
    }

    static String text(Activity activity, int id) {
        // Casts to TextView, which EditText extends, so it also reads form fields.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The register and edit-profile form's text fields. */
    static void fill(Activity form, String email) {
        // Fills every text field but not gender or country, which the tests pick through their
        // buttons.
        type(form, R.id.edit_firstname, "Lina");
        type(form, R.id.edit_lastname, "Nasser");
        type(form, R.id.edit_email, email);
        type(form, R.id.edit_password, "secret");
        type(form, R.id.edit_phone, "962790000003");
    }

    static File picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x30 PNG is enough for a decodable image. try-with-resources closes the stream
            // before the file is returned.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the camera's request as the device does: writes a picture where it was asked to. */
    static void takePicture(Activity activity) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // No data intent is passed, so the screen has to use the output URI it chose itself.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void registerWithAPhotoFromTheCamera() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        button(login, R.string.register_here).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        fill(register, "sara@example.com");
        register.genderButton.performClick();
        // Gender is chosen from the dialog the gender button opens, by the label on its button.
        button(register, R.string.female).performClick();
        register.countryButton.performClick();
        // Position 3 of the country list is expected to be Jordan.
        register.countryList.performItemClick(null, 3, 3);
        assertEquals("Jordan", register.countryButton.getText().toString());

        register.findViewById(R.id.text_terms_and_conditions).performClick();
        Intent terms = shadowOf(register).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("webViewUrl").contains("terms"));

        register.findViewById(R.id.image_profile_pic).performClick();
        button(register, R.string.take_photo).performClick();
        takePicture(register);

        assertEquals("This e-mail is already registered.", alertOn(button(register, R.string.register)));

        type(register, R.id.edit_email, "lina@example.com");
        // A new e-mail succeeds and logs the user in before the success alert is closed.
        assertEquals(register.getString(R.string.registration_successful), alertOn(button(register, R.string.register)));
        assertTrue(SessionStore.getInstance(app).isLoggedIn());
        // Dismissing the success alert is what finishes the register screen.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        BackendRule.waitFor(() -> register.isFinishing());
    }

    @Test
    public void forgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.forgotPasswordLink.performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        // This address is rejected with invalid_email, while the full address below is accepted.
        type(forgot, R.id.edit_email, "omar@example");
        assertEquals(forgot.getString(R.string.invalid_email), alertOn(button(forgot, R.string.submit)));

        type(forgot, R.id.edit_email, "omar@example.com");
        assertEquals(forgot.getString(R.string.password_reset), alertOn(button(forgot, R.string.submit)));
    }

    @Test
    public void logOutFromTheMenuAfterConfirming() throws Exception {
        // Setting userId directly makes the session count as logged in without going through the
        // login screen.
        SessionStore.getInstance(app).userId = "1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.layoutViews.profileButton.getVisibility());
        main.layoutViews.logoutButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.logout_alert), shadowOf(confirm).getMessage().toString());
        // Confirming posts its work to the main looper, which idle drains before the checks.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionStore.getInstance(app).isLoggedIn());
        assertEquals(View.GONE, main.layoutViews.profileButton.getVisibility());
        assertEquals(View.GONE, main.layoutViews.feedbackButton.getVisibility());
        // After logout, the same button shows the login label.
        assertEquals(main.getString(R.string.login), main.layoutViews.logoutButton.getText().toString());
    }

    @Test
    public void aMemberIdOfZeroLogsTheUserOut() throws Exception {
        MemberIdResponse zero = new MemberIdResponse();
        // A memberID of "0" is the reply these two callbacks treat as a logout.
        zero.parseJson(new JSONObject().put("memberID", "0"));
        SessionStore.getInstance(app).userId = "1";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The callback is called directly with the parsed reply, with no request made. The same
        // screen serves as both owner and activity.
        new LoginCallback(login, login, false).onResult2(zero);
        assertFalse(SessionStore.getInstance(app).isLoggedIn());
        // This reply does not finish the login screen.
        assertFalse(login.isFinishing());

        SessionStore.getInstance(app).userId = "1";
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The edit-profile save callback clears the session on the same reply.
        new EditProfileSaveCallback(edit, edit, false).onResult2(zero);
        assertFalse(SessionStore.getInstance(app).isLoggedIn());
    }

    @Test
    public void registerFormChecks() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, "lina@example");
        register.countryButton.performClick();
        // Country is chosen but gender is not, which gives the required-fields message.
        register.countryList.performItemClick(null, 0, 0);
        assertEquals(register.getString(R.string.all_fields_required), alertOn(button(register, R.string.register)));

        register.genderButton.performClick();
        button(register, R.string.male).performClick();
        // gender holds the label "Male" once it is picked.
        assertEquals("Male", register.gender);
        // With every field set, the e-mail without a dot after the domain name is now the failing
        // check.
        assertEquals(register.getString(R.string.valid_email), alertOn(button(register, R.string.register)));
        assertFalse(SessionStore.getInstance(app).isLoggedIn());
    }

    @Test
    public void aGalleryPickThatCantBeCopiedKeepsTheCameraPhoto() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        button(register, R.string.take_photo).performClick();
        takePicture(register);
        // The camera photo's URI is kept so it can be compared after the failed gallery pick.
        Uri photo = register.photoUri;

        button(register, R.string.choose_existing).performClick();
        Intent gallery = shadowOf(register).getNextStartedActivityForResult().intent;
        // The gallery answers with a file that does not exist, so the copy cannot succeed.
        shadowOf(register).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("missing.png"))));
        AtomicBoolean copied = new AtomicBoolean();
        // A marker task on AsyncTask's serial executor runs only after the tasks queued before it,
        // so waiting for the marker waits for the copy queued there.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> copied.set(true));
        BackendRule.waitFor(copied::get);
        // The main looper is then drained, so results posted back from the copy are handled before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(photo, register.photoUri);
    }

    @Test
    public void registerAndEditProfileKeepTypedFieldsOnRecreation() throws Exception {
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        type(register.get(), R.id.edit_firstname, "Lina");
        // recreate destroys and rebuilds the activity with its saved state, so the typed text must
        // survive it.
        assertEquals("Lina", text(register.recreate().get(), R.id.edit_firstname));

        SessionStore.getInstance(app).userId = "1";
        ActivityController<EditProfileActivity> edit = Robolectric.buildActivity(EditProfileActivity.class).setup();
        type(edit.get(), R.id.edit_lastname, "Mansour");
        assertEquals("Mansour", text(edit.recreate().get(), R.id.edit_lastname));
    }

    @Test
    public void registerAndEditProfileAcceptAnEmailOnAnyDomain() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A .org address passes the e-mail check on register.
        fill(register, "lina@example.org");
        register.genderButton.performClick();
        button(register, R.string.female).performClick();
        register.countryButton.performClick();
        register.countryList.performItemClick(null, 3, 3);
        assertEquals(register.getString(R.string.registration_successful), alertOn(button(register, R.string.register)));

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A .net address, typed with a password, saves on edit profile.
        type(edit, R.id.edit_email, "lina@example.net");
        type(edit, R.id.edit_password, "secret");
        assertEquals(edit.getString(R.string.editprofile_successful), alertOn(button(edit, R.string.save)));
    }
}
