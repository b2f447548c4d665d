/*
 * Wraps the activity in a PickerHost and builds a PhotoPicker with the saved bundle. A null
 * callback falls back to the host's, which is the activity cast to PickerCallback. A null factory
 * makes PhotoPicker use its default.
 */
package mobi.bramerel.picker;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Builder class for PhotoPicker
 * 
 */
public class PhotoPickerBuilder {

	private PickerCallback callback;

	private ImageFileFactory fileFactory;

	private PickerListener listener;

	private PickerHost host;

	private Bundle bundle;

	public PhotoPickerBuilder(FragmentActivity activity, Bundle savedInstanceState) {
		host = PickerHostFactory.create(activity);
		this.bundle = savedInstanceState;
	}

	public PhotoPicker build() {
		if (callback == null) {
			this.callback = host.getCallback();
		}
		return new PhotoPicker(bundle, host, callback,
				fileFactory,listener);
	}

}
