/*
 * ImageView that remembers the URL it was last asked to show and reloads through ImageLoaderUtil
 * only when that URL changes. It passes itself as the loader's listener, so each loader callback
 * reaches an onLoading method here and is relayed to the optional listener from setListener.
 * Display options and the listener must be set before loadImage to apply to that load.
 */
package com.fendatra.util.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * ImageView that loads image from remote asset. Image URL can be updated and
 * the loaded image gets updated with ImageLoader. The caveat is that it can
 * only load one image at a time
 * 
 * 
 */
public class ImageViewLoading extends ImageView implements ImageLoadingListener {
	DisplayImageOptions displayOptions = null;
	private ImageLoadingListener listener;
	/**
	 * Null before any load and after cancelLoading, and a null here makes the next loadImage
	 * always start.
	 */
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
	 * Clears url first so that a later request for the same address is not skipped. It then
	 * cancels this view's pending display task and blanks the image.
	 */
	public void cancelLoading() {
		this.url = null;
		ImageLoaderUtil.getImageLoader(getContext()).cancelDisplayTask(this);
		setImageBitmap(null);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (listener != null) {
			listener.onLoadingStarted(imageUri, view);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (listener != null) {
			listener.onLoadingComplete(imageUri, view, loadedImage);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (listener != null) {
			listener.onLoadingFailed(imageUri, view, failReason);
		}
	}

	public boolean loadImage(String imageUrl) {
		return loadImage(imageUrl, true);
	}

	public boolean loadImage(String imageUrl, boolean checkSame) {
		// Reloads when the check is off, no URL is tracked, the new URL is null, or it differs.
		// For example, loadImage("a") twice returns true and then false, while repeated null calls
		// reload each time.
		if (!checkSame||url == null || imageUrl == null || !imageUrl.equals(url)) {
			cancelLoading();
			ImageLoaderUtil.loadImage(imageUrl, this, displayOptions, this);
			// Assigned after cancelLoading, because that call resets url to null.
			url = imageUrl;
			return true;
		}
		return false;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (listener != null) {
			listener.onLoadingCancelled(imageUri, view);
		}
	}

	public String getUrl() {
		return url;
	}

	public void setDisplayOptions(DisplayImageOptions displayOptions) {
		this.displayOptions = displayOptions;
	}

	public void setListener(ImageLoadingListener listener) {
		this.listener = listener;
	}
}
