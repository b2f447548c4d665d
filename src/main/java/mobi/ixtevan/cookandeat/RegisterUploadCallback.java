/*
 * Reports a profile-picture upload during registration: the UI is refreshed first, then an error
 * or success alert is shown, each with its own dismiss listener.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.StatusCallback;

class RegisterUploadCallback implements StatusCallback {
    
    final RegisterActivity activity;
    
    RegisterUploadCallback(RegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStatus(int id, final String messageResult)
    {
        this.activity.refreshUi();
        // Only the text "error", ignoring case, counts as failure; id is not read.
        if (messageResult.equalsIgnoreCase("error")) {
            this.activity.showAlert("", "Upload Error", new RegisterUploadErrorDismissListener(this));
        }
        else {
            this.activity.showAlert(this.activity.getString(R.string.success), this.activity.getString(R.string.registration_successful), new RegisterUploadSuccessDismissListener(this));
        }
    }
}
