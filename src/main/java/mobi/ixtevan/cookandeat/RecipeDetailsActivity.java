/*
 * Shows one recipe fetched by id, along with its paged comments, star rating, favourite state and
 * ingredients, and lets the user move ingredients into the grocery list held by SessionStore.
 * Intent extras are read in initFields, views are bound in setupViews, and loadData starts the
 * recipe request whose listener receives the result. The display methods read the recipe, comments
 * and ingredients fields, so those must be filled before displayRecipe or showComments runs. Child
 * screens are opened with request code 6789, and a RESULT_OK from any of them makes this screen
 * also return RESULT_OK and finish.
 */
package mobi.ixtevan.cookandeat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.RecipeComment;
import mobi.ixtevan.cookandeat.data.RecipeDetail;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.SessionStore;

public class RecipeDetailsActivity extends FendatraBaseActivity {
	
	/**
	 * Taken from the "recipeId" extra and used as the key for the recipe, comment and nutrition
	 * requests.
	 */
	String recipeId = "";
	
	EditText commentText;
	
	LinearLayout commentsLayout;

	RecipeDetail recipe;
	
	LinearLayout addCommentLayout;
	
	LinearLayout ratingStarsLayout;
	
	LinearLayout starsLayout;

	
	RelativeLayout loadMoreLayout;

	
	/**
	 * One-based page of comments; LoadMore increments it before each extra request, so the next
	 * request after the first asks for page 2.
	 */
	int page = 1;

	/**
	 * Raw list of RecipeComment objects; showComments needs it to be non-null.
	 */
	ArrayList comments = null;
	
	LinearLayout ingredientsLayout;
	
	LinearLayout defaultLayout;

	LinearLayout addToGroceryLayout;

	/**
	 * Raw list of ingredient strings, kept in the same order as the child views of
	 * ingredientsLayout so a child's index can look up its ingredient.
	 */
	ArrayList ingredients = null;
	
	TextView titleView;
	
	Button rateButton;
	
	Button favoriteButton;
	
	ImageView playButton;
	
	boolean hasVideo = false;
	
	boolean favorite = false;
	
	boolean isRecipeOfTheDay = false;
	
	/**
	 * String form of isRecipeOfTheDay sent with each recipe request, "1" when true and "0"
	 * otherwise.
	 */
	String recipeOfTheDayFlag = "0";
	
	int chosenRating = 0;
	
	
	@Override
	public void initFields(Bundle savedInstanceState) 
	{
		super.initFields(savedInstanceState);
		trackScreen("/app/recipe");
		recipeId = getIntent().getStringExtra("recipeId");
		
		isRecipeOfTheDay = getIntent().getBooleanExtra("isRecipeOfTheDay", false);
		recipeOfTheDayFlag = (isRecipeOfTheDay == true) ? "1" : "0"; 
		
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) 
	{
		return R.layout.activity_recipe_details;
	}
	
	@Override
	public void setupViews(Bundle savedInstanceState)
	{
		loadMoreLayout = (RelativeLayout) findViewById(R.id.rlayout_loadMore);
		favoriteButton = (Button) findViewById(R.id.button_favorite);
		
		commentsLayout = (LinearLayout) findViewById(R.id.llayout_comments);
		playButton = (ImageView) findViewById(R.id.image_play);

		ingredientsLayout = (LinearLayout) findViewById(R.id.llayout_ingredients);
		
		defaultLayout = (LinearLayout) findViewById(R.id.llayout_default);
		addToGroceryLayout = (LinearLayout) findViewById(R.id.llayout_add_to_grocery);
		
		titleView = (TextView) findViewById(R.id.text_recipe);

		commentText = (EditText) findViewById(R.id.edit_comment);	
		addCommentLayout = (LinearLayout) findViewById(R.id.llayout_addcomment);	
	
		rateButton = (Button) findViewById(R.id.button_rate);
		
		starsLayout = (LinearLayout) findViewById(R.id.llayout_stars);
		ratingStarsLayout = (LinearLayout) findViewById(R.id.llayout_rating_stars);
		// Each star gets its own listener holding its zero-based position, so the first star is 0
		// and the fifth is 4.
		for (int i = 0; i < ratingStarsLayout.getChildCount(); i++){
			ratingStarsLayout.getChildAt(i).setOnClickListener(new RatingStarClickListener(this, i));
		}
		
		rateButton.setOnClickListener(new RatingToggleClickListener(this));
		

		
		
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
	}
	
