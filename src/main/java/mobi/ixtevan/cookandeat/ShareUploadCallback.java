/*
 * Reports the share-recipe upload: refreshes the UI, then shows an error alert or a success alert,
 * and dismissing the success alert closes the screen.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.ResultCallback;

class ShareUploadCallback implements ResultCallback {
    
    final ShareRecipeActivity activity;
    
    ShareUploadCallback(ShareRecipeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int result, final String messageResult)
    {
        this.activity.refreshUi();
        // Only "error", ignoring case, counts as failure; result is not read.
        if (messageResult.equalsIgnoreCase("error")) {
            this.activity.showAlert("", "Upload Error", new ShareUploadErrorDismissListener(this));
        }
        else {
            this.activity.showAlert(this.activity.getString(R.string.success), this.activity.getString(R.string.upload_successful), new ShareUploadSuccessDismissListener(this));
        }
    }	
}
