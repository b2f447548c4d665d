/*
 * Handles the operator response for AboutActivity. After the base handler has processed it, the
 * English logo, Arabic logo and link are saved to CookPrefs, and only then is showOperatorLogo
 * called.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.OperatorResponse;
import mobi.ixtevan.cookandeat.data.AboutInfo;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class AboutActivityCallback extends DialogResponseHandler {
	final AboutActivity activity;

	/**
	 * @param aboutActivity
	 * @param currentActivity
	 * @param retryEnabled
	 */
	AboutActivityCallback(AboutActivity aboutActivity,
			FendatraBaseActivity currentActivity, boolean retryEnabled) {
		super(currentActivity, retryEnabled);
		this.activity = aboutActivity;
	}

	@Override
	public void onResult2(Object object) {
		// Base handling always runs, even when the operator turns out to be null.
		super.onResult2(object);

		// The cast assumes the request returns an OperatorResponse; any other type throws
		// ClassCastException here.
		AboutInfo info = ((OperatorResponse) object).getOperator();

		// A null operator keeps the stored values and skips showOperatorLogo.
		if (info != null) {

			CookPrefs.setEnglishOperatorLogo(activity.context, info.getEnglishLogo());
			CookPrefs.setArabicOperatorLogo(activity.context, info.getArabicLogo());
			CookPrefs.setOperatorLink(activity.context, info.getLink());

			activity.showOperatorLogo();

		}

	}

}