	@Override
	public void loadData(Bundle savedInstanceState)
	{
		super.loadData(savedInstanceState);
		
		// Mode 2 selects the celebrity-chef request; a missing extra defaults to 1, and any other
		// value uses the regular recipe request.
		int mode = getIntent().getIntExtra("mode", 1);
		
		(mode == 2 ? ApiRequest.getCelebrityChefRecipe(context, recipeId, recipeOfTheDayFlag)
				: ApiRequest.getRecipe(context, recipeId, recipeOfTheDayFlag))
			.setListener(new RecipeDetailsCallback(this, this, false)).execute();
	}
	
	
	
	// Requests the current page of comments.
	final void loadComments()
	{
		// Uses the current page without changing it, unlike LoadMore, and hands the reply to a
		// different listener from the one LoadMore uses.
		ApiRequest.getComments(context, page, recipeId)
			.setListener(new RecipeCommentsHandler(this, this, false)).execute();
	}
	
	// Rebuilds the comment list from the loaded comments.
	final void showComments()
	{
		// Clears earlier rows first so that calling this again redraws the list instead of adding
		// duplicate rows.
		commentsLayout.removeAllViews();
		
		for (int i = 0; i < comments.size(); i++){
			RelativeLayout view = (RelativeLayout) inflateView(R.layout.comment_item);
			
			((TextView) view.findViewById(R.id.text_user_name))
			.setText(((RecipeComment) comments.get(i)).getFullName());
		
			((TextView) view.findViewById(R.id.text_comment))
			.setText(((RecipeComment) comments.get(i)).getComment());
			
			((TextView) view.findViewById(R.id.text_date))
			.setText(reformatDate(((RecipeComment) comments.get(i)).getSubmitDate()));
			
			((ImageViewLoading) view.findViewById(R.id.image_user)).loadImage(((RecipeComment) comments.get(i)).getImage());
			
			commentsLayout.addView(view);
			
			// The row's index is passed so the listener can find the matching comment in the
			// comments list.
			view.setOnClickListener(new CommentUserClickListener(this, i));
		}
	}
	
	
	
	/**
	 * Requires recipe to be set, with non-null title, preparation time and has-rated values, since
	 * each of these is dereferenced directly.
	 */
	final void displayRecipe()
	{
		((ImageViewLoading) findViewById(R.id.image_recipe)).loadImage(recipe.getImage());

		if (recipe.getUserName() != null && recipe.getUserName().length() > 0){
			TextView userNameView = (TextView) findViewById(R.id.user_name);
			
			userNameView.setVisibility(View.VISIBLE);
			userNameView.setText(recipe.getUserName().toUpperCase());
			
			userNameView.setOnClickListener(new RecipeAuthorClickListener(this));
		}
		
		// The play icon and the image tap handler are set up only when a non-empty video path
		// exists.
		if (recipe.getVideo() != null && recipe.getVideo().length() > 0){
			hasVideo = true;
			playButton.setVisibility(View.VISIBLE);
			((ImageViewLoading) findViewById(R.id.image_recipe)).setOnClickListener(new RecipeImageClickListener());
		}
		
		titleView.setText(recipe.getTitle().toUpperCase());
		((TextView) findViewById(R.id.text_preparation_time)).setText(recipe.getPreparationTime().toUpperCase());
		
		displayIngredients();
		displayRating();
		
		ArrayList nutritionFacts = recipe.getNutritionFacts();
		// The nutrition-facts button is hidden when the list is null or empty, so
		// goToNutritionFacts can't be reached without facts.
		if (nutritionFacts == null || nutritionFacts.size() <= 0){
			findViewById(R.id.button_nutrition_facts).setVisibility(View.GONE);
		}
		
		// Once the server reports a rating, the button shows the rated image and loses its
		// listener, so the rating panel can't be opened again.
		if (recipe.getHasRated().equals("1")){
			rateButton.setBackgroundResource(R.drawable.rated);
			rateButton.setOnClickListener(null);
		}
		
		if (recipe.isFavorite()){
			favorite = true;
			favoriteButton.setBackgroundResource(R.drawable.fav);
		}
		
	}
	
