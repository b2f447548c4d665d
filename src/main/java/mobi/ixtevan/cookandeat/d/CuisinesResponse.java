/*
 * Builds one CategoryGroup from each object in the "cuisines" array, in the order sent, and
 * exposes them as a list.
 */
package mobi.ixtevan.cookandeat.d;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.CategoryGroup;

public class CuisinesResponse extends BaseResponse{
	/**
	 * Entries accumulate across responses, because parseJson appends and nothing clears the list.
	 */
	private ArrayList cuisines = new ArrayList();
	
	@Override
	public void parseJson(JSONObject json){
		super.parseJson(json);
		
		JSONArray cuisineJson = json.optJSONArray("cuisines");
		
		try {
			for(int i = 0; i < cuisineJson.length(); i++) {
				cuisines.add(new CategoryGroup(cuisineJson.getJSONObject(i)));
			}
		} catch (JSONException e) {
			// readBody catches this and rethrows it as a plain RuntimeException.
			throw sneakyThrow(e);
		}
	}
	
	public ArrayList getCuisines() {
		return cuisines;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
