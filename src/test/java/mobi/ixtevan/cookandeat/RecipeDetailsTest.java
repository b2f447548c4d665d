/*
 * Exercises RecipeDetailsActivity over the test backend with shared helpers from RecipesTest:
 * reading, sub-screens, comments paging and video, plus rating, favourites, commenting and grocery
 * items. Every test starts as a logged-out, subscribed guest with an empty grocery list; logIn
 * switches to user "1". read opens a recipe by id and returns only after both the recipe and its
 * comments have loaded. Assertions then drive buttons by their text and check the next activity
 * with RecipesTest.open.
 */
package mobi.ixtevan.cookandeat;

import static mobi.ixtevan.cookandeat.RecipesTest.byText;
import static mobi.ixtevan.cookandeat.RecipesTest.count;
import static mobi.ixtevan.cookandeat.RecipesTest.dismissAlert;
import static mobi.ixtevan.cookandeat.RecipesTest.open;
import static mobi.ixtevan.cookandeat.RecipesTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import mobi.ixtevan.cookandeat.util.SessionStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading a recipe: its screens, comments, video, and what a user or a guest does with it. */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The shared session, used to log in, log out and read the grocery items.
     */
    SessionStore session = SessionStore.getInstance(RuntimeEnvironment.getApplication());

    @Before
    public void subscribedGuest() {
        session.logout();
        session.clearItems();
        RecipesTest.subscribe(backend);
    }

    /** Logs the seed's user "1" in as the login screen does: the session is the member id. */
    void logIn() {
        // saveToDisk stores the session as well as setting the id in memory.
        session.userId = "1";
        session.saveToDisk();
    }

    static RecipeDetailsActivity read(String recipeId) throws Exception {
        RecipeDetailsActivity details = start(RecipeDetailsActivity.class, "recipeId", recipeId);
        // Both fields are needed, since comments come from a separate request and the tests read
        // them at once.
        BackendRule.waitFor(() -> details.recipe != null && details.comments != null);
        return details;
    }

    /**
     * Reads text inside a given row, unlike the screen-level helpers.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void readARecipeItsScreensCommentsAndVideo() throws Exception {
        RecipeDetailsActivity details = read("1");
        // The title is shown upper-cased.
        assertEquals("HUMMUS", details.titleView.getText().toString());
        assertEquals(5, details.ingredientsLayout.getChildCount());
        // Recipe 1's comments fit on one page, so load more stays hidden.
        assertEquals(View.GONE, details.loadMoreLayout.getVisibility());
        assertEquals("Best with warm bread.", text(details.commentsLayout.getChildAt(0), R.id.text_comment));
        assertEquals("Omar Khalil", text(details.commentsLayout.getChildAt(0), R.id.text_user_name));

        byText(details, R.string.cooking_method).performClick();
        assertEquals(3, count((ListView) open(details, CookingMethodActivity.class).findViewById(R.id.list_cooking_steps)));
        byText(details, R.string.about_recipe).performClick();
        assertEquals("Creamy chickpea dip with tahini and lemon.", text(open(details, AboutRecipeActivity.class).getWindow().getDecorView(), R.id.text_about_recipe));
        byText(details, R.string.nutrition_facts).performClick();
        assertEquals(5, count((ListView) open(details, NutritionFactsActivity.class).findViewById(R.id.list_nutrition_facts)));
        byText(details, R.string.share).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(backend.server.getOrigin() + "/recipes/1", share.getStringExtra(Intent.EXTRA_TEXT));
        // Tapping a comment opens its author's profile, user "2" here.
        details.commentsLayout.getChildAt(0).performClick();
        assertEquals("2", open(details, UserProfileActivity.class).getIntent().getStringExtra("userID"));
        assertEquals(View.GONE, details.playButton.getVisibility());

        // Recipe 8 opened with mode 2 shows the play button; tapping the image opens
        // PlayVideoActivity with the video URL as path.
        RecipeDetailsActivity chefs = Robolectric.buildActivity(RecipeDetailsActivity.class, new Intent(details, RecipeDetailsActivity.class)
                .putExtra("recipeId", "8").putExtra("mode", 2)).setup().get();
        BackendRule.waitFor(() -> chefs.recipe != null);
        assertEquals(View.VISIBLE, chefs.playButton.getVisibility());
        chefs.findViewById(R.id.image_recipe).performClick();
        assertEquals(backend.server.getOrigin() + "/videos/shakshuka.mp4", open(chefs, PlayVideoActivity.class).getIntent().getStringExtra("path"));

        RecipeDetailsActivity users = read("3");
        // On a recipe uploaded by a user, the author's name opens that user's profile.
        users.findViewById(R.id.user_name).performClick();
        assertEquals("1", open(users, UserProfileActivity.class).getIntent().getStringExtra("userID"));
    }

    @Test
    public void aUserRatesBoxesCommentsAndPicksIngredients() throws Exception {
        logIn();
        RecipeDetailsActivity details = read("7");
        details.rateButton.performClick();
        assertEquals(View.VISIBLE, details.ratingStarsLayout.getVisibility());
        // Two stars on recipe 7: swapped arguments would rate recipe "2" with 7 and fail.
        details.ratingStarsLayout.getChildAt(1).performClick();
        details.rateButton.performClick();
        // The rate button loses its listener once the rating is accepted, which marks the request
        // as done.
        BackendRule.waitFor(() -> !details.rateButton.hasOnClickListeners());
        details.favoriteButton.performClick();
        BackendRule.waitFor(() -> details.favorite);

        RecipeDetailsActivity again = read("7");
        // Reloading shows the rating of 2.0, hasRated "1" and the favourite set. Removing the
        // favourite is then checked by yet another load.
        assertEquals(2.0, again.recipe.getRating(), 0);
        assertEquals("1", again.recipe.getHasRated());
        assertTrue(again.favorite);
        again.favoriteButton.performClick();
        BackendRule.waitFor(() -> !again.favorite);
        assertFalse(read("7").recipe.isFavorite());

        byText(again, R.string.add_comment).performClick();
        assertEquals(View.VISIBLE, again.addCommentLayout.getVisibility());
        again.commentText.setText("Lovely with mint.");
        byText(again, R.string.post).performClick();
        // The posted comment appears as the only row, credited to Sara Haddad.
        BackendRule.waitFor(() -> again.commentsLayout.getChildCount() == 1);
        assertEquals("Lovely with mint.", text(again.commentsLayout.getChildAt(0), R.id.text_comment));
        assertEquals("Sara Haddad", text(again.commentsLayout.getChildAt(0), R.id.text_user_name));

        byText(again, R.string.add_to_grocery_list).performClick();
        // Selecting rows 0 and 2 adds those two ingredients, in that order, to the session's
        // grocery list. After the confirmation the default layout returns.
        again.ingredientsLayout.getChildAt(0).performClick();
        again.ingredientsLayout.getChildAt(2).performClick();
        byText(again, R.string.add_items).performClick();
        assertEquals(Arrays.asList("4 carrots", "1 tbsp orange blossom water"), session.getItems());
        dismissAlert(again, R.string.ingredients_added);
        assertEquals(View.VISIBLE, again.defaultLayout.getVisibility());
    }

    @Test
    public void aGuestIsSentToLogInInsteadOfRatingBoxingOrCommenting() throws Exception {
        RecipeDetailsActivity details = read("7");
        // Each of rate, favourite and add comment opens LoginActivity and leaves its own layout
        // hidden.
        details.rateButton.performClick();
        open(details, LoginActivity.class);
        assertEquals(View.GONE, details.ratingStarsLayout.getVisibility());
        details.favoriteButton.performClick();
        open(details, LoginActivity.class);
        byText(details, R.string.add_comment).performClick();
        open(details, LoginActivity.class);
        assertEquals(View.GONE, details.addCommentLayout.getVisibility());
    }

    @Test
    public void commentsPageToTheLastAndAGuestAuthorIsNotShown() throws Exception {
        RecipeDetailsActivity details = read("12");
        // The first page holds 10 comments. Load more fetches the 11th and hides itself, since no
        // more remain.
        assertEquals(10, details.commentsLayout.getChildCount());
        assertEquals(View.VISIBLE, details.loadMoreLayout.getVisibility());
        details.loadMoreLayout.performClick();
        BackendRule.waitFor(() -> details.commentsLayout.getChildCount() == 11);
        assertEquals("Visitor note 1", text(details.commentsLayout.getChildAt(10), R.id.text_comment));
        assertEquals(View.GONE, details.loadMoreLayout.getVisibility());

        // The first comment's author is a guest, so a tap shows the unvalid_userId alert and opens
        // nothing.
        details.commentsLayout.getChildAt(0).performClick();
        dismissAlert(details, R.string.unvalid_userId);
        assertEquals(null, shadowOf(details).getNextStartedActivity());
    }
}
