/*
 * Image-loader callback that puts a successfully loaded bitmap into the activity's pictureView.
 * Start, failure and cancellation are ignored, so after a failure the view keeps whatever it
 * showed before.
 */
package mobi.ixtevan.cookandeat;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ShareRecipeImageLoadListener implements ImageLoadingListener
{

	ShareRecipeImageLoadListener(ShareRecipeActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void onLoadingStarted(String s, View view)
	{
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap)
	{
		// The URI and view arguments are unused; the bitmap always goes to pictureView.
		activity.pictureView.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failreason)
	{
	}

	@Override
	public void onLoadingCancelled(String s, View view)
	{
	}

	final ShareRecipeActivity activity;	
}
