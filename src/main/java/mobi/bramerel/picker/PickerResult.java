/*
 * Outcome passed to PickerCallback. A cancel also sets failed, and requestCode holds a TYPE_
 * constant, or 0 for a cancel.
 */
package mobi.bramerel.picker;

/**
 * Result of a photo gathering operation
 * 
 */
public class PickerResult {
	PhotoPicker picker;

	boolean cancelled;
	boolean failed;
	boolean fromCamera;

	String path;
	int requestCode;

	Exception error;

	public boolean isFailed() {
		return failed;
	}

	public boolean isFromCamera() {
		return fromCamera;
	}

	public String getPath() {
		return path;
	}
}
