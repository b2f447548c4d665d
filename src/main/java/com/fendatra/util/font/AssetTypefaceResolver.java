/*
 * Loads one Typeface from the asset path held in the "com.fendatra.font" setting and returns that
 * same Typeface for every view. getInstance builds the single instance lazily, so the setting and
 * asset are read only on the first call.
 */
package com.fendatra.util.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.fendatra.app.SettingsReader;

/**
 * Resolves Typeface by loading the asset named by the "com.fendatra.font" setting and using it
 * for all the views.
 *
 */
public class AssetTypefaceResolver implements ViewTypefaceResolver {
	private static AssetTypefaceResolver instance = null;
	private Typeface typeface = null;

	public static AssetTypefaceResolver getInstance(Context context) {
		if (instance == null) {
			instance = new AssetTypefaceResolver(context);
		}
		return instance;
	}

	/**
	 * A missing setting or any load failure leaves typeface null, and callers then skip styling.
	 */
	private AssetTypefaceResolver(Context context) {
		try {
			String typefaceAsset = SettingsReader.getString(context, "com.fendatra.font", null);
			if (typefaceAsset != null) {
				typeface = Typeface.createFromAsset(context.getAssets(), typefaceAsset);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Typeface resolve(View v) {
		return typeface;
	}

}
