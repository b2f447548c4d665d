/*
 * Completes the rating request sent by RatingToggleClickListener. It shows the rated image and
 * removes the button's click listener, so the recipe cannot be rated again from this screen.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class RatingSubmitCallback extends DialogResponseHandler {
    final RatingToggleClickListener toggleListener;

    RatingSubmitCallback(RatingToggleClickListener toggleListener, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.toggleListener = toggleListener;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        this.toggleListener.activity.rateButton.setBackgroundResource(R.drawable.rated);
        this.toggleListener.activity.rateButton.setOnClickListener(null);
    }
}
