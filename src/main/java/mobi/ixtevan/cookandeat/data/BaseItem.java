/*
 * Holds id, title and image copied once from a JSON object; a missing key leaves its field null,
 * and subclasses may overwrite id and title.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseItem implements Serializable {

	protected String id;
	protected String title;
	private String image;

	public BaseItem(JSONObject jso) {
		id = jso.optString("id", null);
		title = jso.optString("title", null);
		image = jso.optString("image", null);
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}
}
