package mobi.ixtevan.cookandeat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchSubmitListener implements TextView.OnEditorActionListener {
    
    final SearchVideoRecipesActivity activity;
    
    SearchSubmitListener(SearchVideoRecipesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the search action triggers startSearch. Returning false lets the editor still
        // apply its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
            this.activity.startSearch();
        return false;
    }	
}
