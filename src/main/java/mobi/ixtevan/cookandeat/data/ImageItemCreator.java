package mobi.ixtevan.cookandeat.data;

import android.os.Parcel;
import android.os.Parcelable;

class ImageItemCreator implements Parcelable.Creator {
    public ImageItem parseItem(Parcel p) { return new ImageItem(p); }
    public ImageItem[] newItemArray(int size) { return new ImageItem[size]; }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseItem(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Returns an ImageItem array, so the result can be cast to ImageItem[].
        return newItemArray(i);
    }
}
