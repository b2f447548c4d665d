/*
 * Receives start, result and finish notifications for an ApiRequest.
 */
package mobi.ixtevan.cookandeat.util;

public interface ResponseCallback {
	public void onStart();
	public void onResult(Object object);
	public void onFinish();
}
