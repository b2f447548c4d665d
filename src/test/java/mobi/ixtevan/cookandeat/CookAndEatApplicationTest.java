/*
 * Checks the state the application sets up when Robolectric creates it: the settings tag, an
 * initialised image loader, and Arabic as language, default locale and font provider. The second
 * test sets English and runs onCreate again on the same instance, showing that the choice survives
 * a restart and switches the typeface resolver.
 */
package mobi.ixtevan.cookandeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fendatra.app.FendatraApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

import mobi.ixtevan.cookandeat.util.ArabicFontProvider;
import mobi.ixtevan.cookandeat.util.EnglishFontProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookAndEatApplicationTest {

    @Test
    public void startReadsSettingsSetsUpImagesAndAppliesArabic() {
        CookAndEatApplication app = (CookAndEatApplication) RuntimeEnvironment.getApplication();

        assertEquals("CookAndEat", FendatraApplication.getSettings().getTag());
        assertTrue(ImageLoader.getInstance().isInited());
        // With no language chosen by the user, the application starts in Arabic.
        assertEquals("ar", app.getCurrentLanguage());
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertTrue(app.getTypefaceResolver() instanceof ArabicFontProvider);
        // The resolver must return a typeface even for a bare TextView.
        assertNotNull(app.getTypefaceResolver().resolve(new TextView(app)));
    }

    @Test
    public void aRestartKeepsTheLanguageTheUserChose() {
        CookAndEatApplication app = (CookAndEatApplication) RuntimeEnvironment.getApplication();
        app.setLanguage("en");
        // onCreate is called again on the same object to act as a restart; only the language set
        // just before carries over.
        app.onCreate();
        assertEquals("en", app.getCurrentLanguage());
        assertTrue(app.getTypefaceResolver() instanceof EnglishFontProvider);
    }
}
