/*
 * Robolectric test of where the launcher screen sends the user. nextScreen finds the activity this
 * package registers for MAIN/LAUNCHER, builds it, waits for it to finish itself, and returns the
 * class of the activity it started. The test calls it twice because the destination depends on the
 * first-launch flag in CookPrefs, which is cleared by hand between the two calls.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import mobi.ixtevan.cookandeat.util.CookPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static Class<?> nextScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Activity splash = (Activity) Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        // The splash may hand off after background work, so the next started intent is read only
        // once the activity has marked itself finishing.
        BackendRule.waitFor(() -> splash.isFinishing());
        return Class.forName(shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchGoesToPhoneCheckThenLaterOnesHome() throws Exception {
        assertEquals(MobileValidationActivity.class, nextScreen());
        // The first start also stores the SIM operator, which later requests rely on.
        assertTrue(CookPrefs.getOperator(RuntimeEnvironment.getApplication()) != null);

        CookPrefs.setFirstLaunch(RuntimeEnvironment.getApplication(), false);
        assertEquals(MainActivity.class, nextScreen());
    }
}
