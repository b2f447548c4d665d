/*
 * Reads the "followscount" string and turns each object of the "follows" array into a Follow,
 * appending the results to a list that persists on the instance.
 */
package mobi.ixtevan.cookandeat.d;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.Follow;

public class FollowsResponse extends BaseResponse{
	private String followsCount = "";
	private ArrayList follows = new ArrayList();
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		
		// This is read before the array check, so it is kept even when no follows are sent.
		followsCount = json.optString("followscount");
	
		JSONArray followJson = json.optJSONArray("follows");
		// A missing or empty "follows" array ends parsing here and leaves the list unchanged.
		if(followJson == null || followJson.length() <= 0) 
			return;
		try {
			for(int i = 0; i < followJson.length(); i++) {
				follows.add(new Follow(followJson.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
	}
	
	public ArrayList getFollows() {
		return follows;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
