/*
 * Starts camera capture or a content pick for images or videos through a PickerHost and turns
 * activity results into PickerResult callbacks. captureAs and pickAs set mediaType, launch the
 * matching intent with one of four request codes (112 image pick, 113 image capture, 114 video
 * pick, 115 video capture) and mark the picker pending. The host must forward its onActivityResult
 * here. A capture reports the file prepared before launch, while a pick passes the returned URI to
 * an ImagePickTask or VideoPickTask to copy it. saveState and the Bundle constructor carry the id,
 * path, pending flag and id counter across recreation.
 */
package mobi.bramerel.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The actual service class that communicates with the host page.
 * 
 */
public class PhotoPicker {
	/**
	 * Keys are prefixed with the class name. saveState writes them and the constructor reads them
	 * back.
	 */
	private static final String countKey = PhotoPicker.class.getName() + "count";
	private static final String identifierKey = PhotoPicker.class.getName()+"mIdentifier";
	private static final String currentPhotoPathKey = PhotoPicker.class.getName() + "mCurrentPhotoPath";
	private static final String pendingKey = PhotoPicker.class.getName() + "mPending";
	/**
	 * Registry of pickers by identifier, held weakly so it keeps no picker or host alive; a
	 * restored picker replaces the entry under its saved id.
	 */
	private static SparseArray pendingPickers = new SparseArray();

	/**
	 * Highest identifier issued so far. A restored count raises it, so fresh pickers never reuse a
	 * saved id.
	 */
	private static int nextId = 0;
	/**
	 * Set before the camera launches, because the capture result is reported from this field. A
	 * successful pick copy overwrites it with the copied file's path.
	 */
	String currentPhotoPath;
	private int identifier;
	/**
	 * Set by each start method and restored from state. onActivityResult does nothing and returns
	 * false while it is false.
	 */
	private boolean pending;
	private ImageFileFactory fileFactory;
	PickerCallback callback;
	PickerListener listener;
	private PickerHost host;
	/**
	 * Must be TYPE_IMAGE or TYPE_VIDEO. Any other value, including the initial 0, makes
	 * startCapture and startPick do nothing. It is not part of the saved state.
	 */
	private int mediaType;
	/**
	 * These constants are also used as PickerResult.requestCode, separate from the activity
	 * request codes.
	 */
	public static int TYPE_IMAGE = 1;
	public static int TYPE_VIDEO = 2;

	PhotoPicker(Bundle savedState, PickerHost host, PickerCallback callback,
			ImageFileFactory fileFactory, PickerListener listener) {
		this.host = host;
		this.callback = callback;
		this.fileFactory = fileFactory;
		// Without a factory, files go to the public Pictures/Uploads directory.
		if (this.fileFactory == null) {
			this.fileFactory = new UploadImageFileFactory();
		}
		// For example, with a saved count of 5 and nextId at 2, nextId rises to 5, so the next
		// fresh picker gets 6. The restored id replaces that id's registry entry.
		if (savedState != null) {
			int savedNextId = savedState.getInt(countKey, 0);
			if (savedNextId > nextId) {
				nextId = savedNextId;
			}
			this.identifier = savedState.getInt(identifierKey, 0);
			this.currentPhotoPath = savedState.getString(currentPhotoPathKey, null);
			this.pending = savedState.getBoolean(pendingKey, false);
		} else {
			this.identifier = ++nextId;
			this.currentPhotoPath = null;
			this.pending = false;
		}
		this.listener = listener;
		pendingPickers.put(this.identifier, new WeakReference(this));
	}

	public void startCapture() {
		if (mediaType == TYPE_IMAGE) {
			try {
				Intent takePictureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes to the EXTRA_OUTPUT file, and onActivityResult reports
				// currentPhotoPath instead of reading the result intent.
				File file = fileFactory.createImageFile();
				currentPhotoPath = file.getAbsolutePath();
				takePictureIntent
						.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				pending = true;
				// request code for image capture
				host.startActivityForResult(takePictureIntent, 113);
			} catch (PickerException e) {
				// If file creation fails, failed is reported at once and pending stays unchanged.
				// A failure at launch reports the same way but leaves pending true.
				PickerResult result = new PickerResult();
				result.picker = PhotoPicker.this;
				result.cancelled = false;
				result.failed = true;
				result.path = null;
				result.requestCode = mediaType;
				result.error = e;
				this.callback.onPickResult(result);
			} catch (Exception e) {
				PickerResult result = new PickerResult();
				result.picker = PhotoPicker.this;
				result.cancelled = false;
				result.failed = true;
				result.path = null;
				result.error = e;
				result.requestCode = mediaType;
				this.callback.onPickResult(result);
			}
		} else if (mediaType == TYPE_VIDEO) {
			try {
				Intent takeVideoIntent = new Intent(
						MediaStore.ACTION_VIDEO_CAPTURE);
				// Quality 0 asks the camera for low-quality video.
				takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				// Video capture uses the same factory method, so the default factory gives it a
				// .jpg-named file.
				File file = fileFactory.createImageFile();
				currentPhotoPath = file.getAbsolutePath();
				takeVideoIntent
						.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				pending = true;
				// request code for video capture
				host.startActivityForResult(takeVideoIntent, 115);
			} catch (PickerException e) {
				PickerResult result = new PickerResult();
				result.picker = PhotoPicker.this;
				result.cancelled = false;
				result.failed = true;
				result.path = null;
				result.error = e;
				result.requestCode = mediaType;
				this.callback.onPickResult(result);
			} catch (Exception e) {
				PickerResult result = new PickerResult();
				result.picker = PhotoPicker.this;
				result.cancelled = false;
				result.failed = true;
				result.path = null;
				result.error = e;
				result.requestCode = mediaType;
				this.callback.onPickResult(result);
			}
		}
	}

