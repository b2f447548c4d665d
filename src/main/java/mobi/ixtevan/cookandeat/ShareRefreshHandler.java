/*
 * After the base handler processes the response, asks the share activity to load cuisines, so that
 * load starts only once this request has returned.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;

class ShareRefreshHandler extends DialogResponseHandler {
    
    final ShareRecipeActivity activity;
    
    ShareRefreshHandler(ShareRecipeActivity shareRecipeActivity, FendatraBaseActivity baseActivity, boolean showProgress) {
        super(baseActivity, showProgress);
        this.activity = shareRecipeActivity;
    }
    
@Override
    public void onResult2(Object result)
    {
        super.onResult2(result);
        this.activity.loadCuisines();
    }
}
