/*
 * Renders rated recipes as rows showing an image loaded through ImageViewLoading, a title in the
 * application's typeface, a cuisine flag, a favorite marker and a strip of star images. Fresh rows
 * inflate rated_recipe_item and cache their views in a RatedRecipeHolder tag. Every call refills
 * the row and clears and rebuilds its stars. The Context must be a FendatraBaseActivity whose
 * application is a CookAndEatApplication, because getView casts both to reach the typeface
 * resolver. ArrayAdapter's own item storage stays empty, since the count and items come from the
 * recipes list.
 */
package mobi.ixtevan.cookandeat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatra.util.font.TypefaceApplier;
import com.fendatra.util.font.ViewTypefaceResolver;
import com.fendatra.util.ui.ImageViewLoading;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.CookAndEatApplication;
import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.data.RatedRecipe;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class RatedRecipeAdapter extends ArrayAdapter {

  private Context context;
  private ArrayList recipes;

  public RatedRecipeAdapter(Context con, ArrayList items) {
    super(con, R.layout.rated_recipe_item);
    this.context = con;
    this.recipes = items;
  }

  // Maps a country code to its flag drawable, 0 when unknown.
  private int getFlagResource(String flag) {
    int retValue = 0;
    // Matching ignores case, so "LB" and "lb" both give the lb flag. A null code throws
    // NullPointerException.
    if (flag.equalsIgnoreCase("lb"))
      retValue = R.drawable.lb;
    else if (flag.equalsIgnoreCase("arm"))
      retValue = R.drawable.arm;
    else if (flag.equalsIgnoreCase("iraq"))
      retValue = R.drawable.iraq;
    else if (flag.equalsIgnoreCase("ksa"))
      retValue = R.drawable.ksa;
    else if (flag.equalsIgnoreCase("mor"))
      retValue = R.drawable.mor;
    else if (flag.equalsIgnoreCase("syr"))
      retValue = R.drawable.syr;
    else if (flag.equalsIgnoreCase("jor"))
      retValue = R.drawable.jor;

    return retValue;
  }

  public RatedRecipe getRecipe(int position) {
    // Throws IndexOutOfBoundsException outside the list and ClassCastException for a
    // non-RatedRecipe element.
    return (RatedRecipe) recipes.get(position);
  }

  @Override
  public int getCount() {
    return recipes.size();
  }

  @Override
  public Object getItem(int position) {
    return getRecipe(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0.
    return 0;
  }

  @SuppressLint("FloatMath")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    RatedRecipeHolder holder = null;

    if (row == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      row = inflater.inflate(R.layout.rated_recipe_item, null);

      holder = new RatedRecipeHolder();
      holder.recipeImage = (ImageViewLoading) row.findViewById(R.id.image_recipe);
      holder.recipeText = (TextView) row.findViewById(R.id.text_recipe);
      holder.starsLayout = (LinearLayout) row.findViewById(R.id.llayout_stars);
      holder.favoriteImage = (ImageView) row.findViewById(R.id.image_favorite);
      holder.typeImage = (ImageView) row.findViewById(R.id.image_type);
      row.setTag(holder);
    }

    // This is looked up again on every bind rather than stored in the adapter.
    ViewTypefaceResolver appResolver = ((CookAndEatApplication) ((FendatraBaseActivity) context).getApplication()).getTypefaceResolver();

    holder = (RatedRecipeHolder) row.getTag();
    holder.recipeImage.loadImage(((RatedRecipe) recipes.get(position)).getImage());
    holder.recipeText.setText(((RatedRecipe) recipes.get(position)).getTitle());
    // The typeface is applied after the text on every bind, so recycled rows also get it.
    TypefaceApplier.applyTo(holder.recipeText, appResolver);
    // An unknown code yields 0, and setBackgroundResource(0) clears any flag left over from a
    // recycled row.
    holder.typeImage.setBackgroundResource(getFlagResource(((RatedRecipe) recipes.get(position)).getCuisine()));

    // Both branches set visibility, so a recycled row never keeps the previous recipe's favorite
    // marker.
    if (((RatedRecipe) recipes.get(position)).isFavorite())
      holder.favoriteImage.setVisibility(View.VISIBLE);
    else
      holder.favoriteImage.setVisibility(View.GONE);

    // Clearing first stops a recycled row from stacking new stars onto the old ones.
    holder.starsLayout.removeAllViews();
    // Full stars, one half star for a fractional rating, then empty stars up to five.
    double rating = ((RatedRecipe) recipes.get(position)).getRating();
    int fullStars = (int) Math.floor(rating);
    int halfStars = 0;
    int emptyStars = 0;
    // (int) rating equals ceil(rating) only for whole ratings. For example, 4.0 gives 4 full and 1
    // empty, while 3.5 gives floor 3 and ceil 4, so 3 full, 1 half and 1 empty. Values are not
    // clamped: 5.5 gives 5 full, 1 half and emptyStars -1.
    if (((int) rating) == Math.ceil(rating)) {
      emptyStars = 5 - fullStars;
    } else {
      halfStars = 1;
      emptyStars = 5 - fullStars - halfStars;
    }

    for (int i = 0; i < fullStars; i++) {
      ImageView starView = new ImageView(context);
      starView.setImageResource(R.drawable.star2);
      holder.starsLayout.addView(starView);
      // addView has just given the star its LinearLayout.LayoutParams, so this read must follow
      // addView; before it, getLayoutParams returns null.
      LinearLayout.LayoutParams llayoutParams = (LinearLayout.LayoutParams) starView.getLayoutParams();
      // Every star gets the same right gap, including the last one.
      llayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
    }
    if (halfStars == 1) {
      ImageView starView = new ImageView(context);
      starView.setImageResource(R.drawable.star1);
      holder.starsLayout.addView(starView);
      LinearLayout.LayoutParams llayoutParams = (LinearLayout.LayoutParams) starView.getLayoutParams();
      llayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
    }
    if (emptyStars != 0) {
      // A negative emptyStars, as from a rating above five, draws no empty stars.
      for (int i = 0; i < emptyStars; i++) {
        ImageView starView = new ImageView(context);
        starView.setImageResource(R.drawable.star0);
        holder.starsLayout.addView(starView);
        LinearLayout.LayoutParams llayoutParams = (LinearLayout.LayoutParams) starView.getLayoutParams();
        llayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
      }
    }

    return row;
  }
}
