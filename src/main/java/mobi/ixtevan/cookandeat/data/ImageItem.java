/*
 * Parcelable with no state. The Parcel constructor reads nothing and writeToParcel writes nothing,
 * so an instance adds no fields to a Parcel.
 */
package mobi.ixtevan.cookandeat.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable that ImageItemCreator builds. It carries no fields of its own.
 */
public class ImageItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ImageItemCreator();

    ImageItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
