/*
 * Copies a picked video URI into a local file in the background and reports the outcome to its
 * PhotoPicker. The listener's start hook fires before the copy, and handleResult fires the finish
 * hook afterwards. handleResult then stores a copied path on the picker and sends a PickerResult
 * tagged TYPE_VIDEO, with failed set when the copy returned null.
 */
package mobi.bramerel.picker;

import android.content.Context;

class VideoPickTask extends UriToFileTask {
	

	final PhotoPicker picker;

	VideoPickTask(PhotoPicker picker, Context context,
			ImageFileFactory fileFactory) {
		super(context, fileFactory);
		this.picker = picker;
	}

	/**
	 * A null result keeps any earlier currentPhotoPath but sends a failure; only a copied path is
	 * reported as a success.
	 */
	protected void handleResult(String result) {
		// On either outcome, the finish hook runs before the callback.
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
			pickerResult.requestCode = PhotoPicker.TYPE_VIDEO;
			picker.callback.onPickResult(pickerResult);
		}else{
			PickerResult pickerResult = new PickerResult();
			pickerResult.picker = picker;
			pickerResult.failed = true;
			pickerResult.cancelled=false;
			pickerResult.path = null;
			// Prefers the exception caught during the copy, and falls back to a generic one.
			pickerResult.error = this.exception!=null?this.exception:new Exception("Unable to extract selected image.");
			pickerResult.requestCode = PhotoPicker.TYPE_VIDEO;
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
