/*
 * Caches one rated-recipe row's image, title, star container, favorite marker and cuisine flag
 * views for RatedRecipeAdapter.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

class RatedRecipeHolder {
  ImageViewLoading recipeImage;
  TextView recipeText;
  LinearLayout starsLayout;
  ImageView favoriteImage;
  ImageView typeImage;
}
