/*
 * Receives the running total of bytes written, reported after each write.
 */
package mobi.ixtevan.cookandeat.util;

public interface ProgressListener {
    public void onProgress(long value);
}
