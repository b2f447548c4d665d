/*
 * Handles the login response: the member id is stored in the SessionStore singleton, or cleared
 * when it is null or "0", and saved to disk. When the session then reports logged in, CookPrefs
 * gets the newly-logged-in flag and LoginActivity finishes with RESULT_OK; otherwise the login
 * screen stays open.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.MemberIdResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class LoginCallback extends DialogResponseHandler {
	final LoginActivity loginActivity;

	/**
	 * @param loginActivity
	 * @param currentActivity
	 * @param retryEnabled
	 */
	LoginCallback(LoginActivity loginActivity,
			FendatraBaseActivity currentActivity, boolean retryEnabled) {
		super(currentActivity, retryEnabled);
		this.loginActivity = loginActivity;
	}

	@Override
	public void onResult2(Object object) {

		super.onResult2(object);

		MemberIdResponse result = ((MemberIdResponse) object);

		if (result.getMemberId() != null && !result.getMemberId().equals("0")) {

			SessionStore.getInstance(loginActivity.context).userId = result.getMemberId();

		} else {
			
			SessionStore.getInstance(loginActivity.context).userId = null;
			
		}	

		SessionStore.getInstance(loginActivity.context).saveToDisk();

		// Checked after the save, against the userId just stored.
		if (SessionStore.getInstance(loginActivity.context).isLoggedIn()) {
			
			CookPrefs.setNewlyLoggedIn(loginActivity.context, true);
			loginActivity.setResult(LoginActivity.RESULT_OK);
			loginActivity.finish();
			
		}

	}

}
