/*
 * Caches one video-recipe row's image, title, star container, favorite marker and cuisine flag
 * views.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

class RatedVideoRecipeHolder {
  ImageViewLoading recipeImage;
  TextView titleText;
  LinearLayout starsLayout;
  ImageView favoriteImage;
  ImageView typeImage;
}
