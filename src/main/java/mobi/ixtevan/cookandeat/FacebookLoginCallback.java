/*
 * Handles the result of a Facebook Graph user request. On a response error, or when the user has
 * no id, it shows a short failure toast and stops there. Otherwise it stores the id in CookPrefs,
 * along with whichever of first name, last name, full name and email are present. It then calls
 * submitFacebookLogin on the activity, so the prefs are already filled when that call runs.
 */
package mobi.ixtevan.cookandeat;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import mobi.ixtevan.cookandeat.util.CookPrefs;

import org.json.JSONException;

class FacebookLoginCallback implements GraphUserCallback {

    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (response.getError() != null) {
            activity.showShortToast(activity.getString(R.string.facebookFailure));
        } else { // log in
            String user_id = user.getId();
            if (user_id == null) {
                activity.showShortToast(activity.getString(R.string.facebookFailure));
            } else {
                String first_name = user.getFirstName();
                String last_name = user.getLastName();
                String name = user.getName();
                String email = null;
                try {
                    // The email is read from the raw JSON. If the key is absent, getString throws,
                    // the trace is printed and email stays null, so it is not stored.
                    email = user.getInnerJSONObject().getString("email");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CookPrefs.setFbid(activity.context, user_id);
                // A null field is skipped rather than written, so it never overwrites a value
                // saved earlier.
                if (null != first_name)
                    CookPrefs.setFbFirstName(activity.context, first_name);
                if (null != last_name)
                    CookPrefs.setFbLastName(activity.context, last_name);
                if (null != name)
                    CookPrefs.setFbName(activity.context, name);
                if (null != email)
                    CookPrefs.setFbEmail(activity.context, email);

                activity.submitFacebookLogin();
            }
        }
    }

}
