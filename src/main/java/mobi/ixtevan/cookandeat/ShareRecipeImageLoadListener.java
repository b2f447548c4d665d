package mobi.ixtevan.cookandeat;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.a_2;
import com.b.a.b.a.c;

/**
 * Only the callback that receives a Bitmap does anything: it puts the bitmap into the activity's
 * pictureView. The other callbacks are ignored.
 */
class ShareRecipeImageLoadListener implements c
{

	ShareRecipeImageLoadListener(ShareRecipeActivity activity)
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
