/*
 * Response handler for deleting the picture during registration. The base DialogResponseHandler
 * gets the calling activity and the retry flag. This class keeps RegisterActivity to change its
 * views once the reply is in.
 */
package mobi.ixtevan.cookandeat;

import android.view.View;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;

/**
 * Resets the profile picture controls when the request completes. The result object itself is
 * never read.
 */
class RegisterImageDeleteHandler extends DialogResponseHandler {
    
    final RegisterActivity activity;
    
    RegisterImageDeleteHandler(RegisterActivity registerActivity, FendatraBaseActivity baseActivity, boolean retryEnabled) {
        super(baseActivity, retryEnabled);
        this.activity = registerActivity;
    }

    /**
     * Silences the deprecation warning for the Resources.getColor(int) call below.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onResult2(Object result)
    {
        // The base handler's own handling runs before any view changes.
        super.onResult2(result);
        // Ends editing: white background, editor hidden, plain picture shown and the options
        // overlay hidden.
        this.activity.editablePicView.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
        this.activity.editablePicLayout.setVisibility(View.GONE);
        this.activity.profilePicView.setVisibility(View.VISIBLE);
        this.activity.optionsOverlay.setVisibility(View.GONE);
    }
}
