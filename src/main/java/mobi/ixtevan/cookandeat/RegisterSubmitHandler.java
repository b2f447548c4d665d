/*
 * Handles the registration response. It stores the returned member id as the session user and
 * saves the session, then either uploads the chosen profile picture or shows a success alert.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.MemberIdResponse;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.SessionStore;

class RegisterSubmitHandler extends DialogResponseHandler {
    
    final RegisterActivity activity;
    
    RegisterSubmitHandler(RegisterActivity activity, FendatraBaseActivity baseActivity, boolean retryEnabled) {
        super(baseActivity, retryEnabled);
        this.activity = activity;
    }
    
    @Override
    public void onResult2(Object result)
    {
        super.onResult2(result);
        MemberIdResponse resp = (MemberIdResponse) result;
        // A null or "0" member id clears the session user instead of storing "0".
        if (resp.getMemberId() == null || resp.getMemberId().equals("0"))
            SessionStore.getInstance(this.activity.context).userId =null;
        else
            SessionStore.getInstance(this.activity.context).userId = resp.getMemberId();
        // Saved in both cases, so a cleared id is persisted too, before the upload or alert
        // starts.
        SessionStore.getInstance(this.activity.context).saveToDisk();
        // With a picture chosen, uploadProfileImage runs instead of the success alert. Otherwise
        // dismissing the alert finishes registration.
        if (this.activity.pictureSet) {
            this.activity.uploadProfileImage();
        }
        else {
            this.activity.showAlert(this.activity.getString(R.string.success), this.activity.getString(R.string.registration_successful), new RegisterFinishListener(this));
        }
    }
}
