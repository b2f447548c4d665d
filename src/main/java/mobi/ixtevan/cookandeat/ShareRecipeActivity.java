/*
 * Runs a four-page recipe submission wizard in a ViewPager: basic info, ingredients, method, and a
 * submit page that needs a screenshot. Each forward move reads the fragments' edit fields into
 * this activity's string fields and checks the current page before advancing. Picture actions
 * first point imageLayout, imageScroll and pictureView at one page's views, then open the bottom
 * options panel; the picker reports back through onPickResult. That result's URI goes into the
 * slot for the page now on screen. Submit gathers the stored values into request parameters and
 * hands them and the three image URIs to RecipeUploader.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.cookandeat.data.CategoryGroup;
import mobi.ixtevan.cookandeat.fragments.IngredientsFragment;
import mobi.ixtevan.cookandeat.fragments.MethodFragment;
import mobi.ixtevan.cookandeat.fragments.StartFragment;
import mobi.ixtevan.cookandeat.fragments.SubmitFragment;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.RecipeUploader;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.bramerel.picker.PhotoPicker;
import mobi.bramerel.picker.PhotoPickerBuilder;
import mobi.bramerel.picker.PickerCallback;
import mobi.bramerel.picker.PickerResult;

import org.apache.http.message.BasicNameValuePair;

public class ShareRecipeActivity extends FendatraBaseActivity implements PickerCallback {
    /**
     * Sent as the categoryId request parameter in Submit; it stays an empty string unless
     * something assigns it.
     */
    String categoryId = "";
    
    ImageButton nextButton = null;
    ImageButton previousButton = null;
    LinearLayout tabsLayout = null;
    LinearLayout progressLayout = null;
    
    ListView cuisinesList = null;
    ListView categoriesList = null;
    RelativeLayout optionsLayout = null;
    LinearLayout optionsPanel = null;
    Button deleteButton = null;
    
    PhotoPicker photoHelper = null;
    
    String recipeTitle = null;
    String cuisineName = null;
    String categoryName = null;
    String servings = null;
    String totalTime = null;
    String introduction = null;
    String ingredients = null;
    String directions = null;
    
    Uri ingredientsImageUri = null;
    Uri methodImageUri = null;
    Uri screenshotUri = null;
    
    /**
     * ShowCategories opens the category list only while this is true.
     */
    boolean categoriesShown = false;
    /**
     * Raw list of CategoryGroup items, taken from the "cuisines" intent extra or loaded through
     * the API; populateCuisineList casts each element to CategoryGroup.
     */
    ArrayList cuisines = null;
    
    /**
     * pictureView, imageLayout and imageScroll are the current picture target; addPictureTo* and
     * EditPictureIn* repoint them, and onPickResult and DeleteImage act on whatever they last
     * pointed to.
     */
    ImageView pictureView = null;
    private RelativeLayout imageLayout = null;
    private ScrollView imageScroll = null;
    
    
    // FRAGMENTS
    StartFragment infoPage = null;
    IngredientsFragment ingredientsPage = null;
    MethodFragment methodPage = null;  
    SubmitFragment submitPage = null;
    
    float imageScale = 1;
    
    
    private ViewPager pager = null;
    
    
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share_recipe;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        cuisinesList = (ListView) findViewById(R.id.list_cuisines);
        categoriesList = (ListView) findViewById(R.id.list_categories);
        optionsLayout = (RelativeLayout) findViewById(R.id.rlayout_options);
        optionsPanel = (LinearLayout) findViewById(R.id.llayout_options);
        deleteButton = (Button) findViewById(R.id.button_delete);
        tabsLayout = (LinearLayout) findViewById(R.id.llayout_tabs);
        progressLayout = (LinearLayout) findViewById(R.id.llayout_progress_bar);
        nextButton = (ImageButton) findViewById(R.id.ibutton_next);
        previousButton = (ImageButton) findViewById(R.id.ibutton_previous);
        previousButton.setVisibility(View.GONE);
        
        
        // FRAGMENTS
        pager = (ViewPager) findViewById(R.id.galleryport);
                
        infoPage = new StartFragment();
        ingredientsPage = new IngredientsFragment();
        methodPage = new MethodFragment();
        submitPage = new SubmitFragment();
        
        // With four pages, a limit of 3 keeps every fragment alive, so goToNext can read edit
        // fields from all pages whichever page is shown.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new ShareRecipePagerAdapter(this, getSupportFragmentManager()));
        pager.setOnPageChangeListener(new SharePageChangeListener(this));
        
        // The pager starts on page 0 without animation.
        goToInfoPage(false);        
    }

    /**
     * Uses the cuisines passed in the launching intent when present; otherwise it requests them
     * and ShareCuisinesHandler takes the response.
     */
    final void loadCuisines() {
        cuisines = (ArrayList) getIntent().getSerializableExtra("cuisines");
        if(cuisines == null) {
            ApiRequest.getCuisines(context).setListener(new ShareCuisinesHandler(this, this, false)).execute();
        } else {
            populateCuisineList();
        }
        
    }
    // Move forwards and backwards
    public void goToInfoPage(boolean animate) {
        // Page indices are 0 info, 1 ingredients, 2 method, 3 submit; the isOn* checks and
        // setPictureUri depend on the same numbering.
        pager.setCurrentItem(0, animate);
    }
    
    public void goToIngredientsPage(boolean animate) {
        pager.setCurrentItem(1, animate);
    }
    
    public void goToMethodPage(boolean animate) {
        pager.setCurrentItem(2, animate);
    }
    
    public void goToSubmitPage(boolean animate) {
        pager.setCurrentItem(3, animate);
    }
    
    
    /**
     * Calls the inherited back handling directly, skipping this class's page-by-page
     * onBackPressed, so it leaves the activity from any page.
     */
    public void goBack(View v) {
        super.onBackPressed();
    }
    
    /**
     * Blocks only when leaving the start page with an empty title, cuisine or category. From a
     * later page it jumps straight back to ingredients without checks; for example, from the
     * method page it goes to page 1.
     */
    public void goToIngredients(View v) {
        
        recipeTitle = infoPage.recipeTitleEdit.getText().toString();
        cuisineName = infoPage.cuisineButton.getText().toString();
        categoryName = infoPage.categoryButton.getText().toString();
        
        if(isOnStartPage() && (recipeTitle==null || recipeTitle.length()<=0 || cuisineName==null || cuisineName.length()<=0 || categoryName==null || categoryName.length()<=0)) {
            showAlert(getString(R.string.warning),
                    getString(R.string.some_fields_required),
                    null);
        } else {   
            
           if(!isOnIngredientsPage()) {
               goToIngredientsPage(true);
           }
        }
    }
    
    public void goToMethod(View v) {
        ingredients = ingredientsPage.ingredientsEdit.getText().toString();        
        
        // Either typed ingredients or an ingredients photo is enough; the alert appears only when
        // both are missing.
        if(isOnIngredientsPage() && ((ingredients==null || ingredients.length()<=0) && ingredientsImageUri == null)) {
            showAlert(getString(R.string.warning),
                    getString(R.string.text_or_snap_ing),
                    null);
        } else {   
            
           if(!isOnMethodPage()) {
               goToMethodPage(true);
           }
        }
    }
    
    /**
     * Copies the directions text, then requires text or a method photo only when leaving the
     * method page.
     */
    public void goToSubmit(View v) {
        directions = methodPage.directionsEdit.getText().toString();
        
        if(isOnMethodPage() && ((directions==null || directions.length()<=0) && methodImageUri == null)) {
            showAlert(getString(R.string.warning),
                    getString(R.string.text_or_snap_meth),
                    null);
        } else {   
            
           if(!isOnSubmitPage()) {
               goToSubmitPage(true);
           }
        }
    }
    
    /**
     * Snapshots all five text fields, then advances one page at a time, checking only the page on
     * screen. On the submit page no branch matches and nothing happens. Submit later uses these
     * snapshots for title, ingredients and directions.
     */
    public void goToNext(View v) {
        
        recipeTitle = infoPage.recipeTitleEdit.getText().toString();
        cuisineName = infoPage.cuisineButton.getText().toString();
        categoryName = infoPage.categoryButton.getText().toString();
        ingredients = ingredientsPage.ingredientsEdit.getText().toString();
        directions = methodPage.directionsEdit.getText().toString();
        
        if(isOnStartPage() && (recipeTitle==null || recipeTitle.length()<=0 || cuisineName==null || cuisineName.length()<=0 || categoryName==null || categoryName.length()<=0)) {
            showAlert(getString(R.string.warning),
                    getString(R.string.some_fields_required),
                    null);
        } else if(isOnStartPage()) {
            goToIngredientsPage(true);
        } else if(isOnIngredientsPage() && ((ingredients==null || ingredients.length()<=0) && ingredientsImageUri == null)) {
            showAlert(getString(R.string.warning),
                    getString(R.string.text_or_snap_ing),
                    null);
        } else if(isOnIngredientsPage()) {
            goToMethodPage(true);
        }  else if(isOnMethodPage() && ((directions==null || directions.length()<=0) && methodImageUri == null)) {
            showAlert(getString(R.string.warning),
                    getString(R.string.text_or_snap_meth),
                    null);
        } else if(isOnMethodPage()) {
            goToSubmitPage(true);
        }
    }
    
    public void goToStart(View v) {
        if(!isOnStartPage()) {
            goToInfoPage(true);
        }
    }    
    /**
     * Steps back one page; on the start page none of the branches match, so nothing happens.
     */
    public void gotoPrevious(View v) {
        if(isOnSubmitPage()) {
            goToMethodPage(true);
        } else if(isOnMethodPage()) {
            goToIngredientsPage(true);
        } else if(isOnIngredientsPage()) {
            goToInfoPage(true);
        }
    }
    
    // Keep track of what fragment is on screen
    public boolean isOnStartPage() {
        if(pager.getCurrentItem() == 0) {
            return true;
        }
        return false;
    }
    
    public boolean isOnIngredientsPage() {
        if(pager.getCurrentItem() == 1) {
            return true;
        }
        return false;
    }
    
    public boolean isOnMethodPage() {
        if(pager.getCurrentItem() == 2) {
            return true;
        }
        return false;
    }
    
    public boolean isOnSubmitPage() {
        if(pager.getCurrentItem() == 3) {
            return true;
        }
        return false;
    }
    
    // SHOW PANELS
    public void showCuisines(View v) {
        // The cuisine list opens unconditionally, while the category list below waits for
        // categoriesShown.
        cuisinesList.setVisibility(View.VISIBLE);
    }
    
    public void ShowCategories(View v) {
        if(categoriesShown) {
            categoriesList.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Requires cuisines to be non-null. Titles are copied in list order, so position i in the
     * ListView maps to cuisines.get(i) and cuisineNames[i], which the click listener receives.
     */
    final void populateCuisineList() {
        
        String[] cuisineNames = new String[cuisines.size()];
        for(int index = 0; index < cuisines.size(); index++) {
            cuisineNames[index] = ((CategoryGroup)cuisines.get(index)).getTitle();
        }
        //Create ArrayAdapter using the cuisine names.
        ArrayAdapter adapter = new ArrayAdapter<String>(context, R.layout.country_item, R.id.text_country_item, cuisineNames);
        //Set the ListView Adapter created ArrayAdapter
        cuisinesList.setAdapter(adapter);
        cuisinesList.setOnItemClickListener(new ShareCuisineClickListener(this, cuisineNames));
    }    
    
    // CUSTOM LISTENER
    @Override
    public void loadData(Bundle savedInstanceState) {
        // Checks the subscription when the screen loads, and ShareRefreshHandler handles the
        // reply.
        ApiRequest.checkSubscription(context).setListener(new ShareRefreshHandler(this, this, true)).execute();
    }
    
    /**
     * Nothing is sent until a screenshot has been picked on the submit page. Title, ingredients
     * and directions come from the last navigation snapshot, while servings, time and introduction
     * are read fresh here.
     */
    public void Submit(View v) {
        
        if(screenshotUri == null) {
            showAlert(getString(R.string.warning),
                    getString(R.string.screenshot_required),
                    null);
        } else {
        
            // Shows the progress overlay before the upload starts; ShareUploadCallback receives
            // the outcome.
            showProgress(null, null);

            servings = infoPage.servesEdit.getText().toString();
            totalTime = infoPage.cookingTimeEdit.getText().toString();
            introduction = infoPage.introductionEdit.getText().toString();

            List params = ApiRequest.buildCommonParams(context);

            params.add(new BasicNameValuePair("title", recipeTitle));
            params.add(new BasicNameValuePair("categoryId", categoryId));  
            // Optional text fields are added only when non-empty, so an empty field sends no
            // parameter at all instead of an empty value.
            if(servings != null && servings.length() > 0) {
                params.add(new BasicNameValuePair("servingNumber", servings));
            }
            if(totalTime != null && totalTime.length() > 0) {
                params.add(new BasicNameValuePair("totalTime", totalTime));  
            }
            if(introduction != null && introduction.length() > 0) {
                params.add(new BasicNameValuePair("introduction", introduction));  
            }
            if(ingredients != null && ingredients.length() > 0) {
                params.add(new BasicNameValuePair("ingredients", ingredients));  
            }
            if(directions != null && directions.length() > 0) {
                params.add(new BasicNameValuePair("directions", directions));  
            }  
            params.add(new BasicNameValuePair("submissionType", "upload"));  
            params.add(new BasicNameValuePair("userID", SessionStore.getInstance(context).getUserId()));  

            // Any of the three image URIs except the screenshot may be null here when the user
            // gave text instead of a photo.
            RecipeUploader uploader = new RecipeUploader(context, 0, screenshotUri, ingredientsImageUri, methodImageUri, params);

            uploader.setListener(new ShareUploadCallback(this));
            uploader.start();
        }
        
    }       
    
    /**
     * Hides the options overlay at once; the chosen image comes back through onActivityResult and
     * then onPickResult.
     */
    public void ChooseExisting(View v) {
        // CHOOSE PHOTO
        photoHelper.pickAs(PhotoPicker.TYPE_IMAGE);
        optionsLayout.setVisibility(View.GONE);
    }
    
    public void TakePhoto(View v) {
          
        // CAPTURE PHOTO
        photoHelper.captureAs(PhotoPicker.TYPE_IMAGE);
        optionsLayout.setVisibility(View.GONE);
    }
    
    /**
     * Slides the options panel out over 200 ms; ShareHideAnimationListener handles what happens
     * when the animation ends.
     */
    public void Cancel(View v) {
        Animation slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);                  
        slideDownAnimation.setDuration(200);
        
        slideDownAnimation.setAnimationListener(new ShareHideAnimationListener(this));
        optionsPanel.startAnimation(slideDownAnimation);
    }
    
    /**
     * Clears the URI slot for the page on screen and returns the current target to its empty
     * state: white background, image layout hidden, text scroll shown.
     */
    public void DeleteImage(View v) {
        this.setPictureUri(null);
        pictureView.setBackgroundColor(this.getResources().getColor(R.color.white));
        imageLayout.setVisibility(View.GONE);
        imageScroll.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.GONE);   
    }
    
    /**
     * The three target views must be set before addPicture, because onPickResult later shows and
     * fills exactly these views.
     */
    public void addPictureToIngredients(View v) {
        imageLayout = ingredientsPage.ingredientsLayout;
        imageScroll = ingredientsPage.ingredientsScroll;
        pictureView = ingredientsPage.ingredientsImage;
        addPicture();
    }
    
    public void addPictureToMethod(View v) {
        imageLayout = methodPage.directionsLayout;
        imageScroll = methodPage.directionsScroll;
        pictureView = methodPage.directionsImage;
        addPicture();
    }
    
    public void addPictureToSubmit(View v) {
        imageLayout = submitPage.submitLayout;
        imageScroll = submitPage.submitScroll;
        pictureView = submitPage.submitImage;
        addPicture();
    }
    
    /**
     * Same targeting as addPictureToIngredients, but it opens the panel with the delete button
     * visible.
     */
    public void EditPictureInIngredients(View v) {
        imageLayout = ingredientsPage.ingredientsLayout;
        imageScroll = ingredientsPage.ingredientsScroll;
        pictureView = ingredientsPage.ingredientsImage;
        EditPicture();
    }
    
    public void EditPictureInMethod(View v) {
        imageLayout = methodPage.directionsLayout;
        imageScroll = methodPage.directionsScroll;
        pictureView = methodPage.directionsImage;
        EditPicture();
    }
    
    public void EditPictureInSubmit(View v) {
        imageLayout = submitPage.submitLayout;
        imageScroll = submitPage.submitScroll;
        pictureView = submitPage.submitImage;
        EditPicture();
    }
    
    /**
     * Hides the delete button because there is no picture yet to remove; EditPicture shows it.
     */
    public void addPicture() {
        deleteButton.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.VISIBLE);
        
        Animation slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);                  
        slideUpAnimation.setDuration(200);
                
        optionsPanel.startAnimation(slideUpAnimation);
    }
    
    public void EditPicture() {
        deleteButton.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.VISIBLE);
        
        Animation slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);                  
        slideUpAnimation.setDuration(200);
        
        optionsPanel.startAnimation(slideUpAnimation);
    }   
    
    /**
     * A failed pick changes nothing. Otherwise the image is resized to the display's width and
     * height and saved, and its URI is stored in the slot for the current page. The target views
     * come from the last addPictureTo* or EditPictureIn* call, so that call and the page on screen
     * must match. The two branches differ only in the image-load listener they pass.
     */
    @Override
    public void onPickResult(PickerResult result) {
        if (result.isFailed()) {
            return;
        }
        
        if (result.isFromCamera()) {
                  
            // Swaps the page from its text scroll view to the image layout before the image loads.
            imageScroll.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            //Scale image down to size of window before uploading
            Uri uploadUri = saveResizedImage(result.getPath(), this.getWindow().getWindowManager().getDefaultDisplay().getWidth(), this.getWindow().getWindowManager().getDefaultDisplay().getHeight());
            this.setPictureUri(uploadUri);
            
            // Loads the resized image by its URI string; ShareRecipeImageLoadListener receives the
            // camera result.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uploadUri.toString(), new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().build(), new ShareRecipeImageLoadListener(this));
            
        } else {
            imageScroll.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            //Scale image down to size of window before uploading
            Uri uploadUri = saveResizedImage(result.getPath(), this.getWindow().getWindowManager().getDefaultDisplay().getWidth(), this.getWindow().getWindowManager().getDefaultDisplay().getHeight());
            this.setPictureUri(uploadUri);
            
            // Gallery picks use ShareRecipeThumbLoadListener for the loaded image.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uploadUri.toString(), new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().build(), new ShareRecipeThumbLoadListener(this));

        }
    }
    
    /**
     * Back first steps one page toward the start. On the start page it closes an open cuisine
     * list, then an open category list, and only after that leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if(isOnSubmitPage()) {
            goToMethodPage(true);
        } else if(isOnMethodPage()) {
            goToIngredientsPage(true);
        } else if(isOnIngredientsPage()) {
            goToInfoPage(true);
        } else if (isOnStartPage() && cuisinesList.getVisibility() == View.VISIBLE) {
            cuisinesList.setVisibility(View.GONE);
        } else if (isOnStartPage() && categoriesList.getVisibility() == View.VISIBLE) {
            categoriesList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) {
        // The picker gets first chance at every result; only results it does not claim reach the
        // inherited handler. photoHelper must already exist, which initFields ensures.
        if (!photoHelper.onActivityResult(requestCode, resultCode, imageReturnedIntent)) {
            super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save your own state now
        photoHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onDestroy() {
        // Drops bitmaps from every image view before destruction. Any exception, such as a null
        // fragment field, is swallowed so that super.onDestroy still runs.
        try {
            if(pictureView != null)
                pictureView.setImageBitmap(null);
            if(submitPage.submitImage != null)
                submitPage.submitImage.setImageBitmap(null);
            if(methodPage.directionsImage != null)
                methodPage.directionsImage.setImageBitmap(null);
            if(ingredientsPage.ingredientsImage != null)
                ingredientsPage.ingredientsImage.setImageBitmap(null);
        } catch (Exception e) {
            
        }
        super.onDestroy();
    }
    
    @Override
    public void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);

        // Records this screen view under the upload-recipe path.
        trackScreen("/app/uploadrecipe");

        // The picker is built with savedInstanceState so its saved state comes back after
        // recreation; onActivityResult and onSaveInstanceState both rely on it.
        photoHelper = new PhotoPickerBuilder(this, savedInstanceState)
            .build();
    }
    
    /**
     * The current page picks the slot: 1 ingredients, 2 method, 3 screenshot. On page 0 the URI is
     * dropped.
     */
    private void setPictureUri(Uri imageUri) {
        if(isOnIngredientsPage()) {
            ingredientsImageUri = imageUri;
        } else if (isOnMethodPage()) {
            methodImageUri = imageUri;
        } else if(isOnSubmitPage()) {
            screenshotUri = imageUri;
        };
    }
}
