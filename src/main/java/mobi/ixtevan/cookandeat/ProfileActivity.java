/*
 * Shows the signed-in user's profile: name, points and picture from SessionStore, a rotating
 * preview of recipe-box recipes, a preview of uploaded recipes, and a bottom panel for changing
 * the profile picture. Profile and recipe-box data are requested through ApiRequest with callbacks
 * bound to this activity, and showRecipes, showPreviewImages and populateUserInfo draw recipes and
 * user details. A picked or captured photo comes from PhotoPicker into onPickResult, where it is
 * resized, shown and uploaded by ProfileImageUploader. Two java.util.Timer slideshows run here and
 * are cancelled in onDestroy, and RESULT_OK from request 6789 finishes this screen with RESULT_OK.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;

import mobi.ixtevan.cookandeat.data.RatedRecipe;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.ProfileImageUploader;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.bramerel.picker.PhotoPicker;
import mobi.bramerel.picker.PhotoPickerBuilder;
import mobi.bramerel.picker.PickerCallback;
import mobi.bramerel.picker.PickerResult;

public class ProfileActivity extends FendatraBaseActivity implements PickerCallback
{	
		
	RelativeLayout recipeBoxLayout;
	RelativeLayout uploadedRecipesLayout;
	ImageViewLoading recipeImage;
	
	ImageViewLoading firstImage, secondImage, thirdImage;
	Animation fadeInAnimation, fadeOutAnimation, secondFadeOutAnimation;
	LinearLayout verticalImagesLayout;
	/**
	 * Timers for the two slideshows; each is cancelled and replaced when its slideshow restarts,
	 * and cancelled in onDestroy.
	 */
	private Timer slideshowTimer;
	private Timer previewTimer;
	private TimerTask slideshowTask;
	private TimerTask previewTask;
	
	PhotoPicker photoPicker;
	
	RelativeLayout optionsLayout;
	RelativeLayout editableLayout;
	LinearLayout optionsPanel;
	
	Button deleteButton;
	ImageView profilePic;
	ImageViewLoading editableImage;
	
	ArrayList recipes = null;
	ArrayList uploadedRecipes = new ArrayList();
	
	/**
	 * Indexes into recipes and uploadedRecipes used by the slideshow and fade code; firstIndex+1
	 * picks the second image of the fade pair.
	 */
	int recipeIndex = 0;
	int firstIndex = 0;
	int previewIndex = 0;
	
	Uri photoUri = null;
	
	RelativeLayout emptyRecipeBoxLayout;
	RelativeLayout emptyUploadedRecipesLayout;

	/**
	 * Chooses a display by list size. One recipe shows a single still image, two start a timed
	 * slideshow, and any other size runs the cross-fade. The slideshow and fade read the recipes
	 * field, not this parameter, and the fade reads items at recipeIndex and firstIndex+1, so the
	 * field must already hold the list with those entries.
	 */
	void showRecipes(ArrayList recipes )
	{	
		if(recipes .size() == 1)
		{	
			verticalImagesLayout.setVisibility(View.GONE);
			recipeImage.setVisibility(View.VISIBLE);
			recipeImage.loadImage(((RatedRecipe)recipes .get(0)).getImage());
		}
		else if (recipes .size() == 2)
		{
			verticalImagesLayout.setVisibility(View.GONE);
			recipeImage.setVisibility(View.VISIBLE);
			startSlideshow();
		}
		else
		{
			startFadeAnimation();
		}
	}
	
	final void loadRecipeBox()
	{
		ApiRequest.getRecipeBox(context, 1).
			setListener(new ProfileRecipeBoxCallback(this, this, false))
			.execute(); 
	}
	
	/**
	 * Shows the current recipe at once and cancels any running slideshow so only one timer exists.
	 * It then runs ProfileFadeTask after 1 second and every 4 seconds on the timer's own thread.
	 */
	private void startSlideshow()
	{
		recipeImage.loadImage(((RatedRecipe)recipes .get(recipeIndex)).getImage());
			
		stopSlideshow();
		slideshowTimer = new Timer();
		slideshowTask = new ProfileFadeTask(this);
		slideshowTimer.scheduleAtFixedRate(slideshowTask, 1000, 4000);
	}

	private void startFadeAnimation(){
		
		firstImage.loadImage(((RatedRecipe) recipes.get(recipeIndex)).getImage());
		secondImage.loadImage(((RatedRecipe) recipes.get(firstIndex+1)).getImage());
			
		// The fade-in lasts 2 s, the first fade-out 1.5 s and the second fade-out 2 s. Only the
		// first fade-out is started here, on firstImage, and the listeners attached to the two
		// fade-outs drive what follows.
		fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein);
		fadeInAnimation.setDuration(2000);
			
		fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fadeout);
		fadeOutAnimation.setDuration(1500);
			
		secondFadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fadeout);
		secondFadeOutAnimation.setDuration(2000);
		
		firstImage.startAnimation(fadeOutAnimation);
			
		fadeOutAnimation.setAnimationListener(new ProfileFirstImageFadeOutListener(this));
		secondFadeOutAnimation.setAnimationListener(new ProfileSecondImageFadeOutListener(this));	
	}
	
	/**
	 * One uploaded recipe gives a still image in thirdImage; any other count starts the preview
	 * slideshow.
	 */
	final void showPreviewImages()
	{
		if(uploadedRecipes.size() == 1 )
			thirdImage.loadImage(((RatedRecipe) uploadedRecipes.get(0) ).getImage());
		else
			startPreviewSlideshow();
	}
	
	private void startPreviewSlideshow()
	{
		thirdImage.loadImage(((RatedRecipe) uploadedRecipes.get(previewIndex )).getImage());
			
		stopPreviewSlideshow();
		previewTimer = new Timer();
		previewTask = new ProfilePreviewFadeTask(this);
		// First change after 3 seconds, then every 5 seconds, offset from the recipe slideshow's 1
		// s and 4 s.
		previewTimer.scheduleAtFixedRate(previewTask, 3000, 5000);
	}
	
	final void populateUserInfo()
	{
		// When a non-empty image address is stored, the placeholder picture is swapped for the
		// loadable image, with spaces encoded as %20.
		if(SessionStore.getInstance(context).getImage() != null
		&& SessionStore.getInstance(context).getImage().length() >0)  {
			profilePic.setVisibility(View.GONE);
			editableLayout.setVisibility(View.VISIBLE);
			editableImage.loadImage(SessionStore.getInstance(context).getImage().replaceAll(" ","%20"));
		}
		
		// First and last names are joined by a space that follows the first name. With only a
		// first name "A" the text is "A ", with only a last name "B" it is "B", and with both
		// missing the name is empty.
		String user = "";
		
		if(SessionStore.getInstance(context).getFirstName() != null)
			user += SessionStore.getInstance(context).getFirstName() + " ";
		
		if(SessionStore.getInstance(context).getLastName() != null)
			user += SessionStore.getInstance(context).getLastName();
		
		TextView userName = (TextView)findViewById(R.id.user_name);
		userName.setText(user);
		
		TextView totalEatPoints = (TextView)findViewById(R.id.total_eatpoints);
		// Points are set only when stored; otherwise the text from the layout stays.
		if(SessionStore.getInstance(context).getEatPoints() != null)
			totalEatPoints.setText(SessionStore.getInstance(context).getEatPoints());
		
		TextView totalCookPoints = (TextView)findViewById(R.id.total_cookpoints);
		if(SessionStore.getInstance(context).getCookPoints() != null)
			totalCookPoints.setText(SessionStore.getInstance(context).getCookPoints());
	}
	
	private void uploadPhoto(){
		
		showProgress(null,null);
		// The request carries the common parameters plus userID, and photoUri is uploaded with
		// them. Progress is shown first, and ProfileUploadCallback receives the outcome.
		List params = ApiRequest.buildCommonParams(context);
		params.add(new BasicNameValuePair("userID", SessionStore.getInstance(context).getUserId()));
		
		ProfileImageUploader uploader = new ProfileImageUploader(
			context,
			0,
			photoUri,
			params 
		);
		uploader.setListener(new ProfileUploadCallback(this));
		uploader.start();
	}
	
	public void Cancel(View v)
	{	
		// Slides the options panel out over 200 ms; ProfileHideListener is told when the slide
		// ends.
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
		slide.setDuration(200);
		slide.setAnimationListener(new ProfileHideListener(this));
		optionsPanel.startAnimation(slide);
	}
	
	public void ChooseExisting(View v){
		
		// The options overlay is hidden at once while the picker runs; its result comes back
		// through onActivityResult and onPickResult.
		photoPicker.pickAs(PhotoPicker.TYPE_IMAGE);
		optionsLayout.setVisibility(View.GONE);
	}
	
	public void DeleteImage(View v)
	{
		ApiRequest.deleteProfileImage(context)
			.setListener(new ProfileImageDeleteCallback(this, this, false))
			.execute();
	}
	
	public void EditPicture(View v){
		
		// EditPicture and addPicture open the same panel and differ only in whether the delete
		// button is visible.
		deleteButton.setVisibility(View.VISIBLE);
		optionsLayout.setVisibility(View.VISIBLE);
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
		slide.setDuration(200);
		optionsPanel.startAnimation(slide);
	}
	
	public void EditProfile(View v)
	{	
		Intent i = new Intent(context, EditProfileActivity.class);
		startActivity(i);
	}
	
	public void GoToUploadedRecipes(View v)
	{
		Intent i = new Intent(context, UploadedRecipesActivity.class);
		i.putExtra("recipesType", 1); //recipesType 1 - uploaded recipes
		// The uploaded recipe list travels as a serializable extra, so its items must be
		// serializable too.
		i.putExtra("recipes", uploadedRecipes);
		startActivityForResult(i, 6789);
	}
	
	public void ListFollowers(View v){
		Intent i = new Intent(context, FollowsActivity.class);
		// ListFollowers sends followtype 0 and ListFollowing sends 1, both with ismyprofile set to
		// true and request code 6789.
		i.putExtra("followtype", 0);
		i.putExtra("ismyprofile", true);
		startActivityForResult(i, 6789);
	}
	
	public void ListFollowing(View v){
		Intent i = new Intent(context, FollowsActivity.class);
		i.putExtra("followtype", 1);
		i.putExtra("ismyprofile", true);
		startActivityForResult(i, 6789);
	}
	
	public void TakePhoto(View v)
	{	
		photoPicker.captureAs(PhotoPicker.TYPE_IMAGE);
		optionsLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);
		trackScreen("/app/profile");
		// Built from savedInstanceState so the picker's state survives recreation; it pairs with
		// saveState in onSaveInstanceState.
		photoPicker = new PhotoPickerBuilder(this, savedInstanceState).build();
	}
	
	@Override
	public void onPickResult(PickerResult result)
	{	
		// A failed pick changes nothing. A successful one is resized to the display's width and
		// height, loaded with Universal Image Loader for ProfileImageListener, and uploaded right
		// away.
		if(result.isFailed() == false)
		{	
			photoUri = this.saveResizedImage(result.getPath(),
				this.getWindow().getWindowManager().getDefaultDisplay().getWidth(), 
				this.getWindow().getWindowManager().getDefaultDisplay().getHeight()
			);			
			profilePic.setVisibility(View.GONE);
			editableLayout.setVisibility(View.VISIBLE);
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(photoUri.toString(), new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().build(), new ProfileImageListener(this));
			
			uploadPhoto();
		}
	}
	
	public void addPicture(View v){
		
		deleteButton.setVisibility(View.GONE);
		optionsLayout.setVisibility(View.VISIBLE);
		Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
		slide.setDuration(200);
		optionsPanel.startAnimation(slide);
	}
	
	@Override
	public void setupViews(Bundle savedInstanceState)
	{
		/* adjust layout */
		int layoutHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		int minHeight = (int)(448 * this.getResources().getDisplayMetrics().density +0.5f);
		
		if(layoutHeight > minHeight)
		{				
			layoutHeight = layoutHeight - (int)(345 * this.getResources().getDisplayMetrics().density +0.5f);
			
            RelativeLayout.LayoutParams pointsParams = new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.MATCH_PARENT, 
        		RelativeLayout.LayoutParams.WRAP_CONTENT
    		);	
            pointsParams.height = layoutHeight;
            // The new params replace the layout's own, so the BELOW rule must be added again to
            // keep the points below the user info.
            pointsParams.addRule(RelativeLayout.BELOW, R.id.user_info_layout);
            
            RelativeLayout pointsLayout = (RelativeLayout)findViewById(R.id.points_layout);
            pointsLayout.setLayoutParams(pointsParams);
		}			

		recipeImage = (ImageViewLoading)findViewById(R.id.image_recipe);
		firstImage   =(ImageViewLoading)findViewById(R.id.image_first);
		secondImage = (ImageViewLoading)findViewById(R.id.image_second);
		thirdImage   =(ImageViewLoading)findViewById(R.id.image_third);
		optionsLayout = (RelativeLayout)findViewById(R.id.rlayout_options);
		optionsPanel = (LinearLayout)findViewById(R.id.llayout_options);
		deleteButton = (Button)findViewById(R.id.button_delete);
		editableLayout = (RelativeLayout)findViewById(R.id.rlayout_editable);
		profilePic = (ImageView)findViewById(R.id.image_profile_pic);
		editableImage = (ImageViewLoading)findViewById(R.id.image_editable);
		verticalImagesLayout = (LinearLayout)findViewById(R.id.llayout_vertical_images);
		emptyRecipeBoxLayout = (RelativeLayout)findViewById(R.id.empty_recipebox_layout);
		recipeBoxLayout = (RelativeLayout)findViewById(R.id.recipebox_layout);
		emptyUploadedRecipesLayout = (RelativeLayout)findViewById(R.id.empty_uploaded_recipes_layout);
		uploadedRecipesLayout = (RelativeLayout)findViewById(R.id.uploaded_recipes_layout);
	}
	
	@Override
	public void loadData(Bundle savedInstanceState)
	{
		ApiRequest.getProfile(context)
			.setListener(new ProfileLoadCallback(this, this, false))
			.execute(); 
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_profile;
	}
	
	public void goBack(View view){
		super.onBackPressed();
	}
	
	public void goToRecipeBox(View view)
	{		
		Intent recipeBox = new Intent(context, RecipeBoxActivity.class);
		startActivityForResult(recipeBox, 6789);
	}
	
	public void goToShareRecipe(View view)
	{		
		Intent intent = new Intent(context, ShareRecipeActivity.class);
		startActivityForResult(intent, 6789);
	}
	
	public void stopSlideshow()
    {
		// Task and timer are both cancelled and cleared, so later calls do nothing and a restart
		// creates fresh ones; a cancelled Timer cannot be scheduled again.
		if(slideshowTask != null) {
			slideshowTask.cancel();
			slideshowTask = null;
		}
		if(slideshowTimer != null) {
			slideshowTimer.cancel();
			slideshowTimer = null;
		}
    }
	
	public void stopPreviewSlideshow()
    {
		if(previewTask != null) {
			previewTask.cancel();
			previewTask = null;
		}
		if(previewTimer != null) {
			previewTimer.cancel();
			previewTimer = null;
		}
    }
	
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{	
		// The picker sees every result first, and only results it does not handle reach the
		// RESULT_OK check for request 6789.
		if( !photoPicker.onActivityResult( requestCode, resultCode, data ) )
		{	
			super.onActivityResult( requestCode, resultCode, data );
			switch(requestCode) { 
			    case 6789:
			        switch(resultCode) { 
			            case(RESULT_OK) :	            	
			            	setResult(RESULT_OK);
			            	finish();
			        }
			    break; }
			}				
	}
	
	@Override
    public void onDestroy(){
		// Both timers are cancelled before the activity is torn down, so no scheduled task fires
		// after destruction.
		stopSlideshow();
		stopPreviewSlideshow();
		
		if(recipes != null)
			recipes = null;
		
		if(uploadedRecipes != null)
			uploadedRecipes = null;
		
		super.onDestroy();
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Picker state is written into the bundle before the superclass saves its own.
		photoPicker.saveState( outState );
		super.onSaveInstanceState( outState );
	}
}
