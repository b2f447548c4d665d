/*
 * Lets the user fill in or correct their profile details and photo, then sends the details to the
 * server through ApiRequest.saveUserInfo. initFields fills countries from the countries.json asset
 * and builds the photo picker. setupViews relies on both: it hands countries to the list adapter
 * and prefills the form from CookPrefs, SessionStore and, for a Facebook login, the stored
 * Facebook values. The gender and country choices live in fields that Register checks along with
 * every text box. The genderOpen and countryOpen flags let the back key close an open picker
 * instead of leaving the screen. A picked photo is resized and shown, and photoUri records it for
 * uploadPhoto.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fendatra.util.ui.ImageViewLoading;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.FacebookPictures;
import mobi.ixtevan.cookandeat.util.ProfileImageUploader;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.bramerel.picker.PhotoPicker;
import mobi.bramerel.picker.PhotoPickerBuilder;
import mobi.bramerel.picker.PickerCallback;
import mobi.bramerel.picker.PickerResult;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class EditProfileActivity extends FendatraBaseActivity implements PickerCallback {
    /**
     * Read from CookPrefs in setupViews and passed unchanged to saveUserInfo and to the Facebook
     * picture URL builder; null until setupViews runs.
     */
    String facebookId = null;
	PhotoPicker photoPicker;
	/**
	 * genderOpen and countryOpen say whether the gender panel or the countries list is showing,
	 * and onBackPressed reads them; photoChanged becomes true only after a successful pick.
	 */
	boolean facebookLogin = false, genderOpen = false, countryOpen = false, photoChanged = false;
	/**
	 * Current choices that Register requires to be non-empty; gender is "Male" or "Female" when
	 * picked here, or the raw stored value when prefilled.
	 */
	String gender = null, country = null;
	
	/**
	 * Points at the resized copy made in onPickResult; uploadPhoto sends whatever this holds.
	 */
	Uri photoUri = null;
	
	/**
	 * Loaded once in setupViews and placed on the gender and country buttons to show whether their
	 * list is open.
	 */
	Drawable arrowDown, arrowUp;
	
	Button genderButton, countryButton, deleteButton;

	LinearLayout photoOptionsPanel, genderLayout;
	
	RelativeLayout photoOptionsLayout, editablePhotoLayout;
	
	ImageView profilePic;
	ImageViewLoading editablePhoto;
	
	EditText phoneEdit;
	
	ListView countriesList;
	
	/**
	 * Country names from the asset; stays null if the asset cannot be read or parsed.
	 */
	ArrayList countries;
	
	@Override
	public void initFields(Bundle savedInstanceState) {
        
        super.initFields(savedInstanceState);

        // Has to fill countries before setupViews builds the country adapter from it.
        loadCountries();

        // When true, setupViews overwrites the name and email fields and the photo with the stored
        // Facebook values.
        facebookLogin = getIntent().getBooleanExtra("isFacebookLogin", false);
        
        trackScreen("/app/register");

        // Giving the builder savedInstanceState lets the picker restore the state written in
        // onSaveInstanceState when the activity is recreated.
        photoPicker = new PhotoPickerBuilder(this,savedInstanceState).build();
        
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {

        phoneEdit = (EditText)findViewById(R.id.edit_phone);
        genderLayout = (LinearLayout)findViewById(R.id.llayout_gender);
        genderButton = (Button)findViewById(R.id.button_gender);
        countriesList = (ListView)findViewById(R.id.list_countries);
        countryButton = (Button)findViewById(R.id.button_country);
        photoOptionsLayout = (RelativeLayout)findViewById(R.id.rlayout_options);
        photoOptionsPanel = (LinearLayout)findViewById(R.id.llayout_options);
        deleteButton = (Button)findViewById(R.id.button_delete);
        editablePhotoLayout = (RelativeLayout)findViewById(R.id.rlayout_editable);
        profilePic = (ImageView)findViewById(R.id.image_profile_pic);
        editablePhoto = (ImageViewLoading)findViewById(R.id.image_editable);
        
        // A stored mobile longer than 18 characters hides the phone field, and Register then sends
        // that stored mobile instead. Otherwise any stored phone prefills the field.
        if (CookPrefs.getMobile(context) != null && CookPrefs.getMobile(context).length() > 18) {
            phoneEdit.setVisibility(View.INVISIBLE);
        } else if (CookPrefs.getPhone(context) != null && CookPrefs.getPhone(context).length() > 0) {
            phoneEdit.setText(CookPrefs.getPhone(context));
        }
        
        if (CookPrefs.getFname(context) != null && CookPrefs.getFname(context).length() > 0) {
            ((EditText)findViewById(R.id.edit_firstname)).setText(CookPrefs.getFname(context));
        }
        
        if (CookPrefs.getLname(context) != null && CookPrefs.getLname(context).length() > 0) {
            ((EditText)findViewById(R.id.edit_lastname)).setText(CookPrefs.getLname(context));
        }
        
        if (CookPrefs.getEmail(context) != null && CookPrefs.getEmail(context).length() > 0) {
            ((EditText)findViewById(R.id.edit_email)).setText(CookPrefs.getEmail(context));
        }
        
        // The field is set as well as the button text, because Register checks the field and not
        // the label.
        if (CookPrefs.getCountry(context) != null && CookPrefs.getCountry(context).length() > 0) {
            countryButton.setText(CookPrefs.getCountry(context));
            country = CookPrefs.getCountry(context);
        }

        // This local shadows the field. Any value other than "male" (ignoring case) is shown as
        // female, and the stored value is copied into the field unchanged.
        String gender = CookPrefs.getGender(context);

        if (gender != null && gender.length() > 0) {
            if (gender.equalsIgnoreCase("male")) {
                genderButton.setText(getString(R.string.male));
            } else {
                genderButton.setText(getString(R.string.female));
            }
            this.gender = gender;
        }

        // Spaces in the stored image address are encoded before loading, so "my pic.jpg" becomes
        // "my%20pic.jpg".
        if (SessionStore.getInstance(context).getImage() != null && SessionStore.getInstance(context).getImage().length() > 0) {
            profilePic.setVisibility(View.GONE);
            editablePhotoLayout.setVisibility(View.VISIBLE);
            editablePhoto.loadImage(SessionStore.getInstance(context).getImage().replaceAll(" ", "%20"));
        }
        
        arrowUp = getResources().getDrawable(R.drawable.arrow_up);
        arrowDown = getResources().getDrawable(R.drawable.arrow_down);
        
        genderButton.setOnClickListener(new EditProfileGenderClickListener(this));
        countryButton.setOnClickListener(new EditProfileCountryClickListener(this));

        // Each country string is shown in the text_country_item view of a country_item row.
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.country_item, R.id.text_country_item, countries);
        countriesList.setAdapter(adapter);
        countriesList.setOnItemClickListener(new EditProfileCountryItemClickListener(this));
        
        facebookId = CookPrefs.getFbid(context);
        
        // Runs after the CookPrefs prefill, so for a Facebook login the Facebook name, email and
        // picture replace the stored ones.
        if (facebookLogin) {
            ((EditText)findViewById(R.id.edit_firstname)).setText(CookPrefs.getFbFirstName(context));
            ((EditText)findViewById(R.id.edit_lastname)).setText(CookPrefs.getFbLastName(context));
            ((EditText)findViewById(R.id.edit_email)).setText(CookPrefs.getFbEmail(context));
            profilePic.setVisibility(View.GONE);
            editablePhotoLayout.setVisibility(View.VISIBLE);
            editablePhoto.loadImage(FacebookPictures.buildFacebookPictureUrl(facebookId));
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_editprofile;
    }

    /**
     * Stores the choice, clears genderOpen, hides the panel and turns the arrow back down. With
     * the language set to "ar" the arrow goes on the left, otherwise on the right. maleSelected
     * does the same for male.
     */
    public void femaleSelected(View view) {
        gender = "Female";
        genderOpen = false;
        if (CookPrefs.getLanguage(context).equalsIgnoreCase("ar")) {
            genderButton.setCompoundDrawablesWithIntrinsicBounds(arrowDown, null, null, null);
        } else {
            genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
        }
        genderLayout.setVisibility(View.GONE);
        genderButton.setText(getString(R.string.female));
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    public void maleSelected(View view) {
        gender = "Male";
        genderOpen = false;
        if (CookPrefs.getLanguage(context).equalsIgnoreCase("ar")) {
            genderButton.setCompoundDrawablesWithIntrinsicBounds(arrowDown, null, null, null);
        } else {
            genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
        }
        genderLayout.setVisibility(View.GONE);
        genderButton.setText(getString(R.string.male));
    }
   
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The picker handles its own request codes and reports through onPickResult; any other
        // result goes to the base class.
        if (!photoPicker.onActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    
    /**
     * Starts picking an existing image and hides the options overlay at once; the chosen file
     * arrives later in onPickResult.
     */
    public void ChooseExisting(View view) {
        photoPicker.pickAs(PhotoPicker.TYPE_IMAGE);
        photoOptionsLayout.setVisibility(View.GONE);
    }
    
    /**
     * Same as ChooseExisting, but opens the camera capture instead.
     */
    public void TakePhoto(View view) {
        photoPicker.captureAs(PhotoPicker.TYPE_IMAGE);
        photoOptionsLayout.setVisibility(View.GONE);
    }
    
    /**
     * Only starts a 200 ms slide-out of the panel; this method leaves the overlay's visibility to
     * EditProfileHideListener.
     */
    public void Cancel(View view) {
        Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
        slideDown.setDuration(200);
        slideDown.setAnimationListener(new EditProfileHideListener(this));
        photoOptionsPanel.startAnimation(slideDown);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open gender panel, or else an open countries list, restoring the
        // arrow and either the hint or the current choice. Only when neither is open does it leave
        // the screen.
        if (genderOpen) {
            genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
            genderLayout.setVisibility(View.GONE);
            if (gender == null) {
                genderButton.setHint(getString(R.string.gender_hint));
            } else {
                genderButton.setText(gender);
            }
            genderOpen = !genderOpen;
        } else if (countryOpen) {
            countryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
            countriesList.setVisibility(View.GONE);
            if (country == null) {
                countryButton.setHint(getString(R.string.Country_hint));
            } else {
                countryButton.setText(country);
            }
            countryOpen = !countryOpen;
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Picker state goes into the bundle before the base class saves, for the builder in
        // initFields to restore.
        photoPicker.saveState(outState);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onPickResult(PickerResult pickerResult) {
        
        // A failed pick changes nothing. Otherwise the image is resized with 1200 and 1600 as the
        // size arguments, shown in place of the default picture and flagged as changed.
        if (!pickerResult.isFailed()) {
            photoUri = saveResizedImage(pickerResult.getPath(), 1200, 1600);
            profilePic.setVisibility(View.GONE);
            editablePhotoLayout.setVisibility(View.VISIBLE);
            editablePhoto.setImageURI(photoUri);
            photoChanged = true;
        }
    }
    
    /**
     * Opens the same sliding panel as EditPicture, but with the delete button hidden; EditPicture
     * shows it.
     */
    public void addPicture(View view) {
        deleteButton.setVisibility(View.GONE);
        photoOptionsLayout.setVisibility(View.VISIBLE);
        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        slideUp.setDuration(200);
        photoOptionsPanel.startAnimation(slideUp);
    }
    
    public void EditPicture(View view) {
        deleteButton.setVisibility(View.VISIBLE);
        photoOptionsLayout.setVisibility(View.VISIBLE);
        Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        slideUp.setDuration(200);
        photoOptionsPanel.startAnimation(slideUp);
    }
    
    public void DeleteImage(View view) {
        // Sends the delete request; EditProfileImageDeleteCallback deals with the server's reply.
        ApiRequest.deleteProfileImage(context).setListener(new EditProfileImageDeleteCallback(this, this, false)).execute();
    }
    
    /**
     * Reads the asset one byte at a time and turns each byte into one char, so a multi-byte
     * character becomes several chars. The text must be a JSON array of strings. On an I/O or JSON
     * error the trace is printed and countries keeps its earlier value.
     */
    private void loadCountries() {
        try {
            BufferedInputStream input = new BufferedInputStream(getAssets().open("countries.json"));
            StringBuilder builder = new StringBuilder();
            int letter;
            while ((letter = input.read()) != -1) {
                builder.append((char) letter);
            }
            input.close();
            JSONArray inputArray = new JSONArray(builder.toString());
            countries = new ArrayList<String>();
            for (int i=0; i < inputArray.length(); i++) {
                // Adding at index i appends, because i equals the list's size on every pass.
                countries.add(i, inputArray.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows progress, then uploads photoUri with the common API params plus the session's userID.
     * The uploader runs through start() and reports to EditProfileUploadCallback. photoUri must
     * already be set by onPickResult.
     */
    final void uploadPhoto() {
        showProgress(null, null);
        List params = ApiRequest.buildCommonParams(context);
        params.add(new BasicNameValuePair("userID", SessionStore.getInstance(context).getUserId()));
        ProfileImageUploader uploader = new ProfileImageUploader(context, 0, photoUri, params);
        uploader.setListener(new EditProfileUploadCallback(this));
        uploader.start();
    }
    
    public void Register(View view) {
        String firstName = ((EditText)findViewById(R.id.edit_firstname)).getText().toString();
        String lastName = ((EditText)findViewById(R.id.edit_lastname)).getText().toString();
        String email = ((EditText)findViewById(R.id.edit_email)).getText().toString();
        String password = ((EditText)findViewById(R.id.edit_password)).getText().toString();
        String phone;
        // The phone is taken from the field only when it is visible; otherwise the stored mobile
        // is used, matching what setupViews hid.
        if (((EditText)findViewById(R.id.edit_phone)).getVisibility() == View.VISIBLE) {
            phone = ((EditText)findViewById(R.id.edit_phone)).getText().toString();
        } else {
            phone = CookPrefs.getMobile(context);
        }
        // Every text value, gender and country must be non-empty; otherwise one
        // all-fields-required alert is shown.
        if (firstName != null && firstName.length() > 0 &&
                lastName != null && lastName.length() > 0 &&
                email != null && email.length() > 0 &&
                password != null && password.length() > 0 &&
                phone != null && phone.length() > 0 &&
                gender != null && gender.length() > 0 &&
                country != null && country.length() > 0) {
            // The email check only needs "@" and "." to appear somewhere, so "a.b@c" passes.
            if (email.contains("@") && email.contains(".")) {
                // The prefs are updated before the request is sent, so they hold the new values
                // before any reply arrives.
                CookPrefs.setFname(context, firstName);
                CookPrefs.setLname(context, lastName);
                CookPrefs.setEmail(context, email);
                CookPrefs.setGender(context, gender);
                CookPrefs.setCountry(context, country);
                CookPrefs.setPhone(context, phone);
                ApiRequest.saveUserInfo(context, facebookId, email, password, firstName, lastName, gender, country, phone, true).setListener(new EditProfileSaveCallback(this, this, false)).execute();
            } else {
                showAlert(getString(R.string.warning), getString(R.string.valid_email), null);
            }
        } else {
            showAlert(getString(R.string.warning), getString(R.string.all_fields_required), null);
        }
    }
}
