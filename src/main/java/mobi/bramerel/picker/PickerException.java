/*
 * Checked error for preparing the output file, optionally wrapping the underlying exception as its
 * cause.
 */
package mobi.bramerel.picker;

public class PickerException extends Exception {

	public PickerException(Exception e) {
		super(e);
	}

	public PickerException() {

	}

}
