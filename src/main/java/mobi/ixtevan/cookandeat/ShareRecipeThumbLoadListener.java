package mobi.ixtevan.cookandeat;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.a_2;
import com.b.a.b.a.c;

/**
 * This writes to the same pictureView as ShareRecipeImageLoadListener, so whichever load finishes
 * last sets the image.
 */
class ShareRecipeThumbLoadListener implements c
{

	ShareRecipeThumbLoadListener(ShareRecipeActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public void a(String s, View view)
	{
	}

	@Override
	public void a(String s, View view, Bitmap bitmap)
	{
		activity.pictureView.setImageBitmap(bitmap);
	}

	@Override
	public void a(String s, View view, a_2 failreason)
	{
	}

	@Override
	public void b(String s, View view)
	{
	}

	final ShareRecipeActivity activity;	
}
