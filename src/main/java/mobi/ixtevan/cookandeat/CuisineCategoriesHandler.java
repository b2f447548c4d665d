/*
 * Passes the cuisine group from a categories response to the activity's showCuisine, after the
 * base handler has handled the result.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.d.CategoriesResponse;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class CuisineCategoriesHandler
        extends DialogResponseHandler {
    final CuisineCategoriesActivity activity;

    CuisineCategoriesHandler(CuisineCategoriesActivity activity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        this.activity = activity;
    }

    @Override
    public void onResult2(Object result) {
        super.onResult2(result);
        CategoriesResponse response = (CategoriesResponse) result;
        // Nothing here checks for null or empty; whatever getCuisine returns goes straight to
        // showCuisine.
        this.activity.showCuisine(response.getCuisine());
    }
}
