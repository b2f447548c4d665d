/*
 * Displays the "webViewUrl" extra in a WebView with JavaScript enabled and a WebPageViewClient as
 * its client, showing progress once loading starts.
 */
package mobi.ixtevan.cookandeat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class WebActivity extends FendatraBaseActivity {

	String url = null;

	@Override
	public void initFields(Bundle savedInstanceState) {
		
		super.initFields(savedInstanceState);

		url = getIntent().getStringExtra("webViewUrl");

	}

	/**
	 * Empty; the WebView is looked up in loadData instead.
	 */
	@Override
	public void setupViews(Bundle savedInstanceState) {

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void loadData(Bundle savedInstanceState) {
		
		super.loadData(savedInstanceState);

		// A null or empty url skips the whole setup, leaving the page blank with no progress
		// shown.
		if (url != null && url.length() >= 1) {

			WebView webView = (WebView) findViewById(R.id.webView);
			webView.setWebViewClient(new WebPageViewClient(this));
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl(url);
			
			showProgress(null, null);
			
			webView.requestFocus();

		}

	}
	
	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		
		return R.layout.activity_web;
		
	}
	
	public void goBack(View v) {
		
		super.onBackPressed();
		
	}

}
