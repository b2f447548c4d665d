/*
 * Shows a recipe's title in capitals and its nutrition facts list, both taken from the
 * serializable "recipe" intent extra. goHome finishes with RESULT_OK for the caller. This activity
 * also finishes when a child started with request code 6789 returns RESULT_OK.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.adapter.NutritionAdapter;
import mobi.ixtevan.cookandeat.data.RecipeDetail;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class NutritionFactsActivity extends FendatraBaseActivity {
	RecipeDetail recipe;
	String recipeId = "";

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);

		trackScreen("/app/recipe/nutritionfacts");

		recipeId = getIntent().getStringExtra("recipeId");
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		recipe = (RecipeDetail) getIntent().getSerializableExtra("recipe");

		// Without the recipe extra the activity closes before any view is touched, so getTitle is
		// never called on null.
		if (recipe == null) {
			finish();
			return;
		}

		((TextView) findViewById(R.id.text_recipe_name)).setText(recipe
				.getTitle().toUpperCase());

		ArrayList nutritionFacts = recipe.getNutritionFacts();

		// The adapter gets the facts list exactly as the recipe returns it.
		NutritionAdapter adapter = new NutritionAdapter(context, nutritionFacts);

		((ListView) findViewById(R.id.list_nutrition_facts))
				.setAdapter(adapter);
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_nutrition_facts;
	}

	public void goBack(View view) {
		super.onBackPressed();
	}

	public void goHome(View view) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 6789 && resultCode == RESULT_OK) {
			finish();
		}
	}
}
