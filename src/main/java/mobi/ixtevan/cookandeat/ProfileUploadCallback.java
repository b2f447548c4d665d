/*
 * Upload status receiver for the profile screen. It refreshes the activity, then shows an error or
 * a success alert. Each alert has a dismiss listener that takes no further action.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.StatusCallback;

class ProfileUploadCallback implements StatusCallback {
    final ProfileActivity activity;

    ProfileUploadCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * statusCode is ignored; only the status text decides which alert appears.
     */
    @Override
    public void onStatus(int statusCode, String status) {
        // The UI is refreshed before either alert appears.
        this.activity.refreshUi();
        // Only "error", in any case, counts as failure; any other status shows success. status
        // must not be null.
        if (status.equalsIgnoreCase("error")) {
            // The error alert has an empty title.
            this.activity.showAlert("", "Upload Error", new ProfileUploadErrorDismissListener(this));
        } else {
            this.activity.showAlert(this.activity.getString(R.string.success), this.activity.getString(R.string.upload_successful), new ProfileUploadSuccessDismissListener(this));
        }
    }
}
