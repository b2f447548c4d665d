/*
 * Parses each object of the "replies" array into an ExpertAnswer and stores the "lastPage" value,
 * so callers can page through replies until isLastPage returns true.
 */
package mobi.ixtevan.cookandeat.d;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.ExpertAnswer;

public class RepliesResponse extends BaseResponse{
	/**
	 * Replies from every response this instance handles are appended here in the order sent.
	 */
	private ArrayList replies = new ArrayList();
	private int lastPage;
	
	@Override
	public void parseJson(JSONObject root){
		super.parseJson(root);
		
		JSONArray repliesJson = root.optJSONArray("replies");
		
		try {
			for(int i = 0; i < repliesJson.length(); i++) {
				replies.add(new ExpertAnswer(repliesJson.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
		// optInt yields 0 when "lastPage" is missing, which isLastPage treats as not last.
		lastPage = root.optInt("lastPage");
	}
	
	public ArrayList getReplies() {
		return replies;
	}
	
	/**
	 * Only exactly 1 counts as the last page.
	 */
	public boolean isLastPage() {
		try {
			return lastPage == 1 ? true : false;
		} catch (Exception e) {
			return false;
		}
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
