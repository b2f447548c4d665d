/*
 * Full recipe view extending the rated summary: the parent constructors fill id, title, image,
 * rating, favorite flag and cuisine, then this constructor adds text fields, three lists and two
 * boolean flags. Directions and ingredients become lists of plain strings taken from nested
 * objects, while nutrition facts become NutritionFact objects. Getters return the stored values
 * and the lists themselves, so changes to a returned list show in the recipe.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecipeDetail extends RatedRecipe implements Serializable
{
	/**
	 * These empty defaults hold only until the constructor body, which assigns every one of these
	 * fields again.
	 */
	private String categoryId ="";
	private String description ="";
	private ArrayList directions;
	private String hasRated ="";

	private ArrayList ingredients;
	private ArrayList nutritionFacts;
	
	private String preparationTime ="";
	private String servers ="";
	private String shareImage ="";
	private String shareText ="";
	private String shareTitle ="";
	private String sharingDescription ="";
	private String sharingURL ="";
	private String totalTime ="";
	private String userId ="";
	private String video ="";
	private boolean byExpert;
	private boolean isYou;
	private String userImage ="";
	private String expertImage ="";
	private String userName ="";
	

	/**
	 * Konstruktor mit Übergabe der Daten in JSON
	 */
	public RecipeDetail(JSONObject jso) 
	{
		super(jso);

        categoryId = jso.optString("categoryId");
        description = jso.optString("description");
        directions = new ArrayList();
        // Each element must be an object with a "direction" key; for [{"direction":"Boil"}, "x",
        // {}] only "Boil" is kept.
        JSONArray ja = jso.optJSONArray("directions");
        if (ja != null) {
            for (int i=0; i<ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                if (jo != null) {
                    String direction = jo.optString("direction", null);
                    if (direction != null) {
                        directions.add(direction);
                    }
                }
            }
        }
        hasRated = jso.optString("hasRated");
        ingredients = new ArrayList();
        // The same array variable is reused; ingredients follow the direction rule with the
        // "ingredient" key.
        ja = jso.optJSONArray("ingredients");
        if (ja != null) {
            for (int i=0; i<ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                if (jo != null) {
                    String ingredient = jo.optString("ingredient", null);
                    if (ingredient != null) {
                        ingredients.add(ingredient);
                    }
                }
            }
        }
        // Unlike the string lists, each nutrition entry keeps both title and value as a
        // NutritionFact.
        nutritionFacts = new ArrayList();
        ja = jso.optJSONArray("nutritionFacts");
        if (ja != null) {
            for (int i=0; i<ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                if (jo != null) {
                    nutritionFacts.add(new NutritionFact(jo));
                }
            }
        }
        // The key is spelled "preperationTime"; JSON carrying a key spelled like the field name
        // would leave this field empty.
        preparationTime = jso.optString("preperationTime");
        servers = jso.optString("servers");
        shareImage = jso.optString("shareImage");
        shareText = jso.optString("shareText");
        shareTitle = jso.optString("shareTitle");
        sharingDescription = jso.optString("sharingDescription");
        sharingURL = jso.optString("sharingURL");
        totalTime = jso.optString("totalTime");
        userId = jso.optString("userId");
        video = jso.optString("video");
		userName = jso.optString("userName");
		userImage = jso.optString("userImage");
		expertImage = jso.optString("expertImage");
        // optBoolean gives false when the key is missing or its value cannot be read as a boolean.
        byExpert = jso.optBoolean("byExpert");
        isYou = jso.optBoolean("isYou");
	}

	
	/*
	 * Getter
	 */
	public String getDescription() {
		return description;
	}
	
	public ArrayList getDirections() {
		return directions;
	}

    public String getHasRated() {
        return hasRated;
    }

	public ArrayList getIngredients() {
		return ingredients;
	}

    public ArrayList getNutritionFacts() {
        return nutritionFacts;
    }

	public String getPreparationTime() {
		return preparationTime;
	}

	public String getSharingURL() {
		return sharingURL;
	}

	public String getUserId() {
		return userId;
	}

	public String getVideo() {
		return video;
	}
	
	public String getUserName() {
		return userName;
	}
	
}
