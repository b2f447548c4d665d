/*
 * Home screen. It sizes the recipe tiles to the screen width, shows the recipe of the day with a
 * flag, a play icon and a star rating, and pages through cuisines with index dots and arrow
 * buttons. loadData starts a version check whose UpgradeCheckTask handlers call loadContent.
 * loadContent either reuses the recipe and cuisines cached in MainActivity, or requests them
 * through a CuisinesLoadTask handler. RecipeLoadTask, which is built with such a handler as its
 * parent, fills recipeOfTheDay and cuisines and calls showCuisines and showRecipeOfTheDay. The
 * listener classes read and change the package-private fields directly, cuisineIndex and the dot
 * row above all.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.fendatra.util.ui.ImageViewLoading;
import com.fendatra.util.ui2.BaseFragment;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.MainActivity;
import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.adapter.CuisinePagerAdapter;
import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.data.RecipeDetail;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class MainFragment extends BaseFragment {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

    public CuisinePagerAdapter cuisinesAdapter;
    public ViewPager cuisinesGallery;
    public PullToRefreshMyScrollView scrollView;

    /**
     * Row of index dots with one ImageView per cuisine. showCuisines rebuilds it; the page
     * listener and the arrow listeners recolour it.
     */
    LinearLayout cuisineIndexLayout;
    LinearLayout starsLayout;
    /**
     * Null until loadContent or RecipeLoadTask sets it. showRecipeOfTheDay does nothing while it
     * is null.
     */
    RecipeDetail recipeOfTheDay = null;
    /**
     * Index of the page shown in the pager. The arrow listeners keep it within 0 to
     * cuisines.size() - 1, and showCuisines resets it to 0.
     */
    int cuisineIndex = 0;
    /**
     * Untyped list that is null until loaded. The title code casts its elements to CategoryGroup.
     */
    ArrayList cuisines = null;

    // *********************************************************************************************
    // Methods.
    // *********************************************************************************************

	private int getFlagResource(String code)
	{
		// Maps a cuisine code to a flag drawable, ignoring case; for example "KSA" and "ksa" both
		// give R.drawable.ksa. Any other code returns 0. The code must not be null, which
		// bindRecipeOfTheDay checks first.
		int flagcode = 0;
		
		if(code.equalsIgnoreCase("lb"))
			flagcode = R.drawable.lb;
		else if(code.equalsIgnoreCase("arm"))
			flagcode = R.drawable.arm;
		else if(code.equalsIgnoreCase("iraq"))
			flagcode = R.drawable.iraq;
		else if(code.equalsIgnoreCase("ksa"))
			flagcode = R.drawable.ksa;
		else if(code.equalsIgnoreCase("mor"))
			flagcode = R.drawable.mor;
		else if(code.equalsIgnoreCase("syr"))
			flagcode = R.drawable.syr;
		else if(code.equalsIgnoreCase("jor"))
			flagcode = R.drawable.jor;
		
		return flagcode;
	}
    
    /**
     * skipStatus is handed to CuisinesLoadTask; loadContent passes false and RefreshListener
     * passes true. RecipeLoadTask takes the same flag and fetches the subscription status only
     * when it is false.
     */
    final void loadCuisines(final Context context, final boolean skipStatus) {
        ApiRequest.getCuisines(context)
                .setListener(new CuisinesLoadTask(this, (FendatraBaseActivity) getActivity(), false, context, skipStatus)).execute();
    }

    /**
     * RecipeOfTheDayClickListener reads the recipe's id, so the click listener is attached only
     * once a recipe exists.
     */
    final void showRecipeOfTheDay() {
        if (recipeOfTheDay != null) {
            bindRecipeOfTheDay();
            findViewById(R.id.rlayout_recipe_oftheday).setOnClickListener(new RecipeOfTheDayClickListener(this));
        }
    }

    final void showCuisines() {
        // Stops the pull-to-refresh spinner first, even for a null or empty list, so a refresh
        // that returns nothing still ends.
        scrollView.onRefreshComplete();
        if (cuisines != null && cuisines.size() > 0) {
        	
        	// The new adapter below starts the pager on the first page again.
        	cuisineIndex = 0;
        	((TextView) findViewById(R.id.text_cuisine)).setText(((CategoryGroup) cuisines.get(cuisineIndex)).getTitle());

        	 // Remove index dots.
            cuisineIndexLayout.removeAllViews();

            // Create index dots.
            for (int i = 0; i < cuisines.size(); i++) {
                // Dot 0 is on, to match the cuisineIndex of 0 set above.
                ImageView dotView = new ImageView(context);
                if(i==0)
                	dotView.setBackgroundResource(R.drawable.on);
                else
                	dotView.setBackgroundResource(R.drawable.off);
                
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Leaves a 5 px gap to the right of each dot.
                params.setMargins(0, 0, 5, 0);
                cuisineIndexLayout.addView(dotView, params);
            }

            // Create adapter.
            cuisinesAdapter = new CuisinePagerAdapter(getChildFragmentManager(), cuisines);
            cuisinesGallery.setAdapter(cuisinesAdapter);
            // Each call replaces the page listener, so a single listener keeps the shared index up
            // to date.
            cuisinesGallery.setOnPageChangeListener(new CuisinePageListener(this));
        }
    }

    private void bindRecipeOfTheDay() {

    	ImageViewLoading recipeImageView = (ImageViewLoading) findViewById(R.id.image_recipe);
        recipeImageView.loadImage(recipeOfTheDay.getImage());

        ((TextView) findViewById(R.id.txt_recipe)).setText(recipeOfTheDay.getTitle());
        
        // The flag only shows for a non-empty code. An unknown code gives resource 0, which leaves
        // the view without a background. Without a code the flag is hidden, and without a video the
        // play icon, so neither stays from an earlier recipe.
        if(recipeOfTheDay.getCuisine() != null && recipeOfTheDay.getCuisine().length() > 0) {
        	
        	findViewById(R.id.image_type).setVisibility(View.VISIBLE);
        	findViewById(R.id.image_type).setBackgroundResource(getFlagResource(recipeOfTheDay.getCuisine()));
        }
        else
        	findViewById(R.id.image_type).setVisibility(View.GONE);
        
        if(recipeOfTheDay.getVideo() != null && recipeOfTheDay.getVideo().length() > 0)
        	findViewById(R.id.image_play).setVisibility(View.VISIBLE);
        else
        	findViewById(R.id.image_play).setVisibility(View.GONE);
        
        // Stars are drawn last, from the same recipe.
        showStars();
    }
    
    /**
     * Rebuilds five star images from the rating: a full star for each whole point, one partial
     * star if there is a fraction, and empty stars for the rest.
     */
    private void showStars() {
    	
    	// Cleared first, because this method runs again after each load or refresh and the stars
    	// would otherwise pile up.
    	starsLayout.removeAllViews();
    	
        double rating = recipeOfTheDay.getRating();
        
        int wholeRating = (int) Math.floor(rating);
        int partialFlag, remainingStars;
        
        // True only for a whole rating. For 3.0, floor and ceil are both 3, giving 3 full and 2
        // empty stars. For 3.5, (int) gives 3 and ceil gives 4.0, giving 3 full, 1 partial and 5 -
        // 3 - 1 = 1 empty star.
        if ((int) rating == Math.ceil(rating)) {
        	partialFlag = 0;
        	remainingStars = 5 - wholeRating;
        }
        else {
        	partialFlag = 1;
        	remainingStars = 5 - wholeRating - 1;
        }
        
        for(int i = 0; i < wholeRating; i++) {
        	ImageView starView = new ImageView(context);
        	starView.setImageResource(R.drawable.star2);    	
        	starsLayout.addView(starView);
        	// A view has layout params only after addView, and adding to a LinearLayout gives it
        	// LinearLayout.LayoutParams. That is why the margin is set after the view is added.
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starView.getLayoutParams();
        	params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
        }
        
        if(partialFlag == 1) {
        	ImageView starView = new ImageView(context);
        	starView.setImageResource(R.drawable.star1);    	
        	starsLayout.addView(starView);
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starView.getLayoutParams();
        	params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
        }
        
        if(remainingStars != 0) {
            for(int i = 0; i < remainingStars; i++) {
            	ImageView starView = new ImageView(context);
            	starView.setImageResource(R.drawable.star0);    	
            	starsLayout.addView(starView);
            	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starView.getLayoutParams();
            	params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
            }
        }
    }

    final void loadContent() {
        // Only load once.
        if (((MainActivity) getActivity()).isDataMissing()) {
            // No cached data, so it is requested. RecipeLoadTask stores the result in MainActivity
            // through setRecipeAndCuisines.
            loadCuisines(getActivity(), false);
        } else {
            // Cached path: the data comes straight from MainActivity with no request, and the
            // views are redrawn.
            cuisines = ((MainActivity) getActivity()).getCuisines();
            recipeOfTheDay = ((MainActivity) this.getActivity()).getRecipeOfTheDay();
            showCuisines();
            showRecipeOfTheDay();
        }
    }

    private void checkForUpgrade() {
        try {
            // If building or starting the version request throws, the check is skipped and the
            // content loads directly.
            ApiRequest.checkForUpdates(context).setListener(new UpgradeCheckTask(this, (FendatraBaseActivity) getActivity(), false)).execute();
        } catch (Exception ex) {
            loadContent();
        }
    }

    // *********************************************************************************************
    // BaseFragment Methods.
    // *********************************************************************************************

    @Override
    public void initFields(Bundle savedInstanceState) {
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    	Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay(); 
    	int deviceWidth = display.getWidth();
        
    	// Each row is half the screen width less 16 dp, converted to pixels and rounded. For a
    	// width of 1080 at density 3: 16 * 3 + 0.5 = 48.5, which truncates to 48, so (1080 - 48) /
    	// 2 = 516 px.
    	int rowHeight = (deviceWidth - (int) (getActivity().getResources().getDisplayMetrics().density * 16f + 0.5f)) / 2;
        
        RelativeLayout.LayoutParams recipesRowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        recipesRowParams.height = rowHeight;
        // Top margins are raw pixels and are not scaled by density.
        recipesRowParams.topMargin = 10;
        // The first row sits below the dots and the second sits below the first; both get the
        // computed height.
        recipesRowParams.addRule(RelativeLayout.BELOW, R.id.llayout_cuisines_index);
        LinearLayout recipesRow = (LinearLayout) findViewById(R.id.llayout_recipes);
        recipesRow.setLayoutParams(recipesRowParams);
        
        RelativeLayout.LayoutParams recipesRow2Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        recipesRow2Params.height = rowHeight;
        recipesRow2Params.topMargin = 10;
        recipesRow2Params.addRule(RelativeLayout.BELOW, R.id.llayout_recipes);
        LinearLayout recipesRow2 = (LinearLayout) findViewById(R.id.llayout_recipes2);
        recipesRow2.setLayoutParams(recipesRow2Params);
        
        LinearLayout.LayoutParams manalTileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Two tiles share one row height. Each is half the row less 6 px, and the first has a 5 px
        // bottom margin. For rowHeight 516, that is (int)(258 - 6) = 252.
        manalTileParams.height = (int) (rowHeight/2f-6f);
        manalTileParams.bottomMargin = 5;
        View manalTile = findViewById(R.id.rlmanal);    	
        manalTile.setLayoutParams(manalTileParams);
        
        LinearLayout.LayoutParams dimaTileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dimaTileParams.height = (int) (rowHeight/2f-6f);
        View dimaTile = findViewById(R.id.rldima);    	
        dimaTile.setLayoutParams(dimaTileParams);
        
        // Cuisine index.
        cuisineIndexLayout = (LinearLayout) findViewById(R.id.llayout_cuisines_index);
        // Cleared and filled again by showStars on every bind.
        starsLayout = (LinearLayout) findViewById(R.id.llayout_stars);
        
        // Cuisine gallery.
        cuisinesGallery = (ViewPager) findViewById(R.id.cuisines_gallery);
        cuisinesGallery.setCurrentItem(0);

        // Pull-down to refresh.
        scrollView = (PullToRefreshMyScrollView) findViewById(R.id.my_scrollview);
        // Pulling down calls loadCuisines through RefreshListener, without going through
        // loadContent's cache check.
        scrollView.setOnRefreshListener(new RefreshListener(this));
        
        // The arrows step cuisineIndex and the pager; each listener ignores a click at its end of
        // the list.
        findViewById(R.id.image_right_arrow).setOnClickListener(new NextCuisineListener(this));
        findViewById(R.id.image_left_arrow).setOnClickListener(new PreviousCuisineListener(this));
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

        // Check for an upgrade, then load the recipe of the day and the cuisines.
        checkForUpgrade();
        
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return (R.layout.fragment_main);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The Handler is bound to the thread onAttach runs on. The posted task runs on a later
        // pass of that looper, after onAttach has returned, and then asks MainActivity to scroll
        // to the gallery.
        new Handler().post(new ShowGalleryTask(this));
    }
}
