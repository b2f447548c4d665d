/*
 * Drives the main screen end to end in Robolectric against the test backend held by BackendRule:
 * launch routing through the phone check, the cuisine gallery, recipe of the day, menu buttons,
 * failure and upgrade dialogs. Most tests start from home(), which builds MainActivity and returns
 * only once the subscribe row has a click listener. Later assertions rely on that, because the
 * views are filled by background requests. Tests that need a particular server state set it on
 * backend.server before the activity is built. They also restore any SessionStore change in a
 * finally block, because that store is reached as a shared instance.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A fresh backend for every test; its server's origin prefixes every expected image, page and
     * share URL.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds and sets up MainActivity, then blocks in BackendRule.waitFor until the home request
     * has wired the subscribe row.
     */
    static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A listener is only present once the home response has been applied, so this is the
        // readiness signal every home-based test depends on.
        BackendRule.waitFor(() -> shadowOf(main.layoutViews.subUnsubLayout).getOnClickListener() != null);
        return main;
    }

    /**
     * Reads a TextView's current text as a String; a view with a different type under that id
     * would throw ClassCastException.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Pulls the home screen down and waits for the cuisines of the refresh. */
    static void refresh(MainActivity main) throws Exception {
        // Keeps the adapter shown before the pull, because a finished refresh is recognised by a
        // different adapter instance, not by a change in count.
        Object shown = main.homeViews.cuisinesAdapter;
        // Drags the scroll view by 390 through RecipesTest.drag to start the pull-to-refresh.
        RecipesTest.drag(main.homeViews.scrollView, 390);
        // Both conditions are needed: a new adapter can arrive while the spinner is still on, and
        // asserting then would race the end of the refresh.
        BackendRule.waitFor(() -> main.homeViews.cuisinesAdapter != shown && !main.homeViews.scrollView.isRefreshing());
    }

    @Test
    public void firstLaunchPassesThePhoneCheckToHome() throws Exception {
        // The push message's tap target routes as the launcher does.
        NotificationActivity tapped = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The first launch from a notification tap must go to the mobile check, not to home.
        Intent next = shadowOf(tapped).getNextStartedActivity();
        assertEquals(MobileValidationActivity.class.getName(), next.getComponent().getClassName());
        // Starts the check screen with the very intent the tap produced, so its extras reach it
        // unchanged.
        MobileValidationActivity check = Robolectric.buildActivity(MobileValidationActivity.class, next).setup().get();

        WebView web = (WebView) check.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page URL carries the language and operator query, and it must start at the test
        // server's origin.
        assertTrue(page, page.startsWith(backend.server.getOrigin() + "/service/MSISDNGet.php?language=ar&operator=00000"));
        // Returning false means the WebView itself loads the check page rather than the app
        // intercepting it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page));
        assertTrue(CookPrefs.isFirstLaunch(check));

        // Passing the check must store the mobile number and clear the first-launch flag. It must
        // also finish the check screen and start MainActivity; the following lines assert each of
        // these.
        assertTrue(AppStart.passPhoneCheck(check));
        assertEquals("962790000000", CookPrefs.getMobile(check));
        assertFalse(CookPrefs.isFirstLaunch(check));
        assertTrue(check.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());

        // After a stored number, the same tap goes straight to MainActivity.
        tapped = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheCuisinesTheRecipeOfTheDayAndTheSubscribeButton() throws Exception {
        MainActivity main = home();

        // Arabic order: home is page 0, the menu page 1.
        ViewPager pages = (ViewPager) main.findViewById(R.id.arabicgalleryport);
        assertEquals(0, pages.getCurrentItem());
        // goToMenu ignores its View argument here, so null is passed; back then returns to page 0.
        main.goToMenu(null);
        assertEquals(1, pages.getCurrentItem());
        main.onBackPressed();
        assertEquals(0, pages.getCurrentItem());

        // The seed has three cuisines, and the first, Lebanese, is shown on the label. The index
        // dots and the gallery adapter must both match that count of 3.
        assertEquals(3, main.getCuisines().size());
        assertEquals("Lebanese", text(main, R.id.text_cuisine));
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.llayout_cuisines_index)).getChildCount());
        assertEquals(3, main.homeViews.cuisinesGallery.getAdapter().getCount());

        assertEquals("Hummus", text(main, R.id.txt_recipe));
        assertEquals(backend.server.getOrigin() + "/images/yellow.png", ((ImageViewLoading) main.findViewById(R.id.image_recipe)).getUrl());
        ViewGroup stars = (ViewGroup) main.findViewById(R.id.llayout_stars);
        assertEquals(5, stars.getChildCount());
        // 4.5: four full stars and a half one.
        assertEquals(R.drawable.star1, shadowOf(((ImageView) stars.getChildAt(4)).getDrawable()).getCreatedFromResId());
        // The type badge is visible with the lb drawable, and the play icon is hidden for this
        // recipe.
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_type).getVisibility());
        assertEquals(R.drawable.lb, shadowOf(main.findViewById(R.id.image_type).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, main.findViewById(R.id.image_play).getVisibility());

        // The subscribe title is shown upper-cased, and the operator link is stored from the home
        // response.
        assertEquals(main.getString(R.string.subscribe).toUpperCase(), main.layoutViews.subUnsubTitle.getText().toString());
        assertEquals("https://www.operator.example/", CookPrefs.getOperatorLink(main));
        assertTrue(shadowOf(main.layoutViews.subUnsubLayout).getOnClickListener() instanceof MainSubscribeClickListener);
    }

    @Test
    public void homeArrowsTapsAndPullToRefresh() throws Exception {
        MainActivity main = home();

        // Right moves the label to Syrian. Two lefts go back one past Lebanese and return, so two
        // steps from Syrian end on Lebanese.
        main.findViewById(R.id.image_right_arrow).performClick();
        assertEquals("Syrian", text(main, R.id.text_cuisine));
        main.findViewById(R.id.image_left_arrow).performClick();
        main.findViewById(R.id.image_left_arrow).performClick();
        assertEquals("Lebanese", text(main, R.id.text_cuisine));

        // Tapping the first gallery image passes the whole cuisine as a serializable CategoryGroup
        // extra, checked through its title.
        main.homeViews.cuisinesGallery.getChildAt(0).findViewById(R.id.image).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CuisineCategoriesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Lebanese", ((CategoryGroup) opened.getSerializableExtra("cuisine")).getTitle());

        main.findViewById(R.id.rlayout_recipe_oftheday).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The recipe of the day opens details with id "1" and the isRecipeOfTheDay flag set.
        assertEquals("1", opened.getStringExtra("recipeId"));
        assertTrue(opened.getBooleanExtra("isRecipeOfTheDay", false));

        refresh(main);
        // After a refresh the gallery still holds the same three cuisines.
        assertEquals(3, main.homeViews.cuisinesGallery.getAdapter().getCount());
    }

    @Test
    public void menuButtonsOpenTheirScreensProfileAndFeedbackOnlyLoggedIn() throws Exception {
        MainActivity main = home();
        // As a guest the profile and feedback buttons are hidden.
        assertEquals(View.GONE, main.layoutViews.profileButton.getVisibility());
        assertEquals(View.GONE, main.layoutViews.feedbackButton.getVisibility());
        // buttons and screens are parallel arrays: each index pairs a menu button with the screen
        // it must open.
        int[] buttons = {R.id.button_mygrocerylist, R.id.button_asknutritionist, R.id.button_askchef, R.id.button_unitconvertor,
                R.id.button_logout, R.id.button_about, R.id.button_priv_terms};
        Class<?>[] screens = {MyGroceryListActivity.class, ChatForumsListActivity.class, ChatForumsListActivity.class,
                UnitConvertionActivity.class, LoginActivity.class, AboutActivity.class, WebActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (screens[i] == ChatForumsListActivity.class) {
                // Both ask buttons open ChatForumsListActivity and differ only in expertType.
                // Index 1, ask nutritionist, expects 1, and index 2, ask chef, expects 2; the 0
                // default would expose a missing extra.
                assertEquals(i == 1 ? 1 : 2, opened.getIntExtra("expertType", 0));
            }
        }

        // Setting userId makes the next home() build a logged-in menu.
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).userId = "1";
        try {
            // A new activity is needed, because visibility is decided when the menu is set up, not
            // when userId changes.
            main = home();
            assertEquals(main.getString(R.string.logout), main.layoutViews.logoutButton.getText().toString());
            main.layoutViews.profileButton.performClick();
            assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            main.layoutViews.feedbackButton.performClick();
            assertEquals(SendFeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Reset in finally so a failed assertion still leaves the shared session as a guest
            // for later tests.
            SessionStore.getInstance(RuntimeEnvironment.getApplication()).userId = null;
        }
    }

    @Test
    public void homeWithoutTheBackendSaysTheRequestFailed() throws Exception {
        // With the server stopped the home request fails. The test waits for a showing alert whose
        // message is the requestfailed string, and the data stays missing.
        backend.server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && main.getString(R.string.requestfailed).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(main.isDataMissing());
    }

    @Test
    public void upgradeCheckForcedStopsOptionalCanBeSkipped() throws Exception {
        // A forced upgrade must offer only the positive button and must not be cancelable.
        // Accepting it opens the store page for the package and finishes the activity without
        // loading data.
        backend.server.announceUpgrade(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "New version".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(main::isFinishing);
        assertEquals("market://details?id=mobi.ixtevan.cookandeat", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isDataMissing());

        backend.server.announceUpgrade(false);
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait must find a dialog other than the first one, or the stale forced dialog would
        // satisfy it.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "New version".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // Skipping the optional upgrade lets home load, shown by the recipe of the day's title.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        BackendRule.waitFor(() -> !later.isDataMissing());
        assertEquals("Hummus", text(later, R.id.txt_recipe));
    }

    @Test
    public void theMenusArabicTextClearsWithNull() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting null on the subscribe title must leave empty text rather than throw.
        main.layoutViews.subUnsubTitle.setText(null);
        assertEquals("", main.layoutViews.subUnsubTitle.getText().toString());
    }

    @Test
    public void refreshAfterMovingOnShowsTheFirstCuisineAgain() throws Exception {
        MainActivity main = home();
        // Two steps right move off the first cuisine. The refresh must reset the gallery to item 0
        // and the label to Lebanese.
        main.findViewById(R.id.image_right_arrow).performClick();
        main.findViewById(R.id.image_right_arrow).performClick();
        refresh(main);
        assertEquals(0, main.homeViews.cuisinesGallery.getCurrentItem());
        assertEquals("Lebanese", text(main, R.id.text_cuisine));
    }
}
