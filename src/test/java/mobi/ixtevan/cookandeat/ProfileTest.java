/*
 * Covers the profile screens over the test backend: my own profile and its lists, editing with a
 * gallery photo, retaking and deleting the photo, the follows lists, and following another user.
 * Each test starts from loggedInAsSara, which clears the session and sets user "1", the seed's
 * Sara Haddad. Screens are reached as a user would reach them, by clicking and then taking the
 * started activity with AccountTest.next. The code then waits on a field the screen fills once its
 * request has answered. Shared helpers for typing, buttons, pictures and alerts come from
 * AccountTest.
 */
package mobi.ixtevan.cookandeat;

import static mobi.ixtevan.cookandeat.AccountTest.alertAfter;
import static mobi.ixtevan.cookandeat.AccountTest.alertOn;
import static mobi.ixtevan.cookandeat.AccountTest.button;
import static mobi.ixtevan.cookandeat.AccountTest.next;
import static mobi.ixtevan.cookandeat.AccountTest.picture;
import static mobi.ixtevan.cookandeat.AccountTest.text;
import static mobi.ixtevan.cookandeat.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import mobi.ixtevan.cookandeat.data.Follow;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Registers AccountTest.ShadowFileImageView for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountTest.ShadowFileImageView.class)
public class ProfileTest {

    @Rule public BackendRule backend = new BackendRule();

    /**
     * The Robolectric application, used for the session and the device UUID.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Logout first so nothing from an earlier test remains; then user "1" is set directly, without
     * a login request.
     */
    @Before
    public void loggedInAsSara() {
        SessionStore.getInstance(app).logout();
        SessionStore.getInstance(app).userId = "1";
    }

    /** From the menu, as the user opens it; answers once the profile and its recipe box have come. */
    static ProfileActivity openMyProfile() throws Exception {
        // The profile button is visible only when a userId is set, so this depends on
        // loggedInAsSara or on a test setting one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.layoutViews.profileButton.performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        // A non-null recipes field is the sign the profile's second response has arrived; the
        // counts are read only after it.
        BackendRule.waitFor(() -> profile.recipes != null);
        return profile;
    }

    /** Taps the first item of the list and answers the recipe whose details it opens. */
    static String firstRecipeOpened(Activity screen, AdapterView<?> list) {
        // Passes a null view, position 0 and id 0; the list's listener must work from the position
        // alone.
        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
        return details.getStringExtra("recipeId");
    }

