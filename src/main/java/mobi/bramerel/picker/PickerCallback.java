package mobi.bramerel.picker;

/**
 * Interface to hook into PhotoPicker service.
 *
 */
public interface PickerCallback {
	/**
	 * Also receives failures and cancellations; check isFailed before using the path.
	 */
	public void onPickResult(PickerResult result);
}
