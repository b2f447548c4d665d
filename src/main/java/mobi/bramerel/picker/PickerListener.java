/*
 * Start and finish hooks around the background copy of a picked item.
 */
package mobi.bramerel.picker;

public interface PickerListener {
	void onPickStart();

	void onPickFinish();
}
