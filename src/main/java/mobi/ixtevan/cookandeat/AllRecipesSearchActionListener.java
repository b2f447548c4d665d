package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AllRecipesSearchActionListener
        implements TextView.OnEditorActionListener {
    final AllRecipesActivity activity;

    AllRecipesSearchActionListener(AllRecipesActivity paramAllRecipesActivity) {
        this.activity = paramAllRecipesActivity;
    }

    @Override
    public boolean onEditorAction(TextView paramTextView, int actionId, KeyEvent paramKeyEvent) {
        // Only the search IME action starts a search, and the typed text is sent as "criteria"
        // even when empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String criteria = this.activity.searchEditText.getText().toString();
            Intent localIntent = new Intent(this.activity.context, SearchResultsActivity.class);
            localIntent.putExtra("criteria", criteria);
            this.activity.startActivityForResult(localIntent, 6789);
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
