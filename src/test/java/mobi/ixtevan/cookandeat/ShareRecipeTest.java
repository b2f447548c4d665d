/*
 * Tests the four-page share-recipe wizard (start, ingredients, method, submit): its subscription
 * paywall, field checks, photo picking, page navigation, tab colours, upload and survival across
 * recreation. Each test logs in as user 1, and the device is subscribed on the backend before the
 * wizard opens, or it shows the paywall. withText finds views by exact string-resource text,
 * shownAlert and awaitAlert read and close the current alert, pickPhoto answers the camera or
 * gallery request with a real JPEG file, and fillIn completes every page and submits. A screen's
 * alerts only appear after its main looper has been drained, which these helpers do before reading
 * them.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import mobi.ixtevan.cookandeat.data.RatedRecipe;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareRecipeTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        // The user id is saved to disk as well as set in memory, so screens built afterwards see a
        // logged-in session.
        SessionStore.getInstance(app).userId = "1";
        SessionStore.getInstance(app).saveToDisk();
    }

    /** The first view under root showing the text of the string resource. */
    static View withText(View root, int text) {
        // Compares the whole text, so a label that only contains the resource string does not
        // match.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(root.getContext().getString(text))) {
            return root;
        }
        // Depth-first in child order: the first match found wins, and null comes back when no view
        // under root matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The message of the alert the screen shows now, closed after reading; "" when none shows. */
    static String shownAlert() {
        // Draining the looper first lets a dialog posted by the last action show before it is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            // The empty string lets a test assert that an action raised no alert.
            return "";
        }
        // The dialog is closed before its message is returned, so the next check does not see it
        // still showing.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Waits for an alert, closes it and returns its message. */
    static String awaitAlert() throws Exception {
        // Polls until an alert is showing, as when it waits on a server reply, then reads and
        // closes it.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shownAlert();
    }

    /** Waits for the paywall, the alert offering to subscribe, closes it and returns its button's text. */
    static String awaitPaywall() throws Exception {
        awaitAlert();
        // The latest dialog stays retrievable after being closed, so its positive button's text
        // can still be read.
        return ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString();
    }

    /** Answers the photo picker's request as the camera or the gallery would, with a picture file made here. */
    static void pickPhoto(ShareRecipeActivity share, View addButton, boolean camera) throws Exception {
        addButton.performClick();
        // The options panel offers camera or gallery; choosing one starts an activity for a
        // result, taken from the shadow below.
        withText(share.optionsPanel, camera ? R.string.take_photo : R.string.choose_existing).performClick();
        Intent request = shadowOf(share).getNextStartedActivityForResult().intent;
        // For the camera the app chose the output file in EXTRA_OUTPUT; for the gallery a
        // temporary file is made here and returned as the result's data.
        Uri photo = camera ? (Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.fromFile(File.createTempFile("dish", ".jpg"));
        // A 40 by 30 picture is written as JPEG at quality 90 to that path, so the app has a real
        // image to load.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo.getPath()));
        // A camera result carries no data intent, since the picture is already at the app's chosen
        // location.
        shadowOf(share).receiveResult(request, Activity.RESULT_OK, camera ? null : new Intent().setData(photo));
        // The picture is loaded asynchronously; a drawable in pictureView marks it shown.
        BackendRule.waitFor(() -> share.pictureView.getDrawable() != null);
    }

    /** Fills the four pages: a title, cuisine and category, the ingredients as text, the method and the dish as photos. */
    static void fillIn(ShareRecipeActivity share) throws Exception {
        share.infoPage.recipeTitleEdit.setText("Fattoush");
        share.infoPage.cuisineButton.performClick();
        // Clicking the list with a null view works because the wizard's listener uses only the
        // position: cuisine 0, then category 1.
        share.cuisinesList.performItemClick(null, 0, 0);
        share.infoPage.categoryButton.performClick();
        share.categoriesList.performItemClick(null, 1, 1);
        share.infoPage.servesEdit.setText("4");
        share.infoPage.introductionEdit.setText("Bread salad.");
        share.nextButton.performClick();
        // The ingredients are given as text, while the method and the dish are given as photos
        // below.
        share.ingredientsPage.ingredientsEdit.setText("Bread\nTomatoes");
        share.nextButton.performClick();
        pickPhoto(share, withText(share.methodPage.getView(), R.string.snap_method), true);
        share.nextButton.performClick();
        pickPhoto(share, withText(share.submitPage.getView(), R.string.snap_dish), false);
        // Submitting starts the upload; callers wait for the alert that reports how it went.
        withText(share.submitPage.getView(), R.string.submit).performClick();
    }

    ShareRecipeActivity open(Intent intent) {
        return Robolectric.buildActivity(ShareRecipeActivity.class, intent).setup().get();
    }

    @Test
    public void userSharesRecipeFromHomeAndItStandsInTheirProfile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The share button is looked for only once the home screen has its cuisines.
        BackendRule.waitFor(() -> main.cuisines != null);
        withText(main.getWindow().getDecorView(), R.string.share_recipe).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        open(intent);
        // Without a subscription the wizard shows the paywall, whose positive button offers to
        // subscribe.
        assertEquals(main.getString(R.string.subscribe), awaitPaywall());
        // CheckSubscription carries no userID: the stand-in knows the subscriber by the deviceid the app sends.
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        // The same intent is opened again after subscribing, so the new screen's subscription
        // check now passes.
        ShareRecipeActivity share = open(intent);
        BackendRule.waitFor(() -> share.cuisinesList.getAdapter() != null);

        fillIn(share);
        assertEquals(share.getString(R.string.upload_successful), awaitAlert());
        // A successful upload finishes the wizard once its alert is closed.
        assertTrue(share.isFinishing());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Waits for more than one uploaded recipe, then expects the new one first in the profile
        // list.
        BackendRule.waitFor(() -> profile.uploadedRecipes != null && profile.uploadedRecipes.size() > 1);
        assertEquals("Fattoush", ((RatedRecipe) profile.uploadedRecipes.get(0)).getTitle());
    }

    @Test
    public void failedUploadKeepsTheWizardOpen() throws Exception {
        // With user id 999 the backend answers the upload with "Upload Error".
        SessionStore.getInstance(app).userId = "999";
        ShareRecipeActivity share = openSubscribed();
        fillIn(share);
        assertEquals("Upload Error", awaitAlert());
        // On a failed upload the wizard stays open, keeping what was entered.
        assertTrue(!share.isFinishing());
    }

    ShareRecipeActivity openSubscribed() throws Exception {
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        ShareRecipeActivity share = open(new Intent());
        // The cuisine list's adapter is set when the cuisines arrive, which marks the wizard
        // ready.
        BackendRule.waitFor(() -> share.cuisinesList.getAdapter() != null);
        return share;
    }

    @Test
    public void startPageNeedsTitleCuisineAndCategory() throws Exception {
        ShareRecipeActivity share = openSubscribed();
        String required = share.getString(R.string.some_fields_required);

        // Next on an empty start page raises the required-fields alert.
        share.nextButton.performClick();
        assertEquals(required, shownAlert());
        share.infoPage.recipeTitleEdit.setText("Fattoush");
        share.infoPage.cuisineButton.performClick();
        share.cuisinesList.performItemClick(null, 1, 1);
        // Cuisine 1 is Syrian, and its name replaces the button's text.
        assertEquals("Syrian", share.infoPage.cuisineButton.getText().toString());
        share.nextButton.performClick();
        assertEquals(required, shownAlert());
        share.infoPage.categoryButton.performClick();
        share.categoriesList.performItemClick(null, 0, 0);
        // Category 0 of that cuisine has id 21.
        assertEquals("21", share.categoryId);
        share.infoPage.recipeTitleEdit.setText("");
        // Moving by tab runs the same check as next, so an emptied title keeps the wizard on the
        // start page.
        withText(share.tabsLayout, R.string.ingredients).performClick();
        assertEquals(required, shownAlert());
        assertTrue(share.isOnStartPage());

        share.infoPage.recipeTitleEdit.setText("Fattoush");
        withText(share.tabsLayout, R.string.ingredients).performClick();
        // Once all three fields are set, the tab moves on with no alert.
        assertEquals("", shownAlert());
        assertTrue(share.isOnIngredientsPage());
    }

    @Test
    public void ingredientsAndMethodNeedTextOrPhotoAndTheDishItsPhoto() throws Exception {
        ShareRecipeActivity share = openSubscribed();
        // Goes straight to the ingredients page, leaving the start page empty.
        share.goToIngredientsPage(false);

        share.nextButton.performClick();
        // Ingredients need either text or a photo.
        assertEquals(share.getString(R.string.text_or_snap_ing), shownAlert());
        pickPhoto(share, withText(share.ingredientsPage.getView(), R.string.snap_ingredients), false);
        // A photo takes the place of the text, so the text area is hidden.
        assertEquals(View.GONE, share.ingredientsPage.ingredientsScroll.getVisibility());
        share.nextButton.performClick();
        assertTrue(share.isOnMethodPage());

        share.nextButton.performClick();
        assertEquals(share.getString(R.string.text_or_snap_meth), shownAlert());
        share.methodPage.directionsEdit.setText("Toss.");
        // With text in the method, the submit tab moves to the last page.
        withText(share.tabsLayout, R.string.submit).performClick();
        assertTrue(share.isOnSubmitPage());

        View submit = withText(share.submitPage.getView(), R.string.submit);
        submit.performClick();
        // The dish photo is required before submitting.
        assertEquals(share.getString(R.string.screenshot_required), shownAlert());
        pickPhoto(share, withText(share.submitPage.getView(), R.string.snap_dish), true);
        share.submitPage.submitImage.performClick();
        withText(share.optionsPanel, R.string.delete_photo).performClick();
        // Deleting the photo brings the text area back, and submitting again needs a new photo.
        assertEquals(View.VISIBLE, share.submitPage.submitScroll.getVisibility());
        submit.performClick();
        assertEquals(share.getString(R.string.screenshot_required), shownAlert());
    }

    /** The colour of the tab (or, with bars, of the progress bar) of a page: the app runs in Arabic, right to left. */
    static int colour(ViewGroup row, int page) {
        // Each row has four children in reverse order under right to left: page 0 is child 3, page
        // 3 is child 0.
        View child = row.getChildAt(3 - page);
        // Tabs are TextViews read by text colour; progress bars are plain views read by their
        // ColorDrawable background.
        return child instanceof TextView ? ((TextView) child).getCurrentTextColor() : ((ColorDrawable) child.getBackground()).getColor();
    }

    @Test
    public void pagesMoveWithTabsNextPreviousAndBackAndColourTheTabs() throws Exception {
        // The language is set before the wizard opens, so the rows are laid out right to left.
        CookPrefs.setLanguage(app, "ar");
        ShareRecipeActivity share = openSubscribed();
        int red = share.getResources().getColor(R.color.red), grey = share.getResources().getColor(R.color.grey);
        assertEquals(View.GONE, share.previousButton.getVisibility());
        // The current page's tab is red, and the previous button is hidden on the first page.
        assertEquals(red, colour(share.tabsLayout, 0));

        withText(share.tabsLayout, R.string.method).performClick();
        assertTrue(share.isOnMethodPage());
        assertEquals(red, colour(share.tabsLayout, 2));
        // Jumping to the method page colours the progress bars of the pages passed.
        assertEquals(red, colour(share.progressLayout, 1));
        assertEquals(View.VISIBLE, share.previousButton.getVisibility());

        share.methodPage.directionsEdit.setText("Toss.");
        share.nextButton.performClick();
        assertTrue(share.isOnSubmitPage());
        // The last page hides next and fills the progress row up to bar 3.
        assertEquals(View.GONE, share.nextButton.getVisibility());
        assertEquals(red, colour(share.progressLayout, 3));

        share.previousButton.performClick();
        // Previous goes from submit to method and back goes from method to ingredients, turning
        // the method tab grey.
        share.onBackPressed();
        assertTrue(share.isOnIngredientsPage());
        assertEquals(grey, colour(share.tabsLayout, 2));
        withText(share.tabsLayout, R.string.start).performClick();
        assertTrue(share.isOnStartPage());
        // Back on the start page, the progress bars after it turn grey again.
        assertEquals(grey, colour(share.progressLayout, 1));
        assertEquals(red, colour(share.tabsLayout, 0));

        share.infoPage.cuisineButton.performClick();
        share.onBackPressed();
        // With the cuisine list open, back closes only the list and leaves the wizard open.
        assertEquals(View.GONE, share.cuisinesList.getVisibility());
        assertTrue(!share.isFinishing());
        share.onBackPressed();
        // On the start page with nothing open, back finishes the wizard.
        assertTrue(share.isFinishing());
    }

    @Test
    public void typedRecipeSurvivesRecreation() throws Exception {
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        ActivityController<ShareRecipeActivity> controller = Robolectric.buildActivity(ShareRecipeActivity.class, new Intent()).setup();
        BackendRule.waitFor(() -> controller.get().cuisinesList.getAdapter() != null);
        controller.get().infoPage.recipeTitleEdit.setText("Fattoush");
        // recreate destroys and rebuilds the activity, so the typed title must come back from
        // saved state.
        ShareRecipeActivity share = controller.recreate().get();
        BackendRule.waitFor(() -> share.cuisinesList.getAdapter() != null);
        assertEquals("Fattoush", share.infoPage.recipeTitleEdit.getText().toString());
    }
}
