/*
 * Shows the about-us screen, rendering the about_text3 string resource as HTML so that its markup
 * formats the key features text; going back is a normal back press.
 */
package mobi.ixtevan.cookandeat;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class AboutUsActivity extends FendatraBaseActivity {
	
	@Override
	public void setupViews(Bundle state) {

	((TextView) findViewById(R.id.key_features)).setText(Html.fromHtml(getString(R.string.about_text3)));
	}

	@Override
	public int getLayoutId(Bundle state) {
		return R.layout.activity_aboutus;
	}

	public void goBack(View v) {
		super.onBackPressed();
	}
}
