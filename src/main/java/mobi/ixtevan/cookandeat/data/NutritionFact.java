/*
 * Title and value pair read from one JSON object; unlike the item classes it has no id, and a
 * missing key leaves null.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

public class NutritionFact implements Serializable
{
	
	private String value;
	private String title;
	
	public NutritionFact(JSONObject jso) {

		value = jso.optString("value", null);
		title = jso.optString("title", null);
	}

	public String getValue() {
		return value;
	}

    public String getTitle() {
        return title;
    }

}
