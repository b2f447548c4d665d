/*
 * Wraps a FragmentActivity as the PickerHost that the builder uses.
 */
package mobi.bramerel.picker;

import android.support.v4.app.FragmentActivity;

public class PickerHostFactory {

	public static PickerHost create(FragmentActivity activity) {
		return new ActivityPickerHost(activity);
	}

}
