/*
 * Does the same as ShareRecipeImageLoadListener. A loaded bitmap is written to the activity's
 * pictureView rather than the passed view, while start, failure and cancellation do nothing.
 */
package mobi.ixtevan.cookandeat;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

class ShareRecipeThumbLoadListener implements ImageLoadingListener
{

	ShareRecipeThumbLoadListener(ShareRecipeActivity activity)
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
		// The passed view is ignored, so this sets the same pictureView as the full image
		// listener.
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
