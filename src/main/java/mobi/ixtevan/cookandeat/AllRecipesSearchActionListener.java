/*
 * Turns the keyboard's search action on the recipes screen into a SearchResultsActivity launch
 * that carries the typed text as the criteria extra.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AllRecipesSearchActionListener
        implements TextView.OnEditorActionListener {
    final AllRecipesActivity activity;

    AllRecipesSearchActionListener(AllRecipesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is sent as typed, including an empty string; nothing here trims or checks
            // it.
            String criteria = this.activity.searchEditText.getText().toString();
            Intent intent = new Intent(this.activity.context, SearchResultsActivity.class);
            intent.putExtra("criteria", criteria);
            this.activity.startActivityForResult(intent, 6789);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
