/*
 * Shows a success alert with the password-reset message once the forgot-password request returns;
 * the base DialogResponseHandler handles the response first, and its content is not read here.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class ForgotPasswordCallback extends DialogResponseHandler {
    final ForgotPasswordActivity activity;

	/**
	 * @param forgotPasswordActivity
	 * @param currentActivity
	 * @param retryEnabled
	 */
	ForgotPasswordCallback(ForgotPasswordActivity forgotPasswordActivity,
			FendatraBaseActivity currentActivity, boolean retryEnabled) {
		super(currentActivity, retryEnabled);
		this.activity = forgotPasswordActivity;
	}

	@Override
	public void onResult2(Object object) {
		
    	super.onResult2(object);
        // No dismiss listener is passed, so nothing here closes ForgotPasswordActivity.
        activity.showAlert(activity.getString(R.string.success), activity.getString(R.string.password_reset), null);
        
    }

}
