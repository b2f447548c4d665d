/*
 * PickerHost backed by a FragmentActivity: intents and the context go straight to the activity.
 * getCallback casts the activity, so it must implement PickerCallback or a ClassCastException
 * results.
 */
package mobi.bramerel.picker;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

class ActivityPickerHost implements PickerHost {

	private final FragmentActivity activity;

	ActivityPickerHost(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public PickerCallback getCallback() {
		return (PickerCallback) this.activity;
	}

	@Override
	public void startActivityForResult(Intent data, int requestCode) {
		this.activity.startActivityForResult(data, requestCode);
	}

	@Override
	public Context getContext() {
		return this.activity;
	}

}
