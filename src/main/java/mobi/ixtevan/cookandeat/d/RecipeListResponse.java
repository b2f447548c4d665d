/*
 * Turns each object of the "recipes" array into a RatedRecipe, appending to a list held by the
 * instance, and keeps the "lastPage" number for paging.
 */
package mobi.ixtevan.cookandeat.d;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

public class RecipeListResponse extends BaseResponse{
	/**
	 * Appends across calls, so reusing one instance for several pages builds up one combined list.
	 */
	private ArrayList recipes = new ArrayList();
	private int lastPage;
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		
		JSONArray recipesJson = json.optJSONArray("recipes");
		
		try {
			for(int i = 0; i < recipesJson.length(); i++) {
				recipes.add(new RatedRecipe(recipesJson.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
		// Read after the loop, so a parse error in any recipe leaves lastPage at its previous
		// value.
		lastPage = json.optInt("lastPage");
	}
	
	public ArrayList getRecipes() {
		return recipes;
	}
	
	/**
	 * For example, lastPage 1 gives true, while 0 from a missing key gives false.
	 */
	public boolean isLastPage() {
		try {
			return lastPage == 1 ? true : false;
		} catch (Exception e) {
			return false;
		}
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
