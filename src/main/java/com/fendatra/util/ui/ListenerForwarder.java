/*
 * Adapts a possibly null ImageLoadingListener for ImageLoaderUtil.loadImage and keeps the target
 * ImageView it was built with. When no listener is given, every callback does nothing, so callers
 * need not supply one.
 */
package com.fendatra.util.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

// Forwards all loading callbacks to the wrapped listener,
// always passing the ImageView as the View in all callbacks.
class ListenerForwarder implements ImageLoadingListener {
	private final ImageLoadingListener listener;
	/**
	 * Fixed at construction, so every callback from one load names the same view, whatever view
	 * argument the loader passes in.
	 */
	private final ImageView imageView;

	ListenerForwarder(ImageLoadingListener listener, ImageView imageView) {
		this.listener = listener;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Each callback checks for null on its own. The URI, bitmap and fail reason pass through
		// unchanged.
		if (listener != null) {
			listener.onLoadingStarted(imageUri, imageView);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (listener != null) {
			listener.onLoadingComplete(imageUri, imageView, loadedImage);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (listener != null) {
			listener.onLoadingFailed(imageUri, imageView, failReason);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (listener != null) {
			listener.onLoadingCancelled(imageUri, imageView);
		}
	}
}
