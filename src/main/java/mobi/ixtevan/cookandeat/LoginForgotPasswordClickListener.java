/*
 * Opens ForgotPasswordActivity from the login screen; plain startActivity is used, so no result
 * comes back to LoginActivity.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.View;

class LoginForgotPasswordClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;

	/**
	 * @param loginActivity
	 */
	LoginForgotPasswordClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(loginActivity.context, ForgotPasswordActivity.class);
		loginActivity.startActivity(intent);

	}
	
}
