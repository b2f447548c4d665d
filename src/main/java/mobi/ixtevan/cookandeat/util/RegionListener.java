/*
 * Callback for a region's new width, height, x and y.
 */
package mobi.ixtevan.cookandeat.util;

public interface RegionListener {
    public void onRegionChanged(int width, int height, int x, int y);
}
