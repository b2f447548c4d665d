/*
 * Receives the cuisines reply for ShareRecipeActivity, stores its list in the activity's cuisines
 * field, and has the activity rebuild its cuisine list from that field.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.CuisinesResponse;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;

class ShareCuisinesHandler extends DialogResponseHandler {
    
    final ShareRecipeActivity activity;
    
    ShareCuisinesHandler(ShareRecipeActivity shareRecipeActivity, FendatraBaseActivity baseActivity, boolean retryEnabled) {
        super(baseActivity, retryEnabled);
        this.activity = shareRecipeActivity;
    }
    
    @Override
    public void onResult2(Object result)
    {
        super.onResult2(result);
        // The cast assumes the request this handler was set on returns a CuisinesResponse. Any
        // other result type throws here, after the base handler's onResult2 has already run.
        CuisinesResponse resp = (CuisinesResponse) result;
        // cuisines is replaced even when null or empty, but the list is repopulated only when at
        // least one entry arrived.
        this.activity.cuisines = resp.getCuisines();
        if (this.activity.cuisines != null && this.activity.cuisines.size() > 0) {
            this.activity.populateCuisineList();
        }
    }
}
