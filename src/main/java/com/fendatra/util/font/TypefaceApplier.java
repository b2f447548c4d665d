/*
 * Walks a view tree depth-first and sets the typeface from a ViewTypefaceResolver on each TextView
 * leaf, including subclasses such as EditText. applyTo sends a root group to applyToChildren,
 * which recurses into nested groups and hands every non-group child to applyToView.
 */
package com.fendatra.util.font;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies typeface to TextViews and EditTextViews found in the tree structure starting from root view.
 */
public class TypefaceApplier {
	public static void applyTo(View view, ViewTypefaceResolver viewTypefaceResolver) {
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			applyToChildren(vg, viewTypefaceResolver);
		} else {
			applyToView(view, viewTypefaceResolver);
		}
	}

	private static void applyToChildren(ViewGroup vg, ViewTypefaceResolver viewTypefaceResolver) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			View v = vg.getChildAt(i);
			if (v instanceof ViewGroup) {
				applyToChildren((ViewGroup) v, viewTypefaceResolver);
			} else {
				applyToView(v, viewTypefaceResolver);
			}
		}
	}

	private static void applyToView(View v, ViewTypefaceResolver viewTypefaceResolver) {
		if (v == null) {
			return;
		} else if (v instanceof ViewGroup) {
			applyToChildren((ViewGroup) v, viewTypefaceResolver);
		} else {
			if (v != null) {
				// The resolver is asked for every non-group leaf, but only TextViews are changed,
				// and a null typeface leaves the view's current typeface in place.
				Typeface typeface = viewTypefaceResolver.resolve(v);
				if (v instanceof TextView) {
					TextView tv = (TextView) v;
					if (typeface != null) {
						tv.setTypeface(typeface);
					}
				}
			}
		}
	}
}
