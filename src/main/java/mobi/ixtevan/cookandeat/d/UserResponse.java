package mobi.ixtevan.cookandeat.d;

import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.RecipeDetail;

public class UserResponse extends BaseResponse{
		
	private RecipeDetail profile;
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		// The whole reply object is passed to RecipeDetail, not a nested key.
		profile = new RecipeDetail(json);
	}
	
	public RecipeDetail getProfile() {
		return profile;
	}
}
