/*
 * Shows the categories of one category group in a grid. The intent's mode decides the source: 1,
 * the default, shows the serialized group directly, and any other value (createIntent uses 2)
 * fetches celebrity chef categories through ApiRequest with CuisineCategoriesHandler. setupViews
 * shows progress and starts loading, and showCuisine fills the title and the grid. getScreenName
 * is the tracked screen path, and subclasses may override it along with loadCuisine.
 */
package mobi.ixtevan.cookandeat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class CuisineCategoriesActivity extends FendatraBaseActivity {

	GridView categoryGrid;

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);

		trackScreen(getScreenName());
	}

	/**
	 * Mode 2 makes loadCuisine fetch celebrity chef categories for the given group instead
	 * of showing the passed group as it is.
	 */
	public static Intent createIntent(Activity from, String title,
			String cuisineId) {

		CategoryGroup cuisine = CategoryGroup.create(cuisineId, title);
		Intent intent = new Intent(from, CuisineCategoriesActivity.class);
		intent.putExtra("mode", 2);
		intent.putExtra("cuisine", cuisine);
		return intent;
	}

	protected void showCuisine(CategoryGroup cuisine) {
		refreshUi();
		((TextView) findViewById(R.id.text_cuisine_title)).setText(cuisine
				.getTitle().toUpperCase());
		// A group with null or no categories gets a title but leaves the grid without an adapter.
		if (cuisine.getCategories() != null
				&& cuisine.getCategories().size() > 0) {
			CuisineCategoryAdapter adp = new CuisineCategoryAdapter(this,
					context, R.layout.recipe_item, R.id.text_category,
					cuisine.getCategories(), cuisine);
			categoryGrid.setAdapter(adp);
			categoryGrid.setOnItemClickListener(new CuisineCategoryClickListener(
					CuisineCategoriesActivity.this, cuisine));
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void setupViews(Bundle savedInstanceState) {
		categoryGrid = (GridView) findViewById(R.id.grid_categories);

		// Progress is shown before loading; in mode 1 showCuisine runs right away within this
		// call.
		showProgress(null, null);
		loadCuisine();

	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_cuisine_categories;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 6789 && resultCode == RESULT_OK) {
			finish();
		}

	}

	public void goBack(View v) {
		super.onBackPressed();
	}

	protected String getScreenName() {
		return "/app/categories";
	}

	protected void loadCuisine() {
		// A missing mode extra counts as 1.
		if (getIntent().getIntExtra("mode", 1) == 1)
			showCuisine((CategoryGroup) getIntent().getExtras()
					.getSerializable("cuisine"));
		else
			ApiRequest
					.getCelebrityChefCategories(
							this,
							(CategoryGroup) getIntent().getExtras()
									.getSerializable("cuisine"))
					.setListener(new CuisineCategoriesHandler(this, this, true))
					.execute();

	}

}
