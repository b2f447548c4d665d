package com.fendatra.util.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.a.c;

// Forwards all loading callbacks to the wrapped listener,
// always passing the ImageView as the View in all callbacks.
class ListenerForwarder implements c {
	/**
	 * May be null; every callback then does nothing.
	 */
	private final c listener;
	private final ImageView imageView;

	ListenerForwarder(c listener, ImageView imageView) {
		this.listener = listener;
		this.imageView = imageView;
	}

	/**
	 * The view argument is ignored in each callback and replaced by the stored imageView, so
	 * listeners always get the view that asked for the load.
	 */
	@Override
	public void a(String imageUri, View view) {
		if (listener != null) {
			listener.a(imageUri, imageView);
		}
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		if (listener != null) {
			listener.a(imageUri, imageView, loadedImage);
		}
	}

	@Override
	public void a(String imageUri, View view, com.b.a.b.a.a_2 failReason) {
		if (listener != null) {
			listener.a(imageUri, imageView, failReason);
		}
	}

	@Override
	public void b(String imageUri, View view) {
		if (listener != null) {
			listener.b(imageUri, imageView);
		}
	}
}
