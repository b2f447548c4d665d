/*
 * Shows the app's about screen: a version label, an operator logo and buttons that open web pages
 * or the about-us screen. initFields records the screen view and setupViews sets the version
 * label, plus a bundled logo for two operator codes. loadData shows cached operator logos at once
 * or, when either is missing, requests the operator from the server with an AboutActivityCallback.
 * showOperatorLogo reads the logos and the logo link from CookPrefs.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class AboutActivity extends FendatraBaseActivity {
	
	
	@Override
	public void initFields(Bundle state) {
		super.initFields(state);

		trackScreen("/app/about");
	}

	@Override
	public void setupViews(Bundle state) {


		((TextView) findViewById(R.id.text_appvs)).setText(getString(R.string.app_version) + " " + "1.15");
		
		// The null check comes first because equalsIgnoreCase is called on the stored operator;
		// any other code, or none, keeps the layout's image.
		if (CookPrefs.getOperator(context) != null && (CookPrefs.getOperator(context).equalsIgnoreCase("42604") || CookPrefs.getOperator(context).equalsIgnoreCase("41904")))
			((ImageView)findViewById(R.id.image_operator)).setImageResource(R.drawable.viva);
	}

	@Override
	public void loadData(Bundle state) {

		// Both logos must be cached; if only one is stored, the server is asked again.
		if (CookPrefs.getArabicOperatorLogo(context) != null && CookPrefs.getEnglishOperatorLogo(context) != null) {
			showOperatorLogo();
		} else {
			ApiRequest.getOperator(context).setListener(new AboutActivityCallback(this, this, false)).execute();
		}
	}
	final void showOperatorLogo() {


		// Only a stored language of en, in any case, picks the English logo; a missing preference
		// or any other value picks the Arabic one. The cast requires image_operator to be an
		// ImageViewLoading in the layout.
		if (PreferenceManager.getDefaultSharedPreferences(context).getString("shushlang", null) != null && PreferenceManager.getDefaultSharedPreferences(context).getString("shushlang", null).equalsIgnoreCase("en")) 
			((ImageViewLoading) findViewById(R.id.image_operator)).loadImage(CookPrefs.getEnglishOperatorLogo(context));
		else
			((ImageViewLoading) findViewById(R.id.image_operator)).loadImage(CookPrefs.getArabicOperatorLogo(context));
		
		String operatorLink = CookPrefs.getOperatorLink(context);
		
		// A null or empty link leaves the logo area without a click listener.
		if (operatorLink != null && operatorLink.length() > 0)
			findViewById(R.id.logo_layout).setOnClickListener(new WebLinkClickListener(this, operatorLink));
	}



	@Override
	public int getLayoutId(Bundle state) {
		return R.layout.activity_about;
	}

	/**
	 * Public handlers taking a single View have the signature Android needs for android:onClick in
	 * a layout.
	 */
	public void goBack(View v) {
		super.onBackPressed();
	}
	
	public void goToFoo(View v) {
        // Each web button opens the in-app WebActivity, passing the page address in the webViewUrl
        // extra.
        Intent intent  = new Intent(context, WebActivity.class);
        intent.putExtra("webViewUrl", "http://www.appmaker.example");
        startActivity(intent);
	}
	
	public void Facebook(View v) {
        Intent intent  = new Intent(context, WebActivity.class);
        intent.putExtra("webViewUrl", "http://facebook.com/examplerecipes");
        startActivity(intent);
	}
	public void Twitter(View v) {
        Intent intent  = new Intent(context, WebActivity.class);
        intent.putExtra("webViewUrl", "http://twitter.com/examplerecipes");
        startActivity(intent);
	}
	
	public void Instagram(View v) {
        Intent intent  = new Intent(context, WebActivity.class);
        intent.putExtra("webViewUrl", "http://instagram.com/examplerecipes");
        startActivity(intent);
	}
	
	public void YouTube(View v) {
        Intent intent  = new Intent(context, WebActivity.class);
        intent.putExtra("webViewUrl", "http://www.youtube.com/user/ExampleRecipes/");
        startActivity(intent);
	}
	
	public void About(View v) {
		startActivity(new Intent(context, AboutUsActivity.class));
	}
	
}
