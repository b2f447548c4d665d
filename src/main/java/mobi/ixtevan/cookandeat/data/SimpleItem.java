/*
 * Plain item with only the base id, title and image, used for the categories inside a group.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

public class SimpleItem extends BaseItem implements Serializable {

	public SimpleItem(JSONObject jso) {
		super(jso);
	}

}
