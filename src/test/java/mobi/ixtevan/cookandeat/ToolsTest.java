/*
 * Robolectric tests of the menu's tool screens: grocery list, unit converter, about pages, web
 * page and feedback. SessionStore is a singleton that saves to data.dat on a background executor;
 * restartSession waits for those saves and then nulls the static instance through reflection, so
 * the next getInstance reads the file again, which is how tests check that data survives a
 * restart. Navigation reads the next intent the shadow activity started and builds that activity
 * with the same intent, and clicks find views by their visible text. BackendRule's fake server
 * supplies recipes, operator data and feedback.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** A new SessionStore for each test, as on a fresh start of the app: it reads data.dat again. */
    @Before
    public void restartSession() throws Exception {
        // Saves are drained first; otherwise a save still queued could run after the new instance
        // has read the file, and the reload would miss it.
        flushSaves();
        // These private static fields are reached by name, so renaming them in SessionStore makes
        // the tests fail at run time with NoSuchFieldException.
        Field instance = SessionStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Waits for the saves SessionStore has queued on its background executor. */
    static void flushSaves() throws Exception {
        Field executor = SessionStore.class.getDeclaredField("executorService");
        executor.setAccessible(true);
        // A null executor is skipped. Otherwise a no-op task is submitted and its Future awaited,
        // which returns after the earlier saves provided the executor runs tasks one at a time in
        // order.
        if (executor.get(null) != null) {
            ((ExecutorService) executor.get(null)).submit(() -> null).get();
        }
    }

    /** Logs in sara@example.com as LoginCallback does. */
    static void logIn() {
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).userId = "1";
        // Saving makes the login survive a later restartSession.
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).saveToDisk();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen a click asked for, checking it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static MainActivity menu() {
        // Built with a null intent, as when the screen is opened with no extras.
        return open(MainActivity.class, null);
    }

    /** Clicks the view of the layout that shows the given string. */
    static void click(Activity activity, int text) {
        click(activity, activity.getString(text));
    }

    static void click(Activity activity, String text) {
        // The search starts at the decor view, so a label anywhere in the window is found.
        View view = find(activity.getWindow().getDecorView(), text);
        // The text is the failure message, so a missing label is named in the failure.
        assertNotNull(text, view);
        // performClick returns true only if a click listener ran, so a label that isn't clickable
        // fails here.
        assertTrue(view.performClick());
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string; contentEquals compares the characters, so styled text matches too.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test is part of the loop condition, so a leaf view runs the loop zero
        // times and the search falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String webUrl(Activity from) {
        return shadowOf(from).getNextStartedActivity().getStringExtra("webViewUrl");
    }

    static Object[] shown(ListView list) {
        // A list with no adapter gives an empty array, so it compares equal to new Object[0].
        Object[] items = new Object[list.getAdapter() == null ? 0 : list.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            // Items are turned into strings, so the comparison doesn't depend on what type the
            // adapter holds.
            items[i] = list.getAdapter().getItem(i).toString();
        }
        return items;
    }

    static void addItem(MyGroceryListActivity list, String item) {
        click(list, R.string.add);
        // The add button must open the input row before text can be typed and posted.
        assertEquals(View.VISIBLE, list.findViewById(R.id.llayout_addcomment).getVisibility());
        ((EditText) list.findViewById(R.id.edit_comment)).setText(item);
        click(list, R.string.post);
    }

    @Test
    public void groceryListAddsRemovesSharesAndSurvivesARestart() throws Exception {
        MainActivity main = menu();
        main.findViewById(R.id.button_mygrocerylist).performClick();
        MyGroceryListActivity list = next(main, MyGroceryListActivity.class);
        ListView items = list.groceryListView;
        addItem(list, "eggs");
        addItem(list, "milk");
        addItem(list, "salt");
        // Items are listed in the order they were added.
        assertArrayEquals(new Object[] {"eggs", "milk", "salt"}, shown(items));

        // The edit toggle relabels itself done; in edit mode a tap on position 1 removes "milk".
        list.findViewById(R.id.text_edit).performClick();
        assertEquals(list.getString(R.string.done), ((TextView) list.findViewById(R.id.text_edit)).getText().toString());
        shadowOf(items).performItemClick(1);
        assertArrayEquals(new Object[] {"eggs", "salt"}, shown(items));

        click(list, R.string.share);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Sharing sends the remaining items as plain text, one per line.
        assertEquals("eggs\nsalt", share.getStringExtra(Intent.EXTRA_TEXT));

        // After the restart the list is read back from data.dat, so only the two remaining items
        // appear.
        restartSession();
        MyGroceryListActivity again = open(MyGroceryListActivity.class, null);
        assertArrayEquals(new Object[] {"eggs", "salt"}, shown(again.groceryListView));
    }

    @Test
    public void clearingTheGroceryListAsksFirst() throws Exception {
        // The item goes into the store before the screen opens, so the list starts with one entry.
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).addItem("rice");
        MyGroceryListActivity list = open(MyGroceryListActivity.class, null);
        list.findViewById(R.id.text_edit).performClick();

        click(list, R.string.clear);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(list.getString(R.string.clear_alert), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the posted dismissal before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // Clear has left edit mode: its label is back and a tap removes nothing.
        assertEquals(list.getString(R.string.edit_capital), ((TextView) list.findViewById(R.id.text_edit)).getText().toString());
        // After a cancelled clear, a tap no longer removes anything.
        shadowOf(list.groceryListView).performItemClick(0);
        assertArrayEquals(new Object[] {"rice"}, shown(list.groceryListView));

        click(list, R.string.clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming empties the screen, and the reload after the restart shows that the stored
        // list is empty too.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Object[0], shown(list.groceryListView));
        restartSession();
        assertTrue(SessionStore.getInstance(RuntimeEnvironment.getApplication()).getItems().isEmpty());
    }

    @Test
    public void onlyEditModeRemovesATappedItem() throws Exception {
        MyGroceryListActivity list = open(MyGroceryListActivity.class, null);
        TextView edit = list.findViewById(R.id.text_edit);
        edit.performClick();
        // With the list still empty, pressing edit doesn't turn edit mode on.
        assertFalse(list.editMode);
        addItem(list, "flour");
        addItem(list, "sugar");

        // With two items, edit mode does start and the label changes to done.
        edit.performClick();
        assertEquals(list.getString(R.string.done), edit.getText().toString());
        // Opening the input from edit mode goes back to the normal list, where a tap removes nothing.
        click(list, R.string.add);
        assertEquals(list.getString(R.string.edit_capital), edit.getText().toString());
        shadowOf(list.groceryListView).performItemClick(0);
        assertArrayEquals(new Object[] {"flour", "sugar"}, shown(list.groceryListView));
        // Edit mode can be entered again after the add input has left it.
        edit.performClick();
        assertEquals(list.getString(R.string.done), edit.getText().toString());
    }

    @Test
    public void recipeIngredientsGoToTheGroceryList() throws Exception {
        logIn();
        RecipesTest.subscribe(backend);
        RecipeDetailsActivity recipe = open(RecipeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("recipeId", "4"));
        ViewGroup ingredients = recipe.findViewById(R.id.llayout_ingredients);
        // Recipe "4" on the fake server has four ingredient rows, built after a background load,
        // so the test waits for all of them.
        BackendRule.waitFor(() -> ingredients.getChildCount() == 4);

        click(recipe, R.string.add_to_grocery_list);
        // In add-to-grocery mode, taps select the first and fourth rows; add_items stores them,
        // and after the restart the list shows exactly those two, in order.
        ingredients.getChildAt(0).performClick();
        ingredients.getChildAt(3).performClick();
        click(recipe, R.string.add_items);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is only read after idling, since it is shown from posted work.
        assertEquals(recipe.getString(R.string.ingredients_added),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        restartSession();
        MyGroceryListActivity list = open(MyGroceryListActivity.class, null);
        assertArrayEquals(new Object[] {"1 cup red lentils", "1 tsp cumin"}, shown(list.groceryListView));
    }

    /** Picks an ingredient and a unit by their names and returns the grams shown. */
    static String convert(UnitConvertionActivity converter, String ingredient, String unit) {
        converter.findViewById(R.id.button_ingredient).performClick();
        assertEquals(View.VISIBLE, converter.ingredientsList.getVisibility());
        // The position is looked up by the shown text, so callers pick entries by name instead of
        // by index.
        shadowOf(converter.ingredientsList).performItemClick(Arrays.asList(shown(converter.ingredientsList)).indexOf(ingredient));
        assertEquals(ingredient, converter.ingredientButton.getText().toString());

        converter.findViewById(R.id.button_cup).performClick();
        assertEquals(View.VISIBLE, converter.quantitiesList.getVisibility());
        shadowOf(converter.quantitiesList).performItemClick(Arrays.asList(shown(converter.quantitiesList)).indexOf(unit));
        // Picking a unit hides the list again, and only then are the grams read.
        assertEquals(View.GONE, converter.quantitiesList.getVisibility());
        assertEquals(unit, converter.cupButton.getText().toString());
        return converter.gramsText.getText().toString();
    }

    @Test
    public void unitConverterFromTheMenuAndFromARecipe() throws Exception {
        MainActivity main = menu();
        main.findViewById(R.id.button_unitconvertor).performClick();
        // One cup of flour shows "125".
        assertEquals("125", convert(next(main, UnitConvertionActivity.class), "Flour", "1 cup"));

        logIn();
        RecipesTest.subscribe(backend);
        RecipeDetailsActivity recipe = open(RecipeDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("recipeId", "1"));
        click(recipe, R.string.unit_converter);
        UnitConvertionActivity converter = next(recipe, UnitConvertionActivity.class);
        // Grams are zero-padded to three digits, so a tablespoon of sugar shows "013".
        assertEquals("013", convert(converter, "Sugar", "1 tablespoon"));
    }

    @Test
    public void everyConversionShowsTheAssetsGramsInThreeDigits() throws Exception {
        UnitConvertionActivity converter = open(UnitConvertionActivity.class, null);
        // Before an ingredient is picked there is no list of units to show.
        converter.findViewById(R.id.button_cup).performClick();
        // Before an ingredient is picked, the unit button leaves the list hidden.
        assertEquals(View.GONE, converter.quantitiesList.getVisibility());

        // The asset is read from the source tree, relative to the directory the tests run in, so
        // the expectations follow the data file.
        JSONObject units = new JSONObject(new String(
                Files.readAllBytes(Paths.get("src/main/assets/units.json")), "UTF-8"));
        int count = 0;
        for (Iterator<String> i = units.keys(); i.hasNext();) {
            String ingredient = i.next();
            for (Iterator<String> j = units.getJSONObject(ingredient).keys(); j.hasNext(); count++) {
                String unit = j.next();
                int grams = units.getJSONObject(ingredient).getInt(unit);
                // Each value is expected zero-padded to three digits in Locale.US, e.g. 13 gives
                // "013"; the message names the ingredient and unit that failed.
                assertEquals(ingredient + " " + unit, String.format(Locale.US, "%03d", grams), convert(converter, ingredient, unit));
            }
        }
        // The count ties the file to twelve ingredient-unit pairs, so an empty or changed file
        // fails even though the loop would pass.
        assertEquals(12, count);
    }

    @Test
    public void aboutShowsVersionOperatorLinksAndText() throws Exception {
        MainActivity main = menu();
        main.findViewById(R.id.button_about).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        // The version line is the app_version string followed by " 1.15".
        assertEquals(about.getString(R.string.app_version) + " 1.15",
                ((TextView) about.findViewById(R.id.text_appvs)).getText().toString());

        View logo = about.findViewById(R.id.logo_layout);
        // The logo's click listener and image both appear after the operator data arrives, so the
        // test waits for each before clicking.
        BackendRule.waitFor(() -> logo.hasOnClickListeners());
        assertTrue(CookPrefs.getEnglishOperatorLogo(about).endsWith("blue.png"));
        BackendRule.waitFor(() -> ((ImageView) about.findViewById(R.id.image_operator)).getDrawable() != null);
        logo.performClick();
        // The logo opens WebActivity with the operator link in its webViewUrl extra.
        assertEquals("https://www.operator.example/", webUrl(about));

        click(about, R.string.made_by);
        assertEquals("http://www.appmaker.example", webUrl(about));
        // Facebook is a literal label, not a string resource, so it is matched by that text.
        click(about, "Facebook");
        assertEquals("http://facebook.com/examplerecipes", webUrl(about));

        click(about, R.string.about_us);
        AboutUsActivity us = next(about, AboutUsActivity.class);
        assertTrue(((TextView) us.findViewById(R.id.key_features)).getText().toString().startsWith("Key features"));

        // The privacy and terms button on the menu opens its page the same way, through
        // webViewUrl.
        main.findViewById(R.id.button_priv_terms).performClick();
        assertEquals("http://www.recipes-site.example/terms.aspx?pageid=8783", webUrl(main));
    }

    @Test
    public void storedOperatorDataShowsStraightAway() throws Exception {
        // Operator data already in CookPrefs is used at once: the logo click opens the stored link
        // without waiting for the server.
        CookPrefs.setEnglishOperatorLogo(RuntimeEnvironment.getApplication(), "http://localhost:1/en.png");
        CookPrefs.setArabicOperatorLogo(RuntimeEnvironment.getApplication(), "http://localhost:1/ar.png");
        CookPrefs.setOperatorLink(RuntimeEnvironment.getApplication(), "https://link.example/");
        AboutActivity about = open(AboutActivity.class, null);
        about.findViewById(R.id.logo_layout).performClick();
        assertEquals("https://link.example/", webUrl(about));
    }

    @Test
    public void webPageLoadsItsUrlAndHidesTheProgressWhenLoaded() throws Exception {
        WebActivity web = open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("webViewUrl", backend.server.getOrigin() + "/page"));
        WebView page = web.findViewById(R.id.webView);
        // The URL comes from the webViewUrl extra, and a progress dialog shows once the looper has
        // run.
        assertEquals(backend.server.getOrigin() + "/page", shadowOf(page).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Robolectric's WebView doesn't load pages, so the client's onPageFinished is called by
        // hand; that is what hides the progress dialog.
        shadowOf(page).getWebViewClient().onPageFinished(page, backend.server.getOrigin() + "/page");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsSentThenTheFieldClears() throws Exception {
        logIn();
        MainActivity main = menu();
        View feedbackButton = main.findViewById(R.id.button_sendfeedback);
        // The test logs in first and expects the feedback button to be visible on the menu.
        assertEquals(View.VISIBLE, feedbackButton.getVisibility());
        feedbackButton.performClick();
        SendFeedbackActivity feedback = next(main, SendFeedbackActivity.class);

        EditText field = feedback.findViewById(R.id.edit_feedback);
        field.setText("More lentil recipes, please.");
        click(feedback, R.string.submit);
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The fake server keeps the last feedback text, so the test can check what was sent.
        assertEquals("More lentil recipes, please.", backend.server.getLastFeedback());
        assertEquals(feedback.getString(R.string.feedback_sent),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Dismissing the confirmation clears the field; idling runs the dismissal's posted work
        // first.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", field.getText().toString());
    }

    /**
     * Wraps JUnit's assertArrayEquals with the actual array as the message, so a failure shows the
     * whole list.
     */
    static void assertArrayEquals(Object[] expected, Object[] actual) {
        org.junit.Assert.assertArrayEquals(Arrays.toString(actual), expected, actual);
    }
}
