package com.fendatra.util.ui;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.b.a.c;
import com.b.a.b.c_2;
import com.b.a.b.g;

public class ImageLoaderUtil {
	public static g getImageLoader(Context context) {
		return g.a();
	}

	/**
	 * The listener is wrapped so every callback reports imageView as its view.
	 */
	public static void loadImage(String uri, ImageView imageView, c_2 displayOptions,
			c l) {
		g.a().a(uri, imageView, displayOptions,
				new ListenerForwarder(l, imageView));
	}

}
