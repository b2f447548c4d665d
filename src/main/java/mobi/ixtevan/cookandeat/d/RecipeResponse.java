/*
 * Reply wrapper for one recipe. After the base fields are parsed, the same JSON object is handed
 * to RecipeDetail, and getRecipe returns the result.
 */
package mobi.ixtevan.cookandeat.d;

import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.RecipeDetail;

public class RecipeResponse extends BaseResponse{
		
	private RecipeDetail recipe;
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		// The whole reply object is passed to RecipeDetail, not a nested key.
		recipe = new RecipeDetail(json);
	}
	
	public RecipeDetail getRecipe() {
		return recipe;
	}
}