	/**
	 * The host should call this from onSaveInstanceState and pass the same bundle back to the
	 * builder. Otherwise a recreated picker is not pending and ignores the returning result.
	 */
	public void saveState(Bundle bundle) {
		bundle.putString(currentPhotoPathKey, currentPhotoPath);
		bundle.putInt(countKey, nextId);
		bundle.putInt(identifierKey, identifier);
		bundle.putBoolean(pendingKey, pending);
	}

	public void captureAs(int media) {
		this.mediaType = media;
		startCapture();
	}

	/**
	 * Returns true only for the four picker request codes while pending, so the host can tell the
	 * result was handled here.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
		boolean ret = false;
		if (!this.pending) {
			return ret;
		}
		// A cancel of one of the four picker requests is reported here with failed also true and
		// requestCode left at 0; the switch below adds nothing for a non-OK code.
		if (resultCode == Activity.RESULT_CANCELED && requestCode >= 112 && requestCode <= 115) {
			PickerResult result = new PickerResult();
			result.picker = PhotoPicker.this;
			result.cancelled = true;
			result.failed = true;
			result.path = null;
			this.callback.onPickResult(result);
		}
		// For a non-OK resultCode, each case only marks the result handled, and no PickerResult
		// beyond the cancel above is sent.
		switch (requestCode) {
		case 113: // image capture
			ret = true;
			switch (resultCode) {
			case Activity.RESULT_OK:
				PickerResult pickerResult = new PickerResult();
				pickerResult.picker = PhotoPicker.this;
				pickerResult.cancelled = false;
				pickerResult.failed = false;
				// Reports the path stored at launch, without checking that the camera actually
				// wrote the file.
				pickerResult.path = currentPhotoPath;
				pickerResult.error = null;
				pickerResult.requestCode = TYPE_IMAGE;
				pickerResult.fromCamera = true;
				this.callback.onPickResult(pickerResult);
			}

			break;
		case 115: // video capture
			ret = true;
			switch (resultCode) {
			case Activity.RESULT_OK:
				PickerResult pickerResult = new PickerResult();
				pickerResult.picker = PhotoPicker.this;
				pickerResult.cancelled = false;
				pickerResult.failed = false;
				pickerResult.path = currentPhotoPath;
				pickerResult.error = null;
				pickerResult.requestCode = TYPE_VIDEO;
				pickerResult.fromCamera = true;
				this.callback.onPickResult(pickerResult);
			}

			break;
		case 112: // image pick
			ret = true;
			switch (resultCode) {
			case Activity.RESULT_OK:
				// The copy runs off the main thread, and its PickerResult arrives later from the
				// task.
				Uri uri = intent.getData();
				new ImagePickTask(this, host.getContext(), fileFactory)
						.execute(new Uri[] { uri });

				break;
			}
			break;
		case 114: // video pick
			ret = true;
			switch (resultCode) {
			case Activity.RESULT_OK:
				Uri uri = intent.getData();
				new VideoPickTask(this, host.getContext(), fileFactory)
						.execute(new Uri[] { uri });

				break;
			}
			break;
		}
		return ret;
	}

	/**
	 * Opens a content chooser filtered by MIME type. No file is prepared here, because the task
	 * creates one when the copy runs.
	 */
	public void startPick() {
		if (mediaType == TYPE_IMAGE) {
			try {
				Intent getImageIntent = new Intent();
				getImageIntent.setAction(Intent.ACTION_GET_CONTENT);
				getImageIntent.setType("image/*");
				pending = true;
				// request code for image pick
				host.startActivityForResult(getImageIntent, 112);

			} catch (Exception e) {
				PickerResult result = new PickerResult();
				result.picker = PhotoPicker.this;
				result.cancelled = false;
				result.failed = true;
				result.path = null;
				result.requestCode = mediaType;
				result.error = e;
				this.callback.onPickResult(result);
			}
		} else if (mediaType == TYPE_VIDEO) {
			try {
				Intent getVideoIntent = new Intent();
				getVideoIntent.setAction(Intent.ACTION_GET_CONTENT);
				getVideoIntent.setType("video/*");
				pending = true;
				// request code for video pick
				host.startActivityForResult(getVideoIntent, 114);

			} catch (Exception e) {
				PickerResult result = new PickerResult();
				result.picker = PhotoPicker.this;
				result.cancelled = false;
				result.failed = true;
				result.path = null;
				result.requestCode = mediaType;
				result.error = e;
				this.callback.onPickResult(result);
			}
		}

	}

	/**
	 * mediaType stays set after the call and decides the type of the next start.
	 */
	public void pickAs(int media) {
		this.mediaType = media;
		startPick();
	}
}
