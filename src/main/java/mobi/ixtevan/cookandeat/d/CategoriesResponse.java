/*
 * Adds each entry of the response's "categories" array as a SimpleItem to a CategoryGroup supplied
 * by the caller, so the result lands in that group rather than in a new one.
 */
package mobi.ixtevan.cookandeat.d;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.data.SimpleItem;

public class CategoriesResponse extends BaseResponse{

	private CategoryGroup cuisine;

	/**
	 * The group is changed in place by parseJson, and getCuisine returns the same instance.
	 */
	public CategoriesResponse(CategoryGroup cuisine) {
		this.cuisine = cuisine;
	}
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		
		JSONArray catJson = json.optJSONArray("categories");
		
		try {
			for(int i = 0; i < catJson.length(); i++) {
				cuisine.addCategory(new SimpleItem(catJson.getJSONObject(i)));
			}
		} catch (JSONException e) {
			// The rethrown JSONException is still caught by readBody and replaced there by a
			// RuntimeException.
			throw sneakyThrow(e);
		}
	}
	
	public CategoryGroup getCuisine() {
		return cuisine;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the checked exception is thrown unchanged while
		// the compiler treats it as unchecked.
		throw (T) thrown;
	}
	
}
