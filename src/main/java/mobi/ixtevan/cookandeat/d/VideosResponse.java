/*
 * Collects VideoRecipe objects from the "videos" array and records whether "lastPage" equals 1, so
 * callers can load pages until isLastPage returns true.
 */
package mobi.ixtevan.cookandeat.d;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.VideoRecipe;

public class VideosResponse extends BaseResponse{
	/**
	 * Appended to on every parse and never cleared, so one instance can gather videos across
	 * several pages.
	 */
	private ArrayList videos = new ArrayList();
	private int lastPage;
	
	@Override
	public void parseJson(JSONObject root){
		super.parseJson(root);
		
		JSONArray videosJson = root.optJSONArray("videos");
		
		try {
			for(int i = 0; i < videosJson.length(); i++) {
				videos.add(new VideoRecipe(videosJson.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
		// optInt gives 0 when "lastPage" is missing or not numeric, which counts as not last.
		lastPage = root.optInt("lastPage");
	}
	
	public ArrayList getVideos() {
		return videos;
	}
	
	/**
	 * For example, 1 gives true, while 0 or 3 give false.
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
