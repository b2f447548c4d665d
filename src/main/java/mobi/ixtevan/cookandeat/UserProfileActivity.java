/*
 * Shows another user's profile for the "userID" extra: loadData requests it, and the show methods
 * display recipeBox and uploadedRecipes once they hold RatedRecipe items. Recipe-box images rotate
 * on a timer when there are two and through chained fade animations when there are more; uploaded
 * images rotate on a second timer. The follow button sends the inverse of following, or opens
 * login when signed out. Child screens use request code 6789, and a RESULT_OK from any of them
 * closes this screen with RESULT_OK as well.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mobi.ixtevan.cookandeat.data.RatedRecipe;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class UserProfileActivity extends FendatraBaseActivity {
	
	Button followButton;
	/**
	 * Each start method cancels and replaces its timer and task before scheduling, and onDestroy
	 * stops both pairs.
	 */
	private Timer recipeBoxTimer, uploadedTimer;
    private TimerTask recipeBoxTask, uploadedTask;
    
	ImageViewLoading recipeImage,firstImage,secondImage, thirdImage;
	Animation fadeOutFirst,fadeOutSecond,fadeIn;
	LinearLayout verticalImagesLayout;
	
	RelativeLayout emptyRecipeBoxLayout,recipeBoxLayout,emptyUploadedLayout, uploadedRecipesLayout;
	
	String userId;
	/**
	 * Raw lists: the show methods cast their elements to RatedRecipe, and the navigation methods
	 * pass the lists whole as extras.
	 */
	ArrayList recipeBox = new ArrayList();
	ArrayList uploadedRecipes = new ArrayList();
	
	boolean following = false;
	
	/**
	 * recipeIndex picks the single or first image, slideIndex + 1 picks the second image of the
	 * fade pair, and uploadedIndex picks the uploaded image; the code here only reads them.
	 */
	int recipeIndex = 0;
	int slideIndex = 0;
	int uploadedIndex = 0;
	
	final void updateFollowButton() {
		
		if (following) {
			followButton.setBackgroundResource(R.drawable.button1);
			followButton.setText(getString(R.string.unfollow));
		} else {
			followButton.setBackgroundResource(R.drawable.button2);
			followButton.setText(getString(R.string.follow));
		}
		
	}
	
	/**
	 * Branches on recipe-box size: one recipe loads a still image and two alternate in recipeImage
	 * on a timer. Any other size, zero included, goes to the fade animation, which reads positions
	 * recipeIndex and slideIndex + 1 and so needs at least two entries.
	 */
	final void showRecipeBoxImages() {
		
		if(recipeBox.size() == 1){
			verticalImagesLayout.setVisibility(View.GONE);
			recipeImage.setVisibility(View.VISIBLE);
			recipeImage.loadImage(((RatedRecipe)recipeBox.get(0)).getImage());
		}else if(recipeBox.size() == 2){
			verticalImagesLayout.setVisibility(View.GONE);
			recipeImage.setVisibility(View.VISIBLE);
			startRecipeBoxTimer();
		}else{
			startRecipeBoxAnimation();
		}
		
	}
	
	private void startRecipeBoxTimer() {

		recipeImage.loadImage(((RatedRecipe)recipeBox.get(recipeIndex)).getImage());
		
        // Cancels any earlier timer so only one rotation runs; the new task first fires after 1000
        // ms and then every 4000 ms.
        stopRecipeBoxTimer();
        recipeBoxTimer = new Timer();
        recipeBoxTask = new UserProfileRecipeBoxTimerTask(this);                
        recipeBoxTimer.scheduleAtFixedRate(recipeBoxTask, 1000, 4000);
    }
	
	/**
	 * With both indexes at 0, firstImage gets recipe 0 and secondImage gets recipe 1. Only
	 * fadeOutFirst starts here; the listeners attached below receive the events of the two
	 * fade-outs.
	 */
	private void startRecipeBoxAnimation() {
		
		firstImage.loadImage(((RatedRecipe)recipeBox.get(recipeIndex)).getImage());
		secondImage.loadImage(((RatedRecipe)recipeBox.get(slideIndex + 1)).getImage());
		
		// setDuration overrides the durations in the fadein and fadeout resources: fadeIn and
		// fadeOutSecond last 2000 ms, and fadeOutFirst lasts 1500 ms.
		fadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein);
		fadeIn.setDuration(2000);
		
		fadeOutFirst = AnimationUtils.loadAnimation(context, R.anim.fadeout);
		fadeOutFirst.setDuration(1500);
		
		fadeOutSecond = AnimationUtils.loadAnimation(context, R.anim.fadeout);
		fadeOutSecond.setDuration(2000);
		
		firstImage.startAnimation(fadeOutFirst);
		
		fadeOutFirst.setAnimationListener(new UserProfileFirstImageFadeOutListener(this));
		fadeOutSecond.setAnimationListener(new UserProfileSecondImageFadeOutListener(this));
		
	}

	/**
	 * A single upload is loaded once with no timer. Any other count starts the rotation, which
	 * loads position uploadedIndex at once and so needs at least one entry.
	 */
	final void showUploadedImages() {

		if(uploadedRecipes.size() == 1){
			thirdImage.loadImage(((RatedRecipe)uploadedRecipes.get(0)).getImage());
		}else{
			startUploadedTimer();
		}
		
	}
	
	private void startUploadedTimer() {

		thirdImage.loadImage(((RatedRecipe)uploadedRecipes.get(uploadedIndex)).getImage());
		
        // As with the recipe box, any earlier timer is cancelled first; UserProfileRotateTimerTask
        // then fires after 3000 ms and every 5000 ms.
        stopUploadedTimer();
        uploadedTimer = new Timer();
        uploadedTask = new UserProfileRotateTimerTask(this);                
        uploadedTimer.scheduleAtFixedRate(uploadedTask, 3000, 5000);
    }
	
	/**
	 * Same request as loadData, but answered by UserProfileCountsCallback instead of
	 * UserProfileLoadCallback.
	 */
	final void loadUserProfile() {
		
		ApiRequest.getUserProfile(context, userId)
		.setListener(new UserProfileCountsCallback(this,this, true))
		.execute();
		
	}
	
	/**
	 * Signed-out users get LoginActivity through plain startActivity, so no result returns here.
	 * Otherwise the request sends !following (true when not yet following), and its callback is
	 * built with false where the profile loads pass true.
	 */
	public void FollowUnFollow(View v) {
		
		if(!SessionStore.getInstance(context).isLoggedIn()){
			Intent intent = new Intent(context, LoginActivity.class);
			startActivity(intent);
		}else{
			ApiRequest.followUser(context, !following, userId)
			.setListener( new UserProfileFollowCallback(this,this, false))
			.execute();
		}
		
	}
	
	/**
	 * Sends recipesType 1 with uploadedRecipes, where GoToUsersRecipeBox sends 0 with recipeBox.
	 * The ArrayList goes as a Serializable extra, so its items must be serializable.
	 */
	public void GoToUploadedRecipes(View v) {

		Intent i = new Intent(context, UploadedRecipesActivity.class);
		i.putExtra("recipesType", 1);
		i.putExtra("recipes", uploadedRecipes);
		startActivityForResult(i, 6789);
		
	}
	
	public void GoToUsersRecipeBox(View v) {
		
		Intent i = new Intent(context, UploadedRecipesActivity.class);
		i.putExtra("recipesType", 0);
		i.putExtra("recipes", recipeBox);
		startActivityForResult(i, 6789);
		
	}
	
	/**
	 * followtype is 0 here and 1 in ListFollowing; both pass ismyprofile false and this profile's
	 * userId.
	 */
	public void ListFollowers(View v) {
		
		Intent intent = new Intent(context, FollowsActivity.class);
		intent.putExtra("ismyprofile", false);
		intent.putExtra("followtype", 0);
		intent.putExtra("userID", userId);
    	startActivityForResult(intent, 6789);
		
	}
	
	public void ListFollowing(View v) {
		
		Intent intent = new Intent(context, FollowsActivity.class);
		intent.putExtra("followtype", 1);
		intent.putExtra("ismyprofile", false);
		intent.putExtra("userID", userId);
    	startActivityForResult(intent, 6789);
		
	}

	/**
	 * On displays taller than 501 dp (converted to pixels with rounding), the points layout gets
	 * the height left after 398 dp are reserved and sits below user_info_layout. For example,
	 * density 2.0 on a 1280 px display gives minHeight 1002, reserved 796 and a points height of
	 * 484 px. Shorter displays keep the layout's own height.
	 */
	@Override
	public void setupViews(Bundle savedInstanceState) {

		int height = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		int minHeight = (int) (501 * getResources().getDisplayMetrics().density + 0.5);

		if (height > minHeight) {

			int reservedHeight = (int) (398 * getResources()
					.getDisplayMetrics().density + 0.5f); 
			int pointsHeight = height - reservedHeight;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.height = pointsHeight;
			params.addRule(RelativeLayout.BELOW, R.id.user_info_layout);

			RelativeLayout pointsLayout = (RelativeLayout) this.findViewById(R.id.points_layout);
			pointsLayout.setLayoutParams(params);

		}
		
		TextView title = ((TextView)findViewById(R.id.title));
		title.setText(getString(R.string.user_profile));
		
		followButton = ((Button)findViewById(R.id.button_follow));
		recipeImage = (ImageViewLoading) findViewById(R.id.image_recipe);
		firstImage = (ImageViewLoading) findViewById(R.id.image_first);
		secondImage = (ImageViewLoading) findViewById(R.id.image_second);
		thirdImage = (ImageViewLoading) findViewById(R.id.image_third);
		verticalImagesLayout = (LinearLayout) findViewById(R.id.llayout_vertical_images);
		
		emptyRecipeBoxLayout = (RelativeLayout) findViewById(R.id.empty_recipebox_layout);
		recipeBoxLayout = (RelativeLayout) findViewById(R.id.recipebox_layout);
		
		emptyUploadedLayout = (RelativeLayout) findViewById(R.id.empty_uploaded_recipes_layout);
		uploadedRecipesLayout = (RelativeLayout) findViewById(R.id.uploaded_recipes_layout);
		
	}
	
	@Override
	public void loadData(Bundle savedInstanceState) {
		
		super.loadData(savedInstanceState);
		
		// Set from the "userID" extra that FollowsItemClickListener supplies; loadUserProfile
		// later reuses it.
		userId = getIntent().getStringExtra("userID");
		
		ApiRequest.getUserProfile(context, userId ).setListener(
				new UserProfileLoadCallback(this,this, true)).execute();
		
	}
	
	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_userprofile;
	}
	
	public void goBack(View v) {
		
		super.onBackPressed();

	}
	
	public void goHome(View v) {
		
		this.setResult(RESULT_OK);
		finish();
		
	}
	
	/**
	 * Cancels the task, then the timer, and nulls both, so it does nothing when no rotation is
	 * running and can be called repeatedly.
	 */
	public void stopRecipeBoxTimer(){
		
		if (recipeBoxTask != null) {
            recipeBoxTask.cancel();
            recipeBoxTask = null;
        }
        if (recipeBoxTimer != null) {
            recipeBoxTimer.cancel();
            recipeBoxTimer = null;
        }
		
	}
	
	public void stopUploadedTimer(){
		
		if (uploadedTask != null) {
            uploadedTask.cancel();
            uploadedTask = null;
        }
        if (uploadedTimer != null) {
            uploadedTimer.cancel();
            uploadedTimer = null;
        }
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Acts only on request 6789 with RESULT_OK: the result is passed on to this screen's
		// caller and the screen closes. Any other result leaves it open.
		if (requestCode == 6789) {

			switch (resultCode) { // resultCode holds the value define in the
									// called activity

			case RESULT_OK:

				setResult(RESULT_OK);
				this.finish();

				break;

			}
		}
    }
	
	@Override
	public void onDestroy() {
		
		// Timers are stopped before anything else, so no scheduled task keeps running once the
		// screen goes away.
		stopRecipeBoxTimer();
		stopUploadedTimer();
		
		if (recipeBox != null) {
			recipeBox = null;
        }
		if (uploadedRecipes != null) {
			uploadedRecipes = null;
        }
		
		super.onDestroy();
		
	}
	
}