    /** Sara's page, as a follows list opens it, once it has come. */
    UserProfileActivity openSarasPage() throws Exception {
        // Opens UserProfileActivity with a userID extra of "1", as the follows list would, and
        // waits until the name shows.
        UserProfileActivity sara = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(app, UserProfileActivity.class).putExtra("userID", "1")).setup().get();
        BackendRule.waitFor(() -> text(sara, R.id.user_name).equals("Sara Haddad"));
        return sara;
    }

    /** The follower or following count's row, which lists them when tapped. */
    static View row(Activity screen, int count) {
        // The count TextView's parent row carries the click listener, so callers click the parent
        // rather than the number.
        return (View) screen.findViewById(count).getParent();
    }

    @Test
    public void myProfileShowsTheServersProfileAndOpensMyRecipes() throws Exception {
        ProfileActivity profile = openMyProfile();
        assertEquals("Sara Haddad", text(profile, R.id.user_name));
        assertEquals("Jordan", text(profile, R.id.user_country));
        // Sara has one follower and follows nobody; these counts are used again by the follow
        // tests below.
        assertEquals("1", text(profile, R.id.followers_count));
        assertEquals("0", text(profile, R.id.following_count));
        assertEquals("10", text(profile, R.id.total_cookpoints));
        assertEquals("4", text(profile, R.id.total_eatpoints));

        profile.uploadedRecipesLayout.performClick();
        UploadedRecipesActivity uploads = next(profile, UploadedRecipesActivity.class);
        // Uploaded recipes open recipe "3" first, while the recipe box lists recipe "2" first.
        assertEquals("3", firstRecipeOpened(uploads, uploads.recipesGrid));

        profile.recipeBoxLayout.performClick();
        RecipeBoxActivity box = next(profile, RecipeBoxActivity.class);
        // The box loads its own request, so its adapter must be waited on before the grid is
        // tapped.
        BackendRule.waitFor(() -> box.recipeAdapter != null);
        assertEquals("2", firstRecipeOpened(box, box.recipeGrid));
    }

    @Test
    public void editProfileSavesChangesAndAPhotoFromTheGallery() throws Exception {
        ProfileActivity profile = openMyProfile();
        button(profile, R.string.edit_profile).performClick();
        EditProfileActivity edit = next(profile, EditProfileActivity.class);
        assertEquals("Sara", text(edit, R.id.edit_firstname));
        // Changes the last name, password and phone; the first name keeps the server's "Sara".
        type(edit, R.id.edit_lastname, "Mansour");
        type(edit, R.id.edit_password, "cook123");
        type(edit, R.id.edit_phone, "962790000001");

        edit.editablePhoto.performClick();
        button(edit, R.string.choose_existing).performClick();
        // Choosing an existing photo starts an ACTION_GET_CONTENT request for a result.
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answers the gallery request with a file URI for the temp file prepared by
        // AccountTest.picture.
        File photo = picture(File.createTempFile("gallery", ".png"));
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // photoChanged must be true before saving, or Save would send the profile without the new
        // photo.
        BackendRule.waitFor(() -> edit.photoChanged);

        // alertOn on the Save button yields the alert message, which must be the success text;
        // dismissing that alert is what finishes the edit screen.
        assertEquals(edit.getString(R.string.editprofile_successful), alertOn(button(edit, R.string.save)));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        BackendRule.waitFor(() -> edit.isFinishing());

        // A fresh profile proves the change reached the server, not just the screen. The stored
        // image path containing /uploads/ shows the photo was saved by the server.
        ProfileActivity again = openMyProfile();
        assertEquals("Sara Mansour", text(again, R.id.user_name));
        assertTrue(SessionStore.getInstance(app).getImage().contains("/uploads/"));
    }

    @Test
    public void myPhotoCanBeRetakenAndDeleted() throws Exception {
        ProfileActivity profile = openMyProfile();
        // The editable layout is shown because Sara has a photo.
        assertEquals(View.VISIBLE, profile.editableLayout.getVisibility());
        profile.editableImage.performClick();
        button(profile, R.string.take_photo).performClick();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Passes the previous dialog to alertAfter so the upload result is taken from a newer
        // alert.
        AccountTest.takePicture(profile);
        assertEquals(profile.getString(R.string.upload_successful), alertAfter(before));

        profile.editableImage.performClick();
        // The delete button appears only on the second tap, after a photo exists.
        assertEquals(View.VISIBLE, profile.deleteButton.getVisibility());
        profile.deleteButton.performClick();
        // Deletion is complete once profilePic is visible again.
        BackendRule.waitFor(() -> profile.profilePic.getVisibility() == View.VISIBLE);

        ProfileActivity again = openMyProfile();
        // Reopening shows an empty stored image and hides the editable layout, since there is no
        // photo left.
        assertEquals("", SessionStore.getInstance(app).getImage());
        assertEquals(View.GONE, again.editableLayout.getVisibility());
    }

    @Test
    public void followsListsMyFollowersAndFollowingsThatOpenTheirProfiles() throws Exception {
        // As user "2" the device UUID is subscribed on the server before opening; this user has no
        // followers and follows Sara.
        SessionStore.getInstance(app).userId = "2";
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        ProfileActivity profile = openMyProfile();

        row(profile, R.id.followers_count).performClick();
        FollowsActivity followers = next(profile, FollowsActivity.class);
        BackendRule.waitFor(() -> followers.users != null);
        assertEquals(0, followers.users.size());

        row(profile, R.id.following_count).performClick();
        FollowsActivity following = next(profile, FollowsActivity.class);
        BackendRule.waitFor(() -> following.users != null);
        // The following list's first entry is Sara, and tapping it opens her profile with userID
        // "1".
        assertEquals("Sara Haddad", ((Follow) following.users.get(0)).getName());
        following.usersList.performItemClick(null, 0, 0);
        Intent user = shadowOf(following).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("1", user.getStringExtra("userID"));
    }

    /** Omar, who follows Sara, on her page. */
    @Test
    public void anotherUsersProfileWithFollowAndTheirLists() throws Exception {
        // User "2" already follows Sara, so her page first offers unfollow.
        SessionStore.getInstance(app).userId = "2";
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        UserProfileActivity sara = openSarasPage();
        assertEquals("1", text(sara, R.id.followers_count));
        assertEquals(sara.getString(R.string.unfollow), sara.followButton.getText().toString());

        // Each tap must toggle both the count and the button label, 1 to 0 and back to 1.
        sara.followButton.performClick();
        BackendRule.waitFor(() -> text(sara, R.id.followers_count).equals("0"));
        assertEquals(sara.getString(R.string.follow), sara.followButton.getText().toString());
        sara.followButton.performClick();
        BackendRule.waitFor(() -> text(sara, R.id.followers_count).equals("1"));
        assertEquals(sara.getString(R.string.unfollow), sara.followButton.getText().toString());

        sara.uploadedRecipesLayout.performClick();
        UploadedRecipesActivity uploads = next(sara, UploadedRecipesActivity.class);
        assertEquals("3", firstRecipeOpened(uploads, uploads.recipesGrid));
        sara.recipeBoxLayout.performClick();
        // On another user's page the recipe box opens UploadedRecipesActivity, not
        // RecipeBoxActivity as on my own profile.
        UploadedRecipesActivity box = next(sara, UploadedRecipesActivity.class);
        assertEquals("2", firstRecipeOpened(box, box.recipesGrid));

        row(sara, R.id.followers_count).performClick();
        FollowsActivity followers = next(sara, FollowsActivity.class);
        BackendRule.waitFor(() -> followers.users != null);
        // Sara's single follower is Omar Khalil.
        assertEquals("Omar Khalil", ((Follow) followers.users.get(0)).getName());
    }

    @Test
    public void followNeedsALogInAndARefusedFollowChangesNothing() throws Exception {
        // As a guest, follow must send the user to LoginActivity instead of calling the server.
        SessionStore.getInstance(app).logout();
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        UserProfileActivity guest = openSarasPage();
        guest.followButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Logged in as Sara on her own page, the server refuses the follow with "User not found.".
        // The label stays follow and the count stays 1.
        SessionStore.getInstance(app).userId = "1";
        UserProfileActivity self = openSarasPage();
        assertEquals("User not found.", alertOn(self.followButton));
        assertEquals(self.getString(R.string.follow), self.followButton.getText().toString());
        assertEquals("1", text(self, R.id.followers_count));
    }
}
