/*
 * Drives the expert screens, the forum and the one-on-one chat, against the local BackendServer.
 * logIn puts a user id, or null for a guest, into the shared SessionStore.
 * backend.server.subscribe unlocks the screens for this device's uuid, and send posts the app's
 * own actions over HTTP to seed data. Each flow follows the intents a screen starts with
 * getNextStartedActivity. It waits with BackendRule.waitFor for asynchronous loads, and uses
 * controller.pause().resume() to make a list reload after a child screen finishes.
 */
package mobi.ixtevan.cookandeat;

import static mobi.ixtevan.cookandeat.ShareRecipeTest.awaitAlert;
import static mobi.ixtevan.cookandeat.ShareRecipeTest.awaitPaywall;
import static mobi.ixtevan.cookandeat.ShareRecipeTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExpertsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    Application app = RuntimeEnvironment.getApplication();

    /**
     * A null id leaves the session without a user, which the guest test relies on. The value is
     * saved straight away, before any screen is opened.
     */
    void logIn(String userId) {
        SessionStore.getInstance(app).userId = userId;
        SessionStore.getInstance(app).saveToDisk();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Consumes the next started intent, so a later getNextStartedActivity sees the one after it.
     * It throws if no activity was started.
     */
    static Class<?> next(Activity from) throws Exception {
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Finds the view under the content root whose text matches the string resource and clicks it.
     */
    static void click(Activity screen, int text) {
        withText(screen.findViewById(android.R.id.content), text).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A forum list row as the list shows it. */
    static View subject(ChatForumsListActivity list, int position) {
        // Passing no convertView makes the adapter build a fresh row from its current data, not a
        // recycled one.
        return list.forumsListView.getAdapter().getView(position, null, list.forumsListView);
    }

    /** Sends the app's own actions to the stand-in, as another session of the user would. */
    void send(String action, String query) throws Exception {
        // The user id is fixed at 1, matching logIn("1"). The caller supplies an already encoded
        // query, with "+" for spaces. Opening and closing the stream sends the GET request and
        // discards the body.
        new URL(backend.server.getOrigin() + "/mobileapp/" + action + ".aspx?userID=1&" + query).openStream().close();
    }

    @Test
    public void userAsksTheNutritionistInTheForum() throws Exception {
        logIn("1");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.button_asknutritionist).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The nutritionist button passes expertType 1 to the forum list.
        assertEquals(1, intent.getIntExtra("expertType", 0));

        open(ChatForumsListActivity.class, intent);
        // Opened before any subscription, the list shows the paywall, whose text must be the
        // subscribe string.
        assertEquals(main.getString(R.string.subscribe), awaitPaywall());
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        // A new list is built after subscribing, so it loads as a subscribed device. Its
        // controller is kept for the reload later on.
        ActivityController<ChatForumsListActivity> controller = Robolectric.buildActivity(ChatForumsListActivity.class, intent).setup();
        ChatForumsListActivity list = controller.get();
        BackendRule.waitFor(() -> list.forumsListView.getAdapter() != null);
        // The adapter is set only once the load finishes; at first the forum holds one subject.
        assertEquals(1, list.forumsListView.getAdapter().getCount());

        click(list, R.string.new_subject);
        AddSubjectActivity add = open(AddSubjectActivity.class, shadowOf(list).getNextStartedActivity());
        ((TextView) add.findViewById(R.id.edit_title)).setText("Dates at night?");
        ((TextView) add.findViewById(R.id.edit_question)).setText("Are dates fine after dinner?");
        click(add, R.string.submit);
        assertEquals(add.getString(R.string.subject_submitted), awaitAlert());
        assertTrue(add.isFinishing());
        // Pausing and resuming the list makes it fetch again. The new subject comes first, which
        // moves the seeded one to position 1.
        controller.pause().resume();
        BackendRule.waitFor(() -> list.forumsListView.getAdapter().getCount() == 2);
        assertEquals("Dates at night?", text(subject(list, 0), R.id.text_forum));

        list.forumsListView.performItemClick(null, 1, 0);
        ChatForumActivity thread = open(ChatForumActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Is olive oil good for frying?", ((TextView) thread.findViewById(R.id.txt_forum_title)).getText().toString());
        // The seeded subject starts with one reply, so the posted reply becomes child 1.
        BackendRule.waitFor(() -> thread.repliesLayout.getChildCount() == 1);
        click(thread, R.string.reply);
        // Reply only shows the comment area; the post button is looked up inside that area.
        assertEquals(View.VISIBLE, thread.addCommentLayout.getVisibility());
        thread.commentEditText.setText("Thank you!");
        withText(thread.addCommentLayout, R.string.post).performClick();
        assertEquals(thread.getString(R.string.reply_submitted), awaitAlert());
        BackendRule.waitFor(() -> thread.repliesLayout.getChildCount() == 2);
        assertEquals("Thank you!", text(thread.repliesLayout.getChildAt(1), R.id.text_comment));

        ((View) thread.findViewById(R.id.txt_forum_title).getParent()).performClick();
        Intent author = shadowOf(thread).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("2", author.getStringExtra("userID"));
    }

    @Test
    public void userAsksTheChefPrivately() throws Exception {
        logIn("1");
        // Subscribing before the forum opens means no paywall is shown. expertType 2 selects the
        // chef.
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        ChatForumsListActivity forum = open(ChatForumsListActivity.class, new Intent().putExtra("expertType", 2));
        forum.findViewById(R.id.button_consult).performClick();
        ActivityController<OneOnOneChatListActivity> controller = Robolectric.buildActivity(OneOnOneChatListActivity.class,
                shadowOf(forum).getNextStartedActivity()).setup();
        OneOnOneChatListActivity chat = controller.get();
        // The chat starts with two children, and the first one holds the chef's greeting.
        BackendRule.waitFor(() -> chat.messagesLayout.getChildCount() == 2);
        assertEquals("Hello! Ask me anything about cooking.", text(chat.messagesLayout.getChildAt(0), R.id.text_message));

        click(chat, R.string.about);
        // next consumes the About intent, so the following getNextStartedActivity returns the Ask
        // screen.
        assertEquals(AboutNutritionistActivity.class, next(chat));
        click(chat, R.string.ask);
        OneOnOneChatActivity ask = open(OneOnOneChatActivity.class, shadowOf(chat).getNextStartedActivity());
        assertEquals(ask.getString(R.string.chef_intro), ((TextView) ask.findViewById(R.id.text_intro)).getText().toString());
        ((TextView) ask.findViewById(R.id.edit_question)).setText("How long do I rest the dough?");
        click(ask, R.string.submit);
        assertEquals(ask.getString(R.string.question_submitted), awaitAlert());
        assertTrue(ask.isFinishing());

        // After reloading, one question raises the child count from 2 to 4. The question's text is
        // at child 2.
        controller.pause().resume();
        BackendRule.waitFor(() -> chat.messagesLayout.getChildCount() == 4);
        assertEquals("How long do I rest the dough?", text(chat.messagesLayout.getChildAt(2), R.id.text_message));
    }

    @Test
    public void guestIsSentToLogInBeforeAddingReplyingOrAsking() throws Exception {
        logIn(null);
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        // No expertType extra is passed, yet the guest checks still apply.
        ChatForumsListActivity forum = open(ChatForumsListActivity.class, new Intent());
        BackendRule.waitFor(() -> forum.forumsListView.getAdapter() != null);
        click(forum, R.string.new_subject);
        assertEquals(LoginActivity.class, next(forum));
        forum.findViewById(R.id.button_consult).performClick();
        // Both new subject and consult send a guest to LoginActivity rather than opening their
        // screens.
        assertEquals(LoginActivity.class, next(forum));

        forum.forumsListView.performItemClick(null, 0, 0);
        ChatForumActivity thread = open(ChatForumActivity.class, shadowOf(forum).getNextStartedActivity());
        click(thread, R.string.reply);
        assertEquals(LoginActivity.class, next(thread));
        // For a guest, Reply opens the login screen and leaves the comment area hidden.
        assertEquals(View.GONE, thread.addCommentLayout.getVisibility());
    }

    @Test
    public void repliesAndMessagesLoadMorePageByPage() throws Exception {
        logIn("1");
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        // Eleven replies and eleven questions are seeded through send.
        for (int i = 1; i <= 11; i++) {
            send("forumaddsubjectreply", "expertType=1&subjectID=1&reply=Reply+" + i);
            send("saveMessage", "expertType=1&message=Question+" + i);
        }
        ChatForumActivity thread = open(ChatForumActivity.class, new Intent().putExtra("subjectId", "1").putExtra("expertType", 1));
        // With the seeded reply, the thread has 12 replies. The first page shows 10, and load more
        // adds the remaining 2, with "Reply 11" last at index 11 and the button hidden.
        BackendRule.waitFor(() -> thread.repliesLayout.getChildCount() == 10);
        assertEquals(View.VISIBLE, thread.loadMoreLayout.getVisibility());
        thread.loadMoreLayout.performClick();
        BackendRule.waitFor(() -> thread.repliesLayout.getChildCount() == 12);
        assertEquals("Reply 11", text(thread.repliesLayout.getChildAt(11), R.id.text_comment));
        assertEquals(View.GONE, thread.loadMoreLayout.getVisibility());

        OneOnOneChatListActivity chat = open(OneOnOneChatListActivity.class, new Intent().putExtra("expertType", 1));
        // The chat's first page shows 20 children. Load more raises this to 24, with Question 11
        // at child 22 and the button hidden once everything is shown.
        BackendRule.waitFor(() -> chat.messagesLayout.getChildCount() == 20);
        assertEquals(View.VISIBLE, chat.loadMoreLayout.getVisibility());
        chat.loadMoreLayout.performClick();
        BackendRule.waitFor(() -> chat.messagesLayout.getChildCount() == 24);
        assertEquals("Question 11", text(chat.messagesLayout.getChildAt(22), R.id.text_message));
        assertEquals(View.GONE, chat.loadMoreLayout.getVisibility());
    }

    @Test
    public void expertsLinesShowTheExpertsNameInRedAndTheirDate() throws Exception {
        logIn("1");
        backend.server.subscribe(ApiRequest.getDeviceUuid(app));
        send("forumaddsubjectreply", "expertType=1&subjectID=1&reply=Me+too");
        ChatForumActivity thread = open(ChatForumActivity.class, new Intent().putExtra("subjectId", "1").putExtra("expertType", 1));
        // The expert's seeded reply is child 0 and the user's reply is child 1.
        BackendRule.waitFor(() -> thread.repliesLayout.getChildCount() == 2);
        int red = thread.getResources().getColor(R.color.red);
        TextView expert = thread.repliesLayout.getChildAt(0).findViewById(R.id.text_user_name);
        TextView user = thread.repliesLayout.getChildAt(1).findViewById(R.id.text_user_name);
        assertEquals("Lina, nutritionist", expert.getText().toString());
        // Lines by an expert get the red colour resource; user lines do not.
        assertEquals(red, expert.getCurrentTextColor());
        assertEquals("Sara Haddad", user.getText().toString());
        assertTrue(user.getCurrentTextColor() != red);

        OneOnOneChatListActivity chat = open(OneOnOneChatListActivity.class, new Intent().putExtra("expertType", 1));
        BackendRule.waitFor(() -> chat.messagesLayout.getChildCount() == 2);
        assertEquals("Lina, nutritionist", text(chat.messagesLayout.getChildAt(0), R.id.text_nutitionist));
        // The chat shows today's date in English dd/MM/yy form, so the message date must be the
        // current day.
        assertEquals(new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).format(new Date()), text(chat.messagesLayout.getChildAt(0), R.id.text_date));
    }
}
