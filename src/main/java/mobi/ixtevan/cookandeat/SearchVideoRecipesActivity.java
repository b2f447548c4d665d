/*
 * Reads a keyword from the search field and opens VideosSearchResult for a result, passing the
 * keyword as the "criteria" extra. Both the Search button and the editor action listener set in
 * setupViews lead to startSearch. When the results screen returns RESULT_OK under the same request
 * code, this activity also returns RESULT_OK and finishes, so that result passes on to its own
 * caller.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

/**
 * This activity is used to search for specific video recipes in the Cook and
 * Eat app.
 * 
 */
public class SearchVideoRecipesActivity extends FendatraBaseActivity {
	EditText searchField;

	final void startSearch() {
		String keyword = searchField.getText().toString();
		// A blank field becomes null, so the results screen gets no criteria extra value instead
		// of an empty string.
		if(keyword == null || keyword.length() < 1) keyword = null;

		Intent intent = new Intent(context, VideosSearchResult.class);
		
		intent.putExtra("criteria", keyword);
		// The code 6789 must match the check in onActivityResult, or the result from the results
		// screen is ignored.
		startActivityForResult(intent, 6789);
	}

	public void Cancel(View v) {
		// Only clears the typed text; the activity stays open.
		searchField.setText("");
	}

	public void Search(View v) {
		startSearch();
	}

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);
		trackScreen("/app/videos/search");
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		searchField = (EditText) findViewById(R.id.edit_search);
		searchField.setOnEditorActionListener(new SearchSubmitListener(this));
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_search_video_recipes;
	}

	public void goBack(View v) {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 6789 && resultCode == RESULT_OK) {
			// Request to the sender activity to go to the homepage
			setResult(RESULT_OK);
			finish();
		}
	}
}
