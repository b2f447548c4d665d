/*
 * Supplies the file that a captured or picked media item is written to.
 */
package mobi.bramerel.picker;

import java.io.File;

public interface ImageFileFactory {

	/**
	 * Failures surface as PickerException.
	 */
	public abstract File createImageFile() throws PickerException;

}
