/*
 * Copies a picked image URI into a local file in the background and reports the outcome to its
 * PhotoPicker. onPreExecute fires the listener's start hook, and UriToFileTask's doInBackground
 * performs the copy. onPostExecute then passes the path to handleResult, which fires the finish
 * hook, records the path on the picker and sends a success or failure PickerResult tagged
 * TYPE_IMAGE.
 */
package mobi.bramerel.picker;

import android.content.Context;

class ImagePickTask extends UriToFileTask {
	

	final PhotoPicker picker;

	ImagePickTask(PhotoPicker picker, Context context,
			ImageFileFactory fileFactory) {
		super(context, fileFactory);
		this.picker = picker;
	}

	/**
	 * A null result keeps any earlier currentPhotoPath but is reported as a failure; only a copied
	 * path is reported as a success.
	 */
	protected void handleResult(String result) {
		// The finish hook fires before the callback, on both success and failure.
		super.onPostExecute(result);
		if (picker.listener != null) {
			picker.listener.onPickFinish();
		}
		if(result!=null){
			picker.currentPhotoPath = result;
		}
		
		if (result != null) {
			PickerResult pickerResult = new PickerResult();
			pickerResult.picker = picker;
			pickerResult.failed = false;
			pickerResult.cancelled=false;
			pickerResult.path = picker.currentPhotoPath;
			pickerResult.error = null;
			pickerResult.fromCamera = false;
			pickerResult.requestCode = PhotoPicker.TYPE_IMAGE;
			picker.callback.onPickResult(pickerResult);
		}else{
			PickerResult pickerResult = new PickerResult();
			pickerResult.picker = picker;
			pickerResult.failed = true;
			pickerResult.cancelled=false;
			pickerResult.path = null;
			// Uses the exception the copy caught, or a generic one when there is none.
			pickerResult.error = this.exception!=null?this.exception:new Exception("Unable to extract selected image.");
			pickerResult.requestCode = PhotoPicker.TYPE_IMAGE;
			picker.callback.onPickResult(pickerResult);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		if (picker.listener != null) {
			picker.listener.onPickStart();
		}
	}
}
