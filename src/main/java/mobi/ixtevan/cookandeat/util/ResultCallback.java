/*
 * RecipeUploader calls this with id 0 and the response body, or with 1 and "ERROR".
 */
package mobi.ixtevan.cookandeat.util;

public interface ResultCallback {
    public void onResult(int id, String data);
}
