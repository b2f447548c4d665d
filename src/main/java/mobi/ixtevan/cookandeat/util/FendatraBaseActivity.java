/*
 * Base activity for the app's screens. initFields sets the current language and push registration.
 * The screen restarts itself when the language preference changes, which is checked in onResume
 * and by a preference listener registered only between onResume and onPause. An analytics session
 * is opened in onStart and closed in onStop, and progress dialogs and their dismissal are routed
 * through runOnUiThread. The class also holds static helpers for image downsampling and URL
 * parameter parsing, plus process-wide purchase state that onActivityResult reads through
 * activeActivity.
 */
package mobi.ixtevan.cookandeat.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.analytics.session.AnalyticsAgent;
import com.google.android.gcm.GCMRegistrar;
import com.fendatra.util.ui2.TemplateActivity;
import mobi.ixtevan.cookandeat.CookAndEatApplication;
import mobi.ixtevan.cookandeat.push.PushUtil;

public abstract class FendatraBaseActivity extends TemplateActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * These statics are shared by every activity in the process.
	 */
	static Object pendingPurchase = null;
	static BaseResponseHandler purchaseHandler = null;
	/**
	 * Read by onActivityResult but never assigned in this class, so it holds whatever another
	 * class of the package last set.
	 */
	static FendatraBaseActivity activeActivity= null;
	/**
	 * Created on the thread that constructs the activity, so work given to postToUiHandler runs on
	 * that thread's looper.
	 */
	Handler handler = new Handler();
	/**
	 * Not assigned in this class. showProgress reads it to decide whether the plain loader is
	 * needed.
	 */
	Dialog dialog;
	/**
	 * The language in effect when the screen was set up or last paused. onResume passes it to
	 * isLanguageChanged.
	 */
	String language;

	/**
	 * Compared against SubscriptionInfo.getStatus().
	 */
	static int STATE_PENDING = -1;
	static int STATE_INACTIVE = 0;
	static int STATE_ACTIVE = 1;
	static int STATE_SUBSCRIBE_REQUIRED = 2;
	static int STATE_EXPIRED = 3;

	/**
	 * One listener per activity. Any dialog given it finishes this screen when closed.
	 */
	DialogInterface.OnDismissListener dismissListener = new FinishActivityOnDismissListener(this);

	/**
	 * Returns a whole-number decode factor from the bounds already in options, or 1 when either
	 * requested size is 0. Wide images fit width first and then height; others fit height first.
	 * Example: 4000x3000 with 1000x1000 requested scales to 1000x750, so round(3000/750) = 4.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int width = options.outWidth;
		final int height = options.outHeight;
		int inSampleSize = 1;

		// A zero request means there is no target, so the image is decoded at full size.
		if (reqWidth == 0 || reqHeight == 0) {
			inSampleSize = 1;
		} else if ((double) width/height > 1) {

			// An exactly square image takes the else branch, because the ratio must exceed 1 to
			// come here.
			int tempWidth = width;
			int tempHeight = height;
			if (reqWidth < width) {
				double change = 1 - ((double)(width - reqWidth))/width;
				tempWidth = (int)(width * change);
				tempHeight = (int)(height * change);
			}
			// A second shrink applies when the height still exceeds the request. For example,
			// 4000x2000 asked for 1000x250 fits the width to 1000x500, then the height by 0.5 to
			// 500x250, giving round(2000/250) = 8.
			if (reqHeight < tempHeight) {
				double change = 1 - ((double)(tempHeight - reqHeight))/tempHeight;
				tempWidth = (int)(tempWidth * change);
				tempHeight = (int)(tempHeight * change);
			}

			// The factor is the original size over the fitted size, rounded, so it need not be a
			// power of two.
			inSampleSize = (int) Math.round((double)height/tempHeight);

		} else {

			int tempWidth = width;
			int tempHeight = height;
			if (reqHeight < height) {
				double change = 1 - ((double)(height - reqHeight))/height;
				tempWidth = (int)(width * change);
				tempHeight = (int)(height * change);
			}
			if (reqWidth < tempWidth) {
				double change = 1 - ((double)(tempWidth - reqWidth))/tempWidth;
				tempWidth = (int)(tempWidth * change);
				tempHeight = (int)(tempHeight * change);
			}

			// This branch divides widths. For example, 2000x4000 asked for 500x1000 gives change
			// 0.25, a 500x1000 fit and round(2000/500) = 4.
			inSampleSize = (int) Math.round((double)width/tempWidth);

		}
		return inSampleSize;
	}

	/**
	 * Fragment parameters are merged after query parameters, so a key in both keeps the fragment
	 * value. A malformed URL gives an empty bundle.
	 */
	public static Bundle getUrlParams(String url) {
		Bundle params = new Bundle();
		try {
			// getQuery and getRef return null when that part is absent, which gives an empty
			// bundle. For example, query a=1 with fragment a=2&b=3 yields a=2 and b=3.
			URL u = new URL(url);
			params = parseQueryParams(u.getQuery());
			params.putAll(parseQueryParams(u.getRef()));
		} catch (MalformedURLException e) {

		}
		return params;
	}

	/**
	 * A null query gives an empty bundle, and a repeated key keeps its last value. Every parameter
	 * must contain '=' or pair[1] throws; text after a second '=' is dropped.
	 */
	public static Bundle parseQueryParams(String query) {
		Bundle params = new Bundle();
		if (query != null) {
			for(String param : query.split("&")) {
				String[] pair = param.split("=");
				// URLDecoder.decode without a charset uses the platform default. Both %20 and +
				// become spaces, so q=a%20b+c stores q as "a b c".
				params.putString(URLDecoder.decode(pair[0]), URLDecoder.decode(pair[1]));
			}
		}
		return params;
	}

	/**
	 * Relaunches with the same intent so the new instance gets the same extras.
	 */
	private void restartActivity() {
		logError("restartActivity called");
		Intent intent = getIntent();
		// The intent is read before finish, so the relaunch still carries it.
		finish();
		startActivity(intent);
	}

	/**
	 * Writes a downsampled JPEG at quality 100 to a new temp file, or returns null if any step
	 * fails.
	 */
	protected Uri saveResizedImage(String path, int reqWidth, int reqHeight) {
		Uri u = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass only fills in the image bounds and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// The temp file is created in the default temp directory and is never deleted here.
			// Whoever receives the returned Uri owns it.
			File tempFile = File.createTempFile("upload", ".jpg");
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			decodeOptions.inJustDecodeBounds = false;
			// decodeFile returns null for an unreadable file. The compress call then throws, the
			// exception lands in the catch, and the method returns null.
			Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
			FileOutputStream fOut = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.close();
			u = Uri.fromFile(tempFile);
		} catch (Exception e) {}
		return u;
	}

	@Override
	public void initFields(Bundle savedInstanceState) {
		// Stored here and compared in onResume. onPause refreshes it from preferences.
		language = ((CookAndEatApplication) getApplication()).getCurrentLanguage();
		String regId = GCMRegistrar.getRegistrationId(context.getApplicationContext());
		// An empty id means not registered yet; otherwise PushUtil decides whether to send it
		// again.
		if (regId == null || regId.equals("")) {
			GCMRegistrar.register(context.getApplicationContext(), "YOUR_GCM_SENDER_ID");
		} else {
			PushUtil.registerIfDue(context.getApplicationContext(), regId);
		}
	}

	/**
	 * Posts to handler, which is bound to the creating thread. onActivityResult uses it on
	 * activeActivity to run RestorePurchasesRunnable.
	 */
	public void postToUiHandler(Runnable r) {
		handler.post(r);
	}

	@Override
	public void showProgress(String title, String msg) {
		// A titled or messaged progress dialog is always shown. The plain loader is shown only
		// when no dialog is showing.
		if ((title != null && title.length() != 0) || (msg != null && msg.length() != 0)) {
			// Both paths go through runOnUiThread, so showProgress may be called from a background
			// thread.
			runOnUiThread(new ShowProgressRunnable(this, title, msg));
		} else if (dialog == null || !dialog.isShowing()) {
			runOnUiThread(new ShowLoaderRunnable(this));
		}
	}

	@Override
	public void loadData(Bundle savedInstanceState) {

	}

	@Override
	protected boolean trackScreen(String screenName) {
		// Logs the screen name as an analytics event and always reports it as tracked.
		AnalyticsAgent.logEvent(screenName);
		return true;
	}

	@SuppressLint("SimpleDateFormat")
	public String reformatDate(String input) {
		String result = "";
		try {
			// Spaces are stripped, then the input is parsed as day, month name and year and
			// written as day/month/two-digit year. MMM matches month names of the default locale.
			// Any failure, including a null input, returns "".
			DateFormat inputFormat = new SimpleDateFormat("dd-MMM-yyyy");
			Date date = inputFormat.parse(input.replaceAll(" ", ""));
			DateFormat outputFormat = new SimpleDateFormat("dd/MM/yy");
			result = outputFormat.format(date);
		} catch (Exception e) { }
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts on the static activeActivity rather than this instance.
		if (requestCode == 3845 && resultCode == RESULT_OK) {
			if (activeActivity != null) {
				// There are three outcomes. Subscribed-not-registered and logged in restores
				// purchases, and subscribed-not-registered and logged out does nothing. Anything
				// else starts a subscription check.
				if (CookPrefs.isUserSubscribedNotRegistered(activeActivity)) {
					if (SessionStore.getInstance(activeActivity).isLoggedIn()) {
						activeActivity.postToUiHandler(new RestorePurchasesRunnable(this));
					}
				} else {
					// The callback gets this instance and activeActivity, with retry enabled.
					ApiRequest.startSubscription(activeActivity).setListener(new SubscriptionCheckCallback(this, activeActivity, true)).execute();
				}
			}
		}
	}

	@Override
	protected void onPause() {
		// Stores the current language so onResume can detect a change made while paused.
		language = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("shushlang", CookAndEatApplication.getDefaultLanguage());
		PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a change the activity restarts, and the listener is re-registered only when nothing
		// changed.
		boolean languageChanged = ((CookAndEatApplication) getApplication()).isLanguageChanged(language);
		if (languageChanged) {
			restartActivity();
		} else {
			PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).registerOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	public void onSharedPreferenceChanged(android.content.SharedPreferences sharedPreferences, String key) {
		// Only the language key triggers a restart. The listener exists only while resumed, so a
		// change made while paused is caught by onResume instead.
		if (key.equals("shushlang")) {
			restartActivity();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each session opened here is closed in onStop.
		AnalyticsAgent.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	public void onStop() {
		// The session ends before super.onStop, the reverse of onStart, which calls super first.
		AnalyticsAgent.endSession(this);
		super.onStop();
	}

	/**
	 * Empty hook that subclasses override to react once purchases are restored.
	 */
	public void onPurchaseRestored() { }

	public void refreshUi() {
		// Dismissal is posted with runOnUiThread, so refreshUi can be called from any thread, as
		// WebPageViewClient does from onPageFinished.
		runOnUiThread(new DismissDialogRunnable(this));
	}

}