	private void displayIngredients()
	{
		ingredients = recipe.getIngredients();
		
		// With no ingredients the layout's existing children are left untouched; otherwise it is
		// rebuilt with one row per ingredient, in list order.
		if (ingredients != null && ingredients.size() > 0){
			ingredientsLayout.removeAllViews();
			for (int i = 0; i < ingredients.size(); i++){
				TextView view = (TextView) inflateView(R.layout.add_to_grocery_item);
				view.setText((String) ingredients.get(i));
				ingredientsLayout.addView(view);
			}
		}
	}
	
	private void displayRating()
	{
		starsLayout.removeAllViews();
		
		int activeStars = 0;
		double value = recipe.getRating();
		
		// Any fractional part counts as one half star. For 3.5, floor and the int cast both give 3
		// and ceil gives 4.0, so the result is 3 full stars, 1 half star and 1 empty star. For 4.0
		// all three values are 4, giving 4 full stars and 1 empty star.
		int integerPart = (int) Math.floor(value);
		int fractionalPart = 0;
		
		int diff = (int) value;
		double ceil = Math.ceil(value);
		
		if (diff == ceil){
			activeStars = integerPart;
		}else{
			fractionalPart = 1;
			activeStars = integerPart;
		}
		
		for (int i = 0; i < activeStars; i++){
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.star2);
			starsLayout.addView(imageView);
			
			// The params are read only after addView, because the view gets its
			// LinearLayout.LayoutParams from being added to the LinearLayout.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
		}
		
		if (fractionalPart != 0){
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(R.drawable.star1);
			starsLayout.addView(imageView);
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
		}
		
