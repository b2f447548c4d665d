/*
 * Creates uniquely named .jpg files in the public Pictures/Uploads directory and creates that
 * directory when it is absent. Any failure is rethrown as a PickerException.
 */
package mobi.bramerel.picker;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class UploadImageFileFactory implements ImageFileFactory {

	private File getUploadsDirectory() {
		File f = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Uploads");
		if (!f.exists()) {
			f.mkdirs();
		}
		return f;
	}

	@Override
	public File createImageFile() throws PickerException {
		try {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			String imageFileName = "Upload_" + timeStamp;
			// createTempFile adds a unique part after the Upload_ timestamp prefix, so two calls
			// within the same second still get distinct files.
			return File.createTempFile(imageFileName, ".jpg",
					getUploadsDirectory());
		} catch (Exception e) {
			throw new PickerException(e);
		}
	}

}
