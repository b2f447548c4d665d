package com.fendatra.util.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.a.c;
import com.b.a.b.c_2;

/**
 * ImageView that loads image from remote asset. Image URL can be updated and
 * the loaded image gets updated with ImageLoader. The caveat is that it can
 * only load one image at a time
 * 
 * 
 */
public class ImageViewLoading extends ImageView implements c {
	c_2 displayOptions = null;
	private c listener;
	String url = null;

	public ImageViewLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ImageViewLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageViewLoading(Context context) {
		super(context);
		init();
	}

	private void init() {

	}

	/**
	 * url is cleared first so the next loadImage always starts a new load; the shown image is then
	 * blanked.
	 */
	public void cancelLoading() {
		this.url = null;
		ImageLoaderUtil.getImageLoader(getContext()).a(this);
		setImageBitmap(null);
	}

	/**
	 * Each callback is relayed to the listener from setListener; with none set, nothing happens.
	 */
	@Override
	public void a(String imageUri, View view) {
		if (listener != null) {
			listener.a(imageUri, view);
		}
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (listener != null) {
			listener.a(imageUri, view, loadedImage);
		}
	}

	@Override
	public void a(String imageUri, View view, com.b.a.b.a.a_2 failReason) {
		if (listener != null) {
			listener.a(imageUri, view, failReason);
		}
	}

	public boolean loadImage(String imageUrl) {
		return loadImage(imageUrl, true);
	}

	/**
	 * With checkSame, a non-null URL equal to the current one is skipped and false returned; a
	 * null URL always reloads. url is set only after cancelLoading, which clears it.
	 */
	public boolean loadImage(String imageUrl, boolean checkSame) {
		if (!checkSame||url == null || imageUrl == null || !imageUrl.equals(url)) {
			cancelLoading();
			ImageLoaderUtil.loadImage(imageUrl, this, displayOptions, this);
			url = imageUrl;
			return true;
		}
		return false;
	}

	@Override
	public void b(String imageUri, View view) {
		if (listener != null) {
			listener.b(imageUri, view);
		}
	}

	public String getUrl() {
		return url;
	}

	public void setDisplayOptions(c_2 displayOptions) {
		this.displayOptions = displayOptions;
	}

	public void setListener(c listener) {
		this.listener = listener;
	}
}
