/*
 * Callback taking an int id and a String of data.
 */
package mobi.ixtevan.cookandeat.util;

public interface StatusCallback {
    public void onStatus(int id, String data);
}
