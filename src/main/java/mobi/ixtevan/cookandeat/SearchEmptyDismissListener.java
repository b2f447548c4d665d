/*
 * Closes the search results screen once the no-results alert is dismissed, reaching the activity
 * through the response handler.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class SearchEmptyDismissListener implements DialogInterface.OnDismissListener {
    
    final SearchResultsResponseHandler handler;
    
    SearchEmptyDismissListener(SearchResultsResponseHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        this.handler.activity.finish();
    }
}
