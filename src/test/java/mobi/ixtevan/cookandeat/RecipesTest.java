/*
 * Robolectric tests drive the recipe screens from end to end against the backend that BackendRule
 * runs: cuisine and chef categories, tabbed recipe lists, word and filter search, and video
 * recipes. Each test builds one screen, waits for its asynchronous data, then acts on views and
 * follows each started intent into the next screen with open. The helpers read adapter-backed
 * grids and lists, send synthetic touch drags and close alerts, and each drains the main looper
 * where the result depends on posted work. Every test begins as a logged-out guest, and the tests
 * that need paid content subscribe the device first.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.BaseItem;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Browsing a cuisine or a celebrity chef, searching recipes, video recipes. */
@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

    /**
     * Supplies the backend whose server field takes subscriptions by device id; each test uses its
     * own instance.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void guest() {
        // Logging out before every test means no session carries over, so content is paywalled
        // unless a test calls subscribe.
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).logout();
    }

    /** Makes this device a subscriber: the app sends its id as "deviceid" with every request. */
    static void subscribe(BackendRule backend) {
        // The subscription is keyed by device uuid rather than by user id, so it works while the
        // session is logged out.
        backend.server.subscribe(ApiRequest.getDeviceUuid(RuntimeEnvironment.getApplication()));
    }

    /**
     * Builds the activity with one string extra and runs setup (create, start, resume), so its
     * first request is already sent; for example start(AllRecipesActivity.class, "categoryId",
     * "12").
     */
    static <T extends Activity> T start(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value)).setup().get();
    }

    /** Waits for the screen to start another one, checks which, and starts it with that intent. */
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // The next screen may start only after an asynchronous reply, hence the wait; peek leaves
        // the intent queued, and getNextStartedActivity then removes it, so a later open on the
        // same screen sees the following start.
        BackendRule.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the screen started a different activity than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view showing exactly this text. */
    static View byText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // loop below keeps only an exact match and skips a longer label that merely contains it.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(activity.getString(text))) {
                return view;
            }
        }
        // Throwing instead of returning null makes a missing label fail right here, with the text
        // in the message.
        throw new AssertionError("no view shows " + activity.getString(text));
    }

    static void tap(AdapterView<?> list, int position) {
        // Builds a fresh item view from the adapter and passes the position as both position and
        // id, so a listener that reads the id gets the position rather than the adapter's
        // getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static int count(AdapterView<?> list) {
        // A grid with no adapter yet counts as empty, so waitFor can poll it before the data
        // arrives without a NullPointerException.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    static String title(AdapterView<?> list, int position) {
        // Assumes the adapter holds BaseItem objects; the nutritionist list in
        // searchByWordsAndByFilters holds strings and is read directly instead.
        return ((BaseItem) list.getAdapter().getItem(position)).getTitle();
    }

    /** A finger drag over the view: dy < 0 scrolls towards the end, dy > 0 pulls down. */
    static void drag(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        // Each gesture starts at the view's centre; with dy = -3000 the moves reach y - 1500 and y
        // - 3000, and the up event lands at y - 3000 after 60 ms.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 2; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 2, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the work the gesture posted (scroll, load-more visibility, refresh start) so
        // callers can assert straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the alert with this message and closes it with its button. */
    static void dismissAlert(Activity activity, int message) throws Exception {
        // String.valueOf turns a null message into "null", so a dialog without a message never
        // equals the expected text and the wait goes on.
        BackendRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && activity.getString(message).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The alert is closed with its neutral button; a dialog without one would make getButton
        // return null here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void search(EditText box, String words) {
        box.setText(words);
        // Sends the keyboard's search action to the box, so its editor-action listener runs as if
        // the user had pressed search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void browseACuisineAndAChef() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen loads cuisines asynchronously; getCuisines().get(0) below needs them
        // loaded.
        BackendRule.waitFor(() -> !home.isDataMissing());
        // The cuisine object is passed whole as a Serializable extra, so the category screen fills
        // its grid from the intent.
        Intent cuisine = new Intent(home, CuisineCategoriesActivity.class).putExtra("cuisine", (Serializable) home.getCuisines().get(0));
        CuisineCategoriesActivity categories = Robolectric.buildActivity(CuisineCategoriesActivity.class, cuisine).setup().get();
        assertEquals("LEBANESE", ((TextView) categories.findViewById(R.id.text_cuisine_title)).getText().toString());
        GridView grid = (GridView) categories.findViewById(R.id.grid_categories);
        // Counted without waiting, because these categories come from the intent extra and not
        // from a request.
        assertEquals(2, count(grid));
        tap(grid, 1);

        // Nobody is subscribed: the stand-in marks the list blocked and the paywall sends the guest to log in.
        AllRecipesActivity recipes = open(categories, AllRecipesActivity.class);
        open(recipes, LoginActivity.class);

        // After subscribing, the same intent is rebuilt into a fresh screen so that it requests
        // the recipes again and now receives them.
        subscribe(backend);
        recipes = Robolectric.buildActivity(AllRecipesActivity.class, recipes.getIntent()).setup().get();
        // recipesGrid wraps the grid in a pull-to-refresh view; the adapter sits on the inner
        // GridView returned here.
        GridView list = (GridView) recipes.recipesGrid.getRefreshableView();
        BackendRule.waitFor(() -> count(list) == 10);
        assertEquals("Fish with Rice", title(list, 0));
        tap(list, 0);
        // Tapping the first recipe passes its id as the recipeId string extra.
        assertEquals("21", open(recipes, RecipeDetailsActivity.class).recipeId);

        // The view with id rldima opens the category screen of a chef rather than of a cuisine.
        home.findViewById(R.id.rldima).performClick();
        CuisineCategoriesActivity chef = open(home, CuisineCategoriesActivity.class);
        GridView chefGrid = (GridView) chef.findViewById(R.id.grid_categories);
        // Unlike the cuisine grid above, the chef's categories are fetched, so the count has to be
        // waited for.
        BackendRule.waitFor(() -> count(chefGrid) == 2);
        // The title shows the chef's string resource in upper case.
        assertEquals(home.getString(R.string.deema_hejjawi).toUpperCase(), ((TextView) chef.findViewById(R.id.text_cuisine_title)).getText().toString());
        tap(chefGrid, 0);
        AllRecipesActivity chefRecipes = open(chef, AllRecipesActivity.class);
        GridView chefList = (GridView) chefRecipes.recipesGrid.getRefreshableView();
        BackendRule.waitFor(() -> count(chefList) == 1);
        assertEquals("Ten Minute Shakshuka", title(chefList, 0));
        tap(chefList, 0);
        RecipeDetailsActivity details = open(chefRecipes, RecipeDetailsActivity.class);
        BackendRule.waitFor(() -> details.recipe != null);
        // getIntExtra returns the default 1 when the extra is absent, so reading 2 shows this path
        // put mode 2 into the intent.
        assertEquals(2, details.getIntent().getIntExtra("mode", 1));
        assertEquals("8", details.recipe.getId());
    }

    @Test
    public void tabsKeepTheirOwnListAndPageUntilTheLastPage() throws Exception {
        subscribe(backend);
        AllRecipesActivity recipes = start(AllRecipesActivity.class, "categoryId", "12");
        GridView list = (GridView) recipes.recipesGrid.getRefreshableView();
        // The first page of category 12 holds 10 recipes.
        BackendRule.waitFor(() -> count(list) == 10);
        // Dragging far towards the end scrolls to the last row, which is what reveals the
        // load-more bar.
        drag(recipes.recipesGrid, -3000);
        assertEquals(View.VISIBLE, recipes.loadMoreLayout.getVisibility());
        recipes.loadMoreLayout.performClick();
        // Page 2 adds a single recipe: 10 + 1 = 11, the new one at index 10.
        BackendRule.waitFor(() -> count(list) == 11);
        assertEquals("Baked Kibbeh", title(list, 10));
        // Page 2 was the last: scrolling to the end no longer offers more.
        drag(recipes.recipesGrid, -3000);
        assertEquals(View.GONE, recipes.loadMoreLayout.getVisibility());

        // The most-viewed tab loads its own list, which shows 10 recipes starting with the one
        // that came last on the latest tab.
        recipes.findViewById(R.id.text_most_viewed).performClick();
        BackendRule.waitFor(() -> count(list) == 10);
        assertEquals("Baked Kibbeh", title(list, 0));
        recipes.findViewById(R.id.text_latest).performClick();
        // Returning to the latest tab is checked without waiting: its 11 recipes were kept rather
        // than loaded again.
        assertEquals(11, count(list));
        assertEquals("Fish with Rice", title(list, 0));

        // A short pull-down refresh reloads the tab from page 1, dropping the second page.
        drag(recipes.recipesGrid, 500);
        BackendRule.waitFor(() -> count(list) == 10);
        // The page counter and the list at index 2 show the refresh reset one tab while another
        // kept its 10 recipes.
        assertEquals(1, recipes.pageNumbers[0]);
        assertEquals(10, recipes.recipeLists[2].size());
    }

    @Test
    public void searchByWordsAndByFilters() throws Exception {
        subscribe(backend);
        AllRecipesActivity recipes = start(AllRecipesActivity.class, "categoryId", "11");
        // Searching by words from the recipe screen starts the results screen; category 11 gives
        // three stew matches.
        search((EditText) recipes.findViewById(R.id.edit_search), "stew");
        SearchResultsActivity results = open(recipes, SearchResultsActivity.class);
        BackendRule.waitFor(() -> count(results.resultsGrid) == 3);
        assertEquals("Green Bean Stew", title(results.resultsGrid, 0));
        tap(results.resultsGrid, 0);
        assertEquals("20", open(results, RecipeDetailsActivity.class).recipeId);

        // The same recipe screen starts advanced search; open takes the next started intent, as
        // the earlier one was already consumed.
        byText(recipes, R.string.advanced_search).performClick();
        AdvancedSearchActivity advanced = open(recipes, AdvancedSearchActivity.class);
        // The cuisine list is loaded by request, so the test waits for its three entries before
        // picking one.
        BackendRule.waitFor(() -> count(advanced.cuisinesList) == 3);
        advanced.recipeCuisineButton.performClick();
        tap(advanced.cuisinesList, 0);
        advanced.recipeCategoryButton.performClick();
        assertEquals(View.VISIBLE, advanced.categoriesList.getVisibility());
        tap(advanced.categoriesList, 0);
        advanced.nutritionistItemsButton.performClick();
        ListView items = advanced.nutritionistItemsList;
        // The nutritionist list holds plain strings, so the wanted entry is found by equals on
        // each item.
        for (int i = 0; i < count(items); i++) {
            if (items.getAdapter().getItem(i).equals("Iron")) {
                tap(items, i);
            }
        }
        ((EditText) advanced.findViewById(R.id.edit_calories)).setText("200");
        ((EditText) advanced.findViewById(R.id.edit_fat)).setText("20");
        // The search button is found by its exact text, which assumes only one view on this screen
        // shows it.
        byText(advanced, R.string.search).performClick();
        SearchResultsActivity filtered = open(advanced, SearchResultsActivity.class);
        // The filters travel to the results screen as extras; the category picked at index 0 has
        // id 11.
        assertEquals("11", filtered.categoryId);
        assertEquals("Iron", filtered.goodSourceOf);
        BackendRule.waitFor(() -> count(filtered.resultsGrid) == 1);
        assertEquals("Tabbouleh", title(filtered.resultsGrid, 0));
    }

    @Test
    public void searchResultsPageToTheLastAndNoResultClosesTheScreen() throws Exception {
        subscribe(backend);
        // An empty criteria string matches every recipe, which takes three pages to show.
        SearchResultsActivity all = start(SearchResultsActivity.class, "criteria", "");
        BackendRule.waitFor(() -> count(all.resultsGrid) == 10);
        for (int page = 2; page <= 3; page++) {
            drag(all.resultsGrid, -3000);
            assertEquals(View.VISIBLE, all.loadMoreLayout.getVisibility());
            all.loadMoreLayout.performClick();
            // The load-more bar hides once the requested page has arrived, which marks that page
            // as loaded.
            BackendRule.waitFor(() -> all.loadMoreLayout.getVisibility() == View.GONE);
        }
        // 10 + 10 + 1 = 21 recipes, after which the end of the grid no longer offers more.
        assertEquals(21, count(all.resultsGrid));
        drag(all.resultsGrid, -3000);
        assertEquals(View.GONE, all.loadMoreLayout.getVisibility());

        SearchResultsActivity none = start(SearchResultsActivity.class, "criteria", "nothing like this");
        // A search with no match shows the no-result alert, and closing it finishes the screen.
        dismissAlert(none, R.string.no_result);
        assertTrue(none.isFinishing());
        VideosSearchResult noVideo = start(VideosSearchResult.class, "criteria", "nothing like this");
        dismissAlert(noVideo, R.string.no_result);
        assertTrue(noVideo.isFinishing());
    }

    @Test
    public void videoRecipesPageRefreshAndSearch() throws Exception {
        subscribe(backend);
        VideoRecipesActivity videos = Robolectric.buildActivity(VideoRecipesActivity.class).setup().get();
        GridView grid = (GridView) videos.gridView.getRefreshableView();
        BackendRule.waitFor(() -> count(grid) == 10);
        drag(videos.gridView, -3000);
        videos.loadMoreLayout.performClick();
        BackendRule.waitFor(() -> count(grid) == 11);
        // The long downward drag brings the grid back to its top, so the short pull after it
        // starts a refresh.
        drag(videos.gridView, 3000);
        drag(videos.gridView, 500);
        // The refresh resets the page counter to 1 and ends, leaving only the first 10 videos.
        BackendRule.waitFor(() -> videos.page == 1 && !videos.gridView.isRefreshing());
        assertEquals(10, count(grid));
        tap(grid, 0);
        assertEquals("20", open(videos, RecipeDetailsActivity.class).recipeId);

        byText(videos, R.string.search).performClick();
        SearchVideoRecipesActivity search = open(videos, SearchVideoRecipesActivity.class);
        search((EditText) search.findViewById(R.id.edit_search), "stew");
        VideosSearchResult found = open(search, VideosSearchResult.class);
        BackendRule.waitFor(() -> count(found.gridView) == 3);
        tap(found.gridView, 1);
        // In the video search results the second of the three stew matches has recipe id 19.
        assertEquals("19", open(found, RecipeDetailsActivity.class).recipeId);
    }

    @Test
    public void aRefreshThatFindsNoRecipesEnds() throws Exception {
        subscribe(backend);
        AllRecipesActivity recipes = start(AllRecipesActivity.class, "categoryId", "99");
        // Keeps the tab's list object so the test can tell that the refresh replaced it.
        ArrayList<?> before = recipes.recipeLists[0];
        drag(recipes.recipesGrid, 500);
        // The pull started a refresh, which gives the tab a fresh list.
        assertNotSame(before, recipes.recipeLists[0]);
        // Category 99 has no recipes; the refresh indicator still has to stop, or this wait fails.
        BackendRule.waitFor(() -> !recipes.recipesGrid.isRefreshing());
    }

    @Test
    public void moreFoundVideosKeepTheGridWhereItWas() throws Exception {
        subscribe(backend);
        VideosSearchResult found = start(VideosSearchResult.class, "criteria", "");
        BackendRule.waitFor(() -> count(found.gridView) == 10);
        drag(found.gridView, -3000);
        // A position above 0 shows the drag scrolled down, so keeping it across the load can be
        // checked.
        int first = found.gridView.getFirstVisiblePosition();
        assertTrue(first > 0);
        found.loadMoreLayout.performClick();
        BackendRule.waitFor(() -> count(found.gridView) == 11);
        // The grid stays at the first visible position it had before the extra page was added.
        assertEquals(first, found.gridView.getFirstVisiblePosition());
    }
}
