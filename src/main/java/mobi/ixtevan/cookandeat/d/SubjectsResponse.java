package mobi.ixtevan.cookandeat.d;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.ForumSubject;

/**
 * Each entry of "subjects" is parsed as a ForumSubject, in the order sent.
 */
public class SubjectsResponse extends BaseResponse{
	private ArrayList subjects = new ArrayList();
		
	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		
		// Expects "subjects" to be present; optJSONArray returns null when it is absent.
		JSONArray subjectsJson = json.optJSONArray("subjects");
		
		try {
			for(int i = 0; i < subjectsJson.length(); i++) {
				subjects.add(new ForumSubject(subjectsJson.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
	}
	
	public ArrayList getSubjects() {
		return subjects;
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
