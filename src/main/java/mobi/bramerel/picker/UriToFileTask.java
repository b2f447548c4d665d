/*
 * AsyncTask that copies the content behind the first URI into a new file from the factory and
 * returns its absolute path, or null. Subclasses report the result. A caught failure is kept in
 * exception, and any partly written file is deleted.
 */
package mobi.bramerel.picker;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

class UriToFileTask extends AsyncTask {
	ImageFileFactory fileFactory;
	Context context;
	/**
	 * Read by subclasses after a null result to report the cause. It stays null when no URI was
	 * given.
	 */
	Exception exception;

	public UriToFileTask(Context context, ImageFileFactory fileFactory) {
		this.context = context;
		this.fileFactory = fileFactory;
	}

	protected String copyToFile(Uri... uris) {
		// Only the first URI is copied. An empty or null array returns null without an error.
		if (uris == null || uris.length == 0) {
			return null;
		}
		Uri uri = uris[0];
		File file = null;
		try {
			file = fileFactory.createImageFile();
			try (InputStream in = context.getContentResolver().openInputStream(uri);
					OutputStream out = new FileOutputStream(file)) {
				int length;
				byte[] buffer = new byte[1024];
				// Copies in 1 KB chunks until read returns -1. Both streams are closed before the
				// path is returned.
				while ((length = in.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			this.exception = e;
			if (file != null) {
				try {
					file.delete();
				} catch (Exception ignored) {

				}
			}
			return null;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return copyToFile((Uri[]) params);
	}
}
