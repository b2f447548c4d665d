/*
 * Launches the app the way a launcher would: it resolves the package's launcher activity and opens
 * it. It then follows each screen to the next one it starts until MainActivity appears, passing
 * the phone check page on the way. Once MainActivity has its data, it prints the cuisines, the
 * recipe of the day and the visible menu buttons, and asserts that none of them is empty. open
 * turns each started intent into a set-up activity. BackendRule.waitFor pumps the main looper
 * while the backend calls finish on their own threads.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.ixtevan.cookandeat.data.CategoryGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (mvn test -Dtest=AppStart): starts the backend stand-in and the app from the
 * manifest's launcher, follows the screens it reaches and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Needs an explicit intent: the component's class name is loaded by reflection and cast to
     * Activity. A missing component fails with a NullPointerException, and a class that is not an
     * Activity fails with a ClassCastException. setup drives the activity through its lifecycle
     * until it is visible.
     */
    static Activity open(Intent intent) throws Exception {
        System.out.println("Screen: " + intent.getComponent().getShortClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The browser's part: loads the page the WebView was given and hands the URL it moves on to to the WebViewClient. */
    static boolean passPhoneCheck(MobileValidationActivity check) throws Exception {
        WebView web = (WebView) check.findViewById(R.id.webView);
        URL page = new URL(shadowOf(web).getLastLoadedUrl());
        // Reads the whole page as UTF-8 and captures the first single-quoted location.href target.
        // If the page has no such target, the assertion below fails.
        Matcher next = Pattern.compile("location.href='([^']*)'").matcher(new String(page.openStream().readAllBytes(), "UTF-8"));
        assertTrue(next.find());
        System.out.println("Phone check page: " + page + " moves on to " + next.group(1));
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(page, next.group(1)).toString());
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching launcher entry; if the manifest declares none, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity screen = open(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // Each screen before MainActivity must finish and start another activity. Otherwise
        // waitFor times out, or open receives a null intent.
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof MobileValidationActivity) {
                passPhoneCheck((MobileValidationActivity) screen);
            }
            // A final copy is needed because screen is reassigned while the method reference still
            // refers to the finishing screen.
            Activity shown = screen;
            BackendRule.waitFor(shown::isFinishing);
            screen = open(shadowOf(shown).getNextStartedActivity());
        }
        MainActivity main = (MainActivity) screen;
        BackendRule.waitFor(() -> !main.isDataMissing());

        List<String> shown = new ArrayList<String>();
        for (Object cuisine : main.getCuisines()) {
            shown.add(((CategoryGroup) cuisine).getTitle());
        }
        System.out.println("Cuisines: " + shown);
        String recipe = ((TextView) main.findViewById(R.id.txt_recipe)).getText().toString();
        System.out.println("Recipe of the day: " + recipe);
        // The list is reused for the menu, so the last assertion checks the menu labels rather
        // than the cuisines.
        shown.clear();
        for (Button button : main.layoutViews.menuButtons) {
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button.getText().toString());
            }
        }
        System.out.println("Menu: " + shown);
        assertFalse(main.getCuisines().isEmpty());
        assertFalse(recipe.isEmpty());
        assertFalse(shown.isEmpty());
    }
}
