package mobi.ixtevan.cookandeat;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.c;

/**
 * Only the overload that receives a Bitmap acts: it shows that bitmap in editableImage. The other
 * callbacks do nothing.
 */
class ProfileImageListener implements c {
    final ProfileActivity activity;

    ProfileImageListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        this.activity.editableImage.setImageBitmap(loadedImage);
    }

    @Override
    public void a(String imageuri, View view, com.b.a.b.a.a_2 failreason) {

    }

    @Override
    public void b(String imageuri, View view) {

    }
}
