/*
 * Gaining focus does nothing; only losing focus triggers any action.
 */
package mobi.ixtevan.cookandeat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when the search field loses focus.
 */
class SearchFocusListener implements View.OnFocusChangeListener {

    final AllRecipesActivity activity;

    SearchFocusListener(AllRecipesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token of the view that lost focus selects which keyboard to close. Flag 0
            // asks for no special hiding behaviour.
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
