/*
 * Keeps the app's locale in step with the language code stored under "shushlang" in the default
 * shared preferences. onReady passes the stored code, or "ar" when none is stored, to setLanguage,
 * which commits it and calls loadSavedLanguage. That method applies the locale only when the
 * resources show another language. onConfigurationChanged applies the saved locale again so a
 * system change doesn't replace it, and getTypefaceResolver picks fonts from the same preference.
 */
package mobi.ixtevan.cookandeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.fendatra.app.FendatraApplication;
import com.fendatra.util.font.ViewTypefaceResolver;

import java.util.Locale;

import mobi.ixtevan.cookandeat.util.ArabicFontProvider;
import mobi.ixtevan.cookandeat.util.EnglishFontProvider;

public class CookAndEatApplication extends FendatraApplication {

	private static final String[] SUPPORTED_LANGUAGES = { "en", "ar" };
	private Locale currentLocale = null;

	/**
	 * Sets both the JVM default locale and the base resources' configuration; currentLocale must
	 * be non-null.
	 */
	private void applyLocale(Configuration config) {
		Locale.setDefault(currentLocale);
		config.locale = currentLocale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	public static boolean isAppInBackground(Context context) {
		return ((CookAndEatApplication) context.getApplicationContext()).isInBackground();
	}

	public static boolean isAppInForeground(Context context) {
		return ((CookAndEatApplication) context.getApplicationContext()).hasResumedActivity();
	}

	public static String getDefaultLanguage() {
		return "ar";
	}

	private void loadSavedLanguage() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		String savedLang = prefs.getString("shushlang", null);

		Configuration config = getBaseContext().getResources()
				.getConfiguration();

		// A missing or empty stored code throws, so calling setLanguage("") ends in this
		// exception.
		if (savedLang == null || "".equals(savedLang)) {
			throw new RuntimeException(
					"What is going on? Please set a fallback language at least!");
		}

		currentLocale = new Locale(savedLang);
		// Skips the resource update when the language already matches, e.g. configuration "ar" and
		// saved "ar".
		boolean needToApply = !config.locale.getLanguage().equals(savedLang);

		if (needToApply) {
			applyLocale(config);
		}
	}

	@Override
	public ViewTypefaceResolver getTypefaceResolver() {
		// Falls back to "en" when nothing is stored, unlike onReady's "ar"; the check ignores
		// case, so "AR" also selects the Arabic fonts.
		return PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext())
				.getString("shushlang", "en").equalsIgnoreCase("ar") ? ArabicFontProvider
				.getInstance(getApplicationContext()) : EnglishFontProvider
				.getInstance(getApplicationContext());
	}

	public void setLanguage(String selectedLanguage) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		prefs.edit().putString("shushlang", selectedLanguage).commit();
		loadSavedLanguage();
	}

	/**
	 * Returns false until a locale has been loaded, and true for a null prev; e.g. current "ar"
	 * with prev "en" gives true.
	 */
	public boolean isLanguageChanged(String prev) {
		if (currentLocale == null) {
			return false;
		}

		return null == prev
				|| !currentLocale.getLanguage().equals(prev);
	}

	@Override
	public void onReady() {
		super.onReady();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Every start applies the saved language, and stores "ar" when none was saved before.
		setLanguage(prefs.getString("shushlang", "ar"));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Applies the locale to a copy of newConfig, and only once a locale exists.
		if (currentLocale != null) {
			applyLocale(new Configuration(newConfig));
		}
	}

	public String getCurrentLanguage() {
		return currentLocale == null ? null : currentLocale.getLanguage();
	}

}
