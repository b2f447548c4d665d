package com.fendatra.util.font;

import android.graphics.Typeface;
import android.view.View;

/**
 * Resolves Typeface object for a particular View.
 *
 */
public interface ViewTypefaceResolver {
	/**
	 * A null return leaves the view's current typeface unchanged when applied.
	 */
	Typeface resolve(View v);
}
