/*
 * Parcelable creator for ImageItem: createFromParcel rebuilds one item through its Parcel
 * constructor and newArray returns a typed ImageItem array of the given size.
 */
package mobi.ixtevan.cookandeat.data;

import android.os.Parcel;
import android.os.Parcelable;

class ImageItemCreator implements Parcelable.Creator {
    public ImageItem parseItem(Parcel parcel) { return new ImageItem(parcel); }
    public ImageItem[] newItemArray(int size) { return new ImageItem[size]; }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
    }
}
