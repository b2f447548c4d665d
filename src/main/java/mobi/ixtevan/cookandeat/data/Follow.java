/*
 * Builds one follow-list entry. BaseItem's constructor reads its fields from the JSON first, then
 * name and country come from the same object, and getImageUrl just returns getImage.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One followed or following user. Name and country are "" when absent; the avatar is BaseItem's
 * "image".
 */
public class Follow extends BaseItem implements Serializable {

	private String name;
	private String country;

	public Follow(JSONObject jso) {
		super(jso);
		name = jso.optString("name");
		country = jso.optString("country");
	}

	public String getName() {
		return name;
	}

	public String getCountry() {
		return country;
	}

	public String getImageUrl() {
		return getImage();
	}
}