		// Whatever remains of five positions after the full and half stars is filled with empty
		// stars.
		int emptyStars = (5 - activeStars) - fractionalPart;
		if (emptyStars != 0){
			for (int i = 0; i < emptyStars; i++){
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(R.drawable.star0);
				starsLayout.addView(imageView);
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
			}
		}
		
	}
	
	public void goToCookingMethod(View view)
	{
		Intent intent = new Intent(context, CookingMethodActivity.class);
		intent.putExtra("recipe", recipe);
		// Every child screen uses 6789, the code that onActivityResult checks for.
		startActivityForResult(intent, 6789);
	}
	
	public void goToAboutRecipe(View view)
	{
		Intent intent = new Intent(context, AboutRecipeActivity.class);
		intent.putExtra("recipe", recipe);
		startActivityForResult(intent, 6789);
	}
	
	public void goToNutritionFacts(View view)
	{
		Intent intent = new Intent(context, NutritionFactsActivity.class);
		intent.putExtra("recipeId", recipeId);
		intent.putExtra("recipe", recipe);
		startActivityForResult(intent, 6789);
	}
	
	public void goToUnitConverter(View view)
	{
		startActivityForResult(new Intent(context, UnitConvertionActivity.class), 6789);
	}
	
	class RecipeImageClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) 
		{
			// This listener is attached only when a video path exists, and the check on hasVideo
			// guards the call again.
			if (hasVideo){
				Intent intent = new Intent(context, PlayVideoActivity.class);
				intent.putExtra("path", recipe.getVideo());
				startActivity(intent);
				
			}
		}
	}
	
	public void Share(View view)
	{
		// The recipe's sharing URL is sent as plain text through the system share chooser.
		String shareUrl = recipe.getSharingURL();
		Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareUrl);
        share.setType("text/plain");
         
        startActivity(share); 
	}
	
	
	
	public void AddComment(View view)
	{
		// Logged-out users are sent to the login screen; logged-in users toggle the comment panel
		// instead.
		if (!SessionStore.getInstance(context).isLoggedIn()){
			startActivity(new Intent(context, LoginActivity.class));
			
		}else{
			// The visibility is changed before the 200 ms slide starts, so the panel is already in
			// its final state while the animation plays.
			if (addCommentLayout.getVisibility() == View.GONE){
				addCommentLayout.setVisibility(View.VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
				anim.setDuration(200);
				addCommentLayout.startAnimation(anim);
			}else{
				addCommentLayout.setVisibility(View.GONE);
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
				anim.setDuration(200);
				addCommentLayout.startAnimation(anim);
			}
		}
	}
	
	public void AddItems(View view)
	{
		// Relies on child i matching ingredients element i, as built by displayIngredients. Only
		// selected rows are stored, but every row loses its check drawable and click listener.
		for (int i = 0; i < ingredientsLayout.getChildCount(); i++){
			boolean selected = ((TextView) ingredientsLayout.getChildAt(i)).isSelected();

			if(selected){
				SessionStore.getInstance(context).addItem((String) ingredients.get(i));
				((TextView) ingredientsLayout.getChildAt(i)).setSelected(false);
			}
			
			((TextView) ingredientsLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); 
			((TextView) ingredientsLayout.getChildAt(i)).setOnClickListener(null);
		}
		
		// The dismiss listener receives this activity and acts after the user closes the alert.
		showAlert(getString(R.string.success), getString(R.string.ingredients_added), new RecipeDetailsDismissListener(this));
		
	}
	
	
	public void Cancel(View view)
	{
		// Undoes what addToGroceryList set up, then brings back the default buttons.
		for (int i = 0; i < ingredientsLayout.getChildCount(); i++){
			((TextView) ingredientsLayout.getChildAt(i)).setSelected(false);
			
			((TextView) ingredientsLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); 

			((TextView) ingredientsLayout.getChildAt(i)).setOnClickListener(null);
			
		}
		
		defaultLayout.setVisibility(View.VISIBLE);
		addToGroceryLayout.setVisibility(View.GONE);
		
	}
	
	public void LoadMore(View view)
	{
		page++;
		// The reply to this extra page goes to RecipeReviewsCallback, not to the handler that
		// loadComments uses.
		ApiRequest.getComments(context, page, recipeId)
			.setListener(new RecipeReviewsCallback(this, this, false)).execute();
	}
	
	public void PostComment(View view)
	{
		// The text is read before the field is cleared further down; the keyboard is hidden and
		// the panel slides out while the request runs.
		String text = commentText.getText().toString();
		ApiRequest.addComment(context, text, recipeId)
			.setListener(new CommentPostedCallback(this, this, false)).execute();
		
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
			.hideSoftInputFromWindow(commentText.getWindowToken(), 0);

		addCommentLayout.setVisibility(View.GONE);
		
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
		anim.setDuration(500);
		addCommentLayout.startAnimation(anim);
		commentText.setText("");

	}
	
	
	
	
	
	@Override
	public void onBackPressed() 
	{
		// Back closes an open comment panel first; only when the panel is already hidden does it
		// leave the screen.
		if (addCommentLayout.getVisibility() == View.VISIBLE){
			addCommentLayout.setVisibility(View.GONE);
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
			anim.setDuration(200);
			addCommentLayout.startAnimation(anim);
		}else{
			super.onBackPressed();
		}

	};
	
	public void addToGroceryList(View view)
	{
		if (ingredients != null && ingredients.size() > 0){
			for (int i = 0; i < ingredientsLayout.getChildCount(); i++){
				
				// For Arabic the check drawable goes on the right edge to suit right-to-left text;
				// every other language puts it on the left.
				if(CookPrefs.getLanguage(context).equalsIgnoreCase("ar")){
					((TextView) ingredientsLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds
					(null, null, getResources().getDrawable(R.drawable.check_selector), null); 
					
				}else{
					((TextView) ingredientsLayout.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds
					(getResources().getDrawable(R.drawable.check_selector), null, null, null); 
				}
				
				((TextView) ingredientsLayout.getChildAt(i)).setOnClickListener(new ToggleSelectedListener(this));
			}
			
			// Swaps the default buttons for the add and cancel controls; nothing changes when
			// there are no ingredients.
			defaultLayout.setVisibility(View.GONE);
			addToGroceryLayout.setVisibility(View.VISIBLE);
		}
	}
	

	
	
	public void goBack(View view)
	{
		// Calls the superclass directly, so this button leaves even while the comment panel is
		// open.
		super.onBackPressed();
	}
	
	public void goHome(View view)
	{
		// RESULT_OK tells the caller to close as well, the same way onActivityResult passes it on
		// from child screens here.
		setResult(RESULT_OK);
		finish();
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passing RESULT_OK upward lets a home action in any child close the whole chain of
		// screens back to the one that started it.
		if (requestCode == 6789 && resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}


}
