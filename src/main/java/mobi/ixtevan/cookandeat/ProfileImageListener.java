/*
 * Image-loading listener for ProfileActivity, built on Universal Image Loader. When a load
 * completes, it puts the bitmap into editableImage. Start, failure and cancellation are ignored,
 * so after a failed load the view keeps whatever it showed before.
 */
package mobi.ixtevan.cookandeat;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ProfileImageListener implements ImageLoadingListener {
    final ProfileActivity activity;

    ProfileImageListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.activity.editableImage.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageuri, View view, FailReason failreason) {

    }

    @Override
    public void onLoadingCancelled(String imageuri, View view) {

    }
}
