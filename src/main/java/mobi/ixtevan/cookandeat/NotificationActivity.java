/*
 * Saves the SIM operator, then opens MobileValidationActivity on first launch or MainActivity
 * otherwise. It finishes itself, so Back does not return here.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mobi.ixtevan.cookandeat.util.CookPrefs;

public class NotificationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Splash.saveSimOperator(this);

		startActivity(CookPrefs.isFirstLaunch(this) ? new Intent(this, MobileValidationActivity.class)
				: new Intent(this, MainActivity.class));
		finish();
	}
}
