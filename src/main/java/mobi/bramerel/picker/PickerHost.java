/*
 * Abstracts where PhotoPicker launches intents and gets its context and default callback.
 */
package mobi.bramerel.picker;

import android.content.Context;
import android.content.Intent;

interface PickerHost {
	PickerCallback getCallback();
	void startActivityForResult(Intent data, int requestCode);
	Context getContext();
}
