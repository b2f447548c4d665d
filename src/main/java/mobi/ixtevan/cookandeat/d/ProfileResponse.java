/*
 * Copies a member's profile from a successful response: name, image, email, gender, country, point
 * totals, follower counts and the follow flag are kept as strings, and the "myrecipes" and
 * "favoritesrecipes" arrays become two lists of RatedRecipe. Keys missing from the JSON leave
 * their fields as empty strings, because optString falls back to "".
 */
package mobi.ixtevan.cookandeat.d;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.RatedRecipe;

public class ProfileResponse extends BaseResponse{
	/**
	 * Kept as the raw string from "isFollowed" and turned into a boolean only in isFollowed.
	 */
	private String followed = "";
	private String firstName = "";
	private String lastName = "";
	private String image = "";
	private String totalEatPoints = "";
	private String totalCookPoints = "";
	private String monthlyEatPoints = "";
	private String monthlyCookPoints = "";
	
	private String email = "";
	private String gender = "";
	private String country = "";
	private String followingsNumber = "";
	private String followersNumber = "";
	/**
	 * Both lists are appended to on each parse and never cleared.
	 */
	private ArrayList recipes = new ArrayList();		
	private ArrayList favoriteRecipes = new ArrayList();		
	
	
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		
		firstName = json.optString("firstName");
		lastName = json.optString("lastName");
		image = json.optString("image");
		totalEatPoints = json.optString("totalEatPoints");
		totalCookPoints = json.optString("totalCookPoints");
		email = json.optString("email");
		gender = json.optString("gender");
		country = json.optString("country");
		// These two keys are all lower case on the wire, unlike the camel-case point keys below.
		followingsNumber = json.optString("followingsnumber");
		followersNumber = json.optString("followersnumber");
		monthlyEatPoints = json.optString("monthlyEatPoints");
		monthlyCookPoints = json.optString("monthlyCookPoints");
		followed	= json.optString("isFollowed");
		
		try {
			JSONArray myRecipesJson = json.optJSONArray("myrecipes");
			// A missing or empty array is skipped, leaving that list empty.
			if(myRecipesJson != null && myRecipesJson.length() > 0) 
				for(int i = 0; i < myRecipesJson.length(); i++) {
					recipes.add(new RatedRecipe(myRecipesJson.getJSONObject(i)));
				}
		
			// Favorites are parsed after own recipes, so an error in "myrecipes" stops parsing
			// before any favorite is added.
			JSONArray favoritesRecipesJson = json.optJSONArray("favoritesrecipes");
			if(favoritesRecipesJson != null && favoritesRecipesJson.length() > 0) 
				for(int i = 0; i < favoritesRecipesJson.length(); i++) {
					favoriteRecipes.add(new RatedRecipe(favoritesRecipesJson.getJSONObject(i)));
				}
		} catch (JSONException e) {
			// readBody catches this and replaces it with a RuntimeException.
			throw sneakyThrow(e);
		}
		
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public String getImage() {
		return image;
	}
	
	public String getTotalEatPoints() {
		return totalEatPoints;
	}
	
	public String getTotalCookPoints() {
		return totalCookPoints;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getGender() {
		return gender;
	}

	public String getMonthlyCookPoints() {
		return monthlyCookPoints;
	}

	public String getMonthlyEatPoints() {
		return monthlyEatPoints;
	}

	public String getCountry() {
		return country;
	}

	public String getFollowingsNumber() {
		return followingsNumber;
	}

	public String getFollowersNumber() {
		return followersNumber;
	}

	/**
	 * True only when "isFollowed" was "true" in any case; an empty or missing value gives false.
	 */
	public boolean isFollowed() {
		return followed.equalsIgnoreCase("true");
	}

	public ArrayList getRecipes() {
		return recipes;
	}

	public ArrayList getFavoriteRecipes() {
		return favoriteRecipes;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
