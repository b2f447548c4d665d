/*
 * Builds an advanced recipe search form and hands its criteria to SearchResultsActivity.
 * initFields reads the top-level keys of the nutritionistItems.json asset as item names, and
 * setupViews binds those names to a list. loadData fills the cuisine list from memory, or requests
 * cuisines with AdvancedSearchCuisinesHandler while none are held. Three hidden lists open from
 * their buttons and close one at a time on back. Search sends the typed fields together with
 * categoryId, cuisineId and goodSourceOf as extras, and an OK result from the search screen closes
 * this one with OK too.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvancedSearchActivity extends FendatraBaseActivity {

	ListView cuisinesList, categoriesList, nutritionistItemsList;
	Button recipeCuisineButton, recipeCategoryButton, nutritionistItemsButton;
	
	String[] nutritionistItemNames;
	/**
	 * Gates ShowCategories: while false, the categories list does not open from its button.
	 */
	boolean hasCategories = false;
	
	/**
	 * These start as null and are sent to the search as they stand, so an unset choice arrives as
	 * a null extra.
	 */
	String categoryId = null, cuisineId = null, goodSourceOf = null;
	@Override
	public void initFields(Bundle state) {
		super.initFields(state);

		trackScreen("/app/recipes/advancedsearch");

		try {

			// The file is read one byte at a time, each byte appended as one char, and is parsed
			// only once it has been read whole.
			BufferedInputStream inputStream = new BufferedInputStream(getAssets().open("nutritionistItems.json"));

			StringBuilder buf=new StringBuilder();
			int c;
			while ((c=inputStream.read()) != -1) {
				buf.append((char)c);
			}
			inputStream.close();
			
			logEvent(buf.toString());
			
			// Only the keys are kept; their values are ignored, and the list order follows what
			// names() returns.
			JSONArray names = new JSONObject(buf.toString()).names();

			nutritionistItemNames = new String[names.length()];
			
			for (int i = 0; i < names.length(); i++) {
				nutritionistItemNames[i] = names.getString(i);
			}	
			
		} catch (JSONException e) {
			// Failures are only printed, which leaves nutritionistItemNames null for setupViews.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Titles are copied in order, so list row c corresponds to cuisines element c; every element
	 * must be a CategoryGroup.
	 */
	final void fillCuisinesList() {

		String[] cuisineArray = new String[cuisines.size()];
		for (int c = 0; c < cuisines.size(); c++) {
			cuisineArray[c] = ((CategoryGroup)cuisines.get(c)).getTitle();
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.country_item, R.id.text_country_item, cuisineArray);

		cuisinesList.setAdapter(dataAdapter);
		// The listener gets the same title array that the adapter shows.
		cuisinesList.setOnItemClickListener(new AdvancedSearchCuisineListener(this, cuisineArray));
	}
	@Override
	public void setupViews(Bundle state) {

		
		recipeCuisineButton = (Button)findViewById(R.id.button_recipe_cuisine);
		recipeCategoryButton = (Button)findViewById(R.id.button_recipe_category);
		nutritionistItemsButton = (Button)findViewById(R.id.button_nutritionist_items);		
		
		cuisinesList = (ListView)findViewById(R.id.list_cuisines);
		categoriesList = (ListView)findViewById(R.id.list_categories);
		nutritionistItemsList = (ListView)findViewById(R.id.list_nutritionist_items);
		
		// Uses nutritionistItemNames from initFields, so the asset must already have been read.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.country_item, R.id.text_country_item, nutritionistItemNames);

		nutritionistItemsList.setAdapter(dataAdapter);
		nutritionistItemsList.setOnItemClickListener(new AdvancedSearchItemClickListener(this));
	}

	/**
	 * Stays null until something assigns it; while it is null, loadData requests cuisines from the
	 * server.
	 */
	ArrayList cuisines = null;
	
	@Override
	public void loadData(Bundle state) {
		
		if (cuisines == null)
			ApiRequest.getCuisines(context).setListener(new AdvancedSearchCuisinesHandler(this, this, false)).execute();
		else
			fillCuisinesList();
	}

	@Override
	public int getLayoutId(Bundle state) {
		return R.layout.activity_advanced_search;
	}

	
	
	public void goBack(View v) {
		super.onBackPressed();
	}
	
	public void goHome(View v) {
		setResult(Activity.RESULT_OK);
		finish();
	}
		   
    /**
     * Empty text fields become null extras rather than empty strings; for example, blank calories
     * with fat 10 sends calories as null and totalfat as "10".
     */
    public void Search(View v) {
    	
    	String tempCriteria = null, criteria = null, calories = null, totalFat = null;
    	
    	tempCriteria = ((EditText) findViewById(R.id.edit_recipe)).getText().toString();
    	
    	if (tempCriteria != null && tempCriteria.length() >= 1)
    		criteria = tempCriteria; 
    	    	
    	tempCriteria = ((EditText) findViewById(R.id.edit_calories)).getText().toString();
    	
    	if (tempCriteria != null && tempCriteria.length() >= 1)
    		calories = tempCriteria;
    	    	
    	tempCriteria = ((EditText) findViewById(R.id.edit_fat)).getText().toString();
    	
    	if (tempCriteria != null && tempCriteria.length() >= 1)
    		totalFat = tempCriteria;
    	
    	Intent intent = new Intent(context, SearchResultsActivity.class);
    	intent.putExtra("criteria", criteria);
    	intent.putExtra("calories", calories);
    	intent.putExtra("totalfat", totalFat);
    	intent.putExtra("cuisineId", cuisineId);
    	intent.putExtra("categoryId", categoryId);
    	intent.putExtra("goodSourceOf", goodSourceOf);
		// Request 6789 is the code that onActivityResult checks.
		startActivityForResult(intent, 6789);

    }
    
    public void ShowCuisines(View v) {
    	
    	cuisinesList.setVisibility(View.VISIBLE);
    }
    
   
    public void ShowCategories(View v) {
    	
    	if(hasCategories)
    	categoriesList.setVisibility(View.VISIBLE);
    }
    
    public void ShowNutritionistItems(View v) {
    	
    	nutritionistItemsList.setVisibility(View.VISIBLE);
    }
    
    
    @Override
    public void onBackPressed() {
    	
    	// Back closes the first visible list, checking cuisines, then categories, then
    	// nutritionist items; only when none is visible does the screen itself go back.
    	if (cuisinesList.getVisibility() == View.VISIBLE)
    		cuisinesList.setVisibility(View.GONE);
    	else if (categoriesList.getVisibility() == View.VISIBLE)
    		categoriesList.setVisibility(View.GONE);
    	else if (nutritionistItemsList.getVisibility() == View.VISIBLE)
    		nutritionistItemsList.setVisibility(View.GONE);
    	else
    	    super.onBackPressed();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// An OK result from the search is passed on and this screen closes, so each screen in the
		// 6789 chain closes in turn.
		if(requestCode == 6789)
	    {
	         if(resultCode == Activity.RESULT_OK)
	         {
	        	 setResult(Activity.RESULT_OK);
	        	 finish();
	         }
	    }
	}
}
