/*
 * Saves the device's default language code to prefs, then loads the validation page in a WebView.
 * The saved operator is added to the query when there is one. Navigation inside the page is
 * handled by MobileValidationWebViewClient.
 */
package mobi.ixtevan.cookandeat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Locale;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.CookPrefs;

public class MobileValidationActivity extends FendatraBaseActivity {
	String validationUrl;
	WebView webView;

	@Override
	public void setupViews(Bundle savedInstanceState) {
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void loadData(Bundle savedInstanceState) {
		String language = Locale.getDefault().getLanguage();

		CookPrefs.setLanguage(context, language);

		String operator = CookPrefs.getOperator(context);

		// A null or empty operator leaves the operator parameter out. Both URLs pass through
		// ApiRequest.backendUrl before they are loaded.
		if (operator != null && operator.length() > 0) {
			validationUrl = mobi.ixtevan.cookandeat.util.ApiRequest.backendUrl("http://msisdn.example/service/MSISDNGet.php?language=" + language + "&operator="
					+ operator + "&testing=0");
		} else {
			validationUrl = mobi.ixtevan.cookandeat.util.ApiRequest.backendUrl("http://msisdn.example/service/MSISDNGet.php?language=" + language + "&testing=0");
		}

		webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new MobileValidationWebViewClient(this));
		// JavaScript and DOM storage are enabled before loadUrl, so the page's scripts work from
		// the first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.loadUrl(validationUrl);
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_mobile_validation;
	}
}
