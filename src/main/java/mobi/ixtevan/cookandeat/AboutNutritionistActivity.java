/*
 * Displays a static nutritionist information screen from its layout; nothing is loaded, and the
 * only action performs a normal back press.
 */
package mobi.ixtevan.cookandeat;

import android.os.Bundle;
import android.view.View;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class AboutNutritionistActivity extends FendatraBaseActivity {
	
	
	@Override
	public void setupViews(Bundle state) {


	}

	@Override
	public void loadData(Bundle state) {
	
	}

	@Override
	public int getLayoutId(Bundle state) {
		return R.layout.activity_about_nutritionist;
	}

	public void goBack(View v) {
		super.onBackPressed();
	}
}
