/*
 * Named group of category items, built either from JSON with a nested "categories" array or empty
 * through create and then filled with addCategory.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryGroup extends BaseItem implements Serializable
{
    ArrayList categories = new ArrayList();

    public CategoryGroup(JSONObject jso) {
        super(jso);

        // If the array is absent or an entry is not an object, it is skipped, so a group without a
        // categories key starts with an empty list.
        JSONArray ja = jso.optJSONArray("categories");
        if (ja != null) {
            for (int i=0; i<ja.length(); i++) {
                JSONObject jo = ja.optJSONObject(i);
                if (jo != null) {
                    categories.add(new SimpleItem(jo));
                }
            }
        }
    }

    public static CategoryGroup create(String id, String title) {
        JSONObject emptyJson = new JSONObject();
        // Empty JSON leaves id and title null until the next lines set them.
        CategoryGroup group =  new CategoryGroup(emptyJson);
        group.id = id;
        group.title = title;
        return group;
    }

    public void addCategory(SimpleItem category) {
        categories.add(category);
    }

    public ArrayList getCategories() {
        return categories;
    }

}
