/*
 * Wraps the shared ImageLoader. loadImage wraps the caller's listener in a ListenerForwarder, so
 * its callbacks always report the target ImageView.
 */
package com.fendatra.util.ui;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class ImageLoaderUtil {
	public static ImageLoader getImageLoader(Context context) {
		return ImageLoader.getInstance();
	}

	public static void loadImage(String uri, ImageView imageView, DisplayImageOptions displayOptions,
			ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, displayOptions,
				new ListenerForwarder(listener, imageView));
	}

}
