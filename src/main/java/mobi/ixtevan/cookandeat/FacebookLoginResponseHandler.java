/*
 * Response handler for the Facebook login request. It stores the returned member id in the shared
 * SessionStore and saves it. Then, depending on SessionStore.isLoggedIn, it either closes the
 * login screen with RESULT_OK or opens RegisterActivity with the isFacebookLogin extra set.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;

import mobi.ixtevan.cookandeat.d.MemberIdResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class FacebookLoginResponseHandler extends DialogResponseHandler {

    final LoginActivity activity;

    FacebookLoginResponseHandler(LoginActivity activity, FendatraBaseActivity context, boolean retryEnabled) {
        super(context, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        MemberIdResponse memberResponse = (MemberIdResponse) result;

        // A null id and the string "0" both count as no member. For example, a reply carrying "0"
        // clears userId.
        if ((null == memberResponse.getMemberId()) || memberResponse.getMemberId().equals("0")) {
            SessionStore.getInstance(activity.context).userId = null;
        } else { // good response
            SessionStore.getInstance(activity.context).userId = memberResponse.getMemberId();
        }
        // Saved before the logged-in check, so a cleared id is persisted as well.
        SessionStore.getInstance(activity.context).saveToDisk();
        if(SessionStore.getInstance(activity.context).isLoggedIn()){
            CookPrefs.setNewlyLoggedIn(activity.context, true);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        else {
            Intent intent = new Intent(activity.context, RegisterActivity.class);
            intent.putExtra("isFacebookLogin", true);
            activity.startActivity(intent);
        }

    }

}
