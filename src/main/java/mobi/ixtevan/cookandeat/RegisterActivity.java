package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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
import android.widget.TextView;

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

/**
 * Shows a sign-up form to allow users to create a Cook and Eat account, with
 * an optional profile image picked from the gallery or taken with the camera.
 * 
 */
public class RegisterActivity extends FendatraBaseActivity implements
		PickerCallback {

	/** Stores the list of countries supported by Cook and Eat app. */
	ArrayList countries;

	/** Stores the button used to select gender when Sign-up (Male, Female). */
	Button genderButton;

	/** Stores the button used to select country when Sign-up. */
	Button countryButton;

	/** Stores the content of the gender selection list layout. */
	LinearLayout genderLayout;

	/**
	 * Stores the up arrow image, which is displayed near selection lists
	 * (Gender, Country) when expanded.
	 */
	Drawable arrowUpDrawable;

	/**
	 * Stores the down arrow image, which is displayed near selection lists
	 * (Gender, Country) when collapsed.
	 */
	Drawable arrowDownDrawable;

	/**
	 * Stores the top-level layout for the panel which allows the user to
	 * select image from gallery or use device's camera to retrieve a profile
	 * image.
	 */
	RelativeLayout optionsOverlay;

	/**
	 * Stores the panel used to allow the user to select an image from gallery
	 * or use device's camera to retrieve a profile image.
	 */
	LinearLayout optionsPanel;

	/** Stores the button used to delete an image in edit mode. */
	Button deletePictureButton;

	/** Stores the top-level layout to allow user to edit the profile image. */
	RelativeLayout editablePicLayout;

	/** Stores the non-editable profile image holder. */
	ImageView profilePicView;

	/** Stores the editable user profile image. */
	ImageViewLoading editablePicView;

	/** Stores the list of countries when Sign-up. */
	ListView countryList;

	/**
	 * For Internal handling, it tells if the gender selection list is expanded
	 * (visible) or it is collapsed (hidden).
	 * */
	boolean genderExpanded = false;

	/**
	 * For Internal handling, it tells if the country selection list is expanded
	 * (visible) or it is collapsed (hidden).
	 * */
	boolean countryExpanded = false;

	/**
	 * Stores if a user signed up through Facebook connect plugin. False used
	 * for regular registration (username, password).
	 */
	boolean facebookLogin = false;

	/** Stores the selected gender. */
	String gender = null;

	/** Stores the selected country. */
	String country = null;

	/** Stores the URI of the picked image. */
	Uri photoUri = null;

	/**
	 * Stores the Facebook ID of the end-user, used to load the profile picture
	 * and sent along with the registration.
	 */
	String socialId = null;

	/** Stores if the user set a profile image or not. */
	boolean pictureSet = false;

	/**
	 * Built in initFields from savedInstanceState and saved in onSaveInstanceState. It also takes
	 * the activity results for its own requests.
	 */
	PhotoPicker photoPicker;

	/**
	 * Reads assets/countries.json, a JSON array of strings, into countries. The country adapter in
	 * setupViews wraps this list, so it has to be filled before setupViews runs. On a read or
	 * parse error the stack trace is printed and countries may stay null.
	 */
	@SuppressWarnings("unchecked")
	private void loadCountries() {
		try {
			BufferedInputStream bi = new BufferedInputStream(getAssets().open(
					"countries.json"));
			StringBuilder countriesStr = new StringBuilder();
			int value = -1;
			while ((value = bi.read()) != -1) {
				// Each byte becomes one char, so only single-byte characters in the file come
				// through unchanged.
				countriesStr.append((char) value);
			}
			bi.close();
			JSONArray countriesArr = new JSONArray(countriesStr.toString());
			countries = new ArrayList();
			for (int i = 0; i < countriesArr.length(); i++) {
				countries.add(i, countriesArr.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads photoUri as the profile image of the session user, so photoUri must already hold a
	 * picked image. Progress is shown before the upload starts, and RegisterUploadCallback gets
	 * the result.
	 */
	final void uploadProfileImage() {
		showProgress(null, null);
		List<BasicNameValuePair> extraParams = ApiRequest.buildCommonParams(context);
		extraParams.add(new BasicNameValuePair("userID", SessionStore.
				getInstance(context).getUserId()));
		ProfileImageUploader uploader = new ProfileImageUploader(context, 0, photoUri,
				extraParams);
		uploader.setListener(new RegisterUploadCallback(this));
		uploader.start();

	}

	/**
	 * Slides the options panel out over 200 ms. Visibility is not changed here, so the overlay
	 * stays visible until the animation listener runs.
	 */
	public void Cancel(View v) {
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.slide_out_to_bottom);
		anim.setDuration(200L);
		anim.setAnimationListener(new HideOnAnimationEndListener(this));
		optionsPanel.startAnimation(anim);

	}

	/**
	 * The overlay is hidden at once, without the slide-out animation that Cancel uses.
	 */
	public void ChooseExisting(View v) {
		photoPicker.pickAs(PhotoPicker.TYPE_IMAGE);
		optionsOverlay.setVisibility(View.GONE);
	}

	/**
	 * Deletes the stored profile image through the API. RegisterImageDeleteHandler handles the reply.
	 */
	public void DeleteImage(View v) {
		ApiRequest.deleteProfileImage(context).setListener(
				new RegisterImageDeleteHandler(this, this, false)).execute();
	}

	/**
	 * When the edit button is clicked, an animation is used to display a panel
	 * which allow the user to choose between getting image from gallery or
	 * using camera to take a picture. The action panel should be displayed as
	 * well as the delete picture button since user has an existing picture.
	 * 
	 */
	public void EditPicture(View v) {
		deletePictureButton.setVisibility(View.VISIBLE);
		optionsOverlay.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_from_bottom);
		anim.setDuration(200L);
		optionsPanel.startAnimation(anim);
	}

	/**
	 * onSubmit event handler used to register a new user through API server
	 * after checking that all fields, which are related with user information,
	 * have valid values.
	 * */
	public void Register(View v) {
		String fName = ((EditText) (findViewById(R.id.edit_firstname)))
				.getText().toString();
		String lName = ((EditText) (findViewById(R.id.edit_lastname)))
				.getText().toString();
		String email = ((EditText) (findViewById(R.id.edit_email)))
				.getText().toString();
		String pwd = ((EditText) (findViewById(R.id.edit_password)))
				.getText().toString();
		// When the phone field is not VISIBLE, the stored mobile is sent and the field's text is
		// ignored. setupViews hides the field when that mobile is longer than 18 characters.
		String phone = null;
		if (((EditText) (findViewById(R.id.edit_phone))).getVisibility()
				== View.VISIBLE)
			phone = ((EditText) (findViewById(R.id.edit_phone))).getText()
					.toString();
		else
			phone = CookPrefs.getMobile(this.context);
		
		// Every text field, plus the gender and country chosen from the pickers, must be
		// non-empty. Otherwise all_fields_required is shown and nothing is sent.
		if (fName != null && fName.length() > 0 && lName != null
				&& lName.length() > 0 && email != null && email.length() > 0
				&& pwd != null && pwd.length() > 0 && phone != null
				&& phone.length() > 0 && gender != null && gender.length() > 0
				&& country != null && country.length() > 0) {
			if (email.contains("@") && email.contains(".")) {
				// The values are written to preferences before the request, so they stay saved
				// whatever the registration call returns.
				CookPrefs.setFname(context, fName);
				CookPrefs.setLname(context, lName);
				CookPrefs.setEmail(context, email);
				CookPrefs.setGender(context, gender);
				CookPrefs.setCountry(context, country);
				CookPrefs.setPhone(context, phone);
				// socialId is null unless the screen was opened for a Facebook login.
				ApiRequest.saveUserInfo(context, socialId, email, pwd, fName,
						lName, gender, country, phone, false)
						.setListener(
								new RegisterSubmitHandler(this, this, false))
						.execute();
			} else {
				showAlert(getString(R.string.warning),
						getString(R.string.valid_email), null);
			}
		} else {
			showAlert(getString(R.string.warning),
					getString(R.string.all_fields_required), null);
		}
	}

	/**
	 * Activate the phone's camera to take a picture to be used as user profile
	 * image when saving user information.
	 * */
	public void TakePhoto(View v) {
		photoPicker.captureAs(PhotoPicker.TYPE_IMAGE);
		optionsOverlay.setVisibility(View.GONE);
	}

	/**
	 * Initializes Activity fields. The following operations take place in this
	 * callback: - Load the list of countries from local storage (assets) -
	 * Retrieve whether the user signed up using Facebook Connect plugin -
	 * Generates the screen name for analytics - Initialize the photo picker
	 * which is used for profile image loading.
	 * 
	 * @param savedInstanceState
	 *            Bundle containing the instance's data previously saved
	 */
	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);
		loadCountries();
		// Check if a user signed up through Facebook connect or uses regular
		// authentication.
		facebookLogin = getIntent()
				.getBooleanExtra("isFacebookLogin", false);

		// Generate the current screen's name for analytics.
		trackScreen("/app/register");
		// Passing savedInstanceState lets the picker restore the state that onSaveInstanceState
		// stored when the activity was recreated.
		photoPicker = new PhotoPickerBuilder(this,
				savedInstanceState).build();
	}

	@Override
	public void onPickResult(PickerResult result) {
		// A failed pick leaves the previous image, photoUri and pictureSet unchanged.
		if (!result.isFailed()) {
			// The picked path is resized with 1200 and 1600 as bounds, and photoUri takes the URI
			// returned for the resized image.
			photoUri = saveResizedImage(result.getPath(), 1200, 1600);
			profilePicView.setVisibility(View.GONE);
			editablePicLayout.setVisibility(View.VISIBLE);
			editablePicView.setImageURI(photoUri);
			pictureSet = true;
		}
	}

	/**
	 * Same slide-in as EditPicture, but the delete button is hidden because there is no picture
	 * yet to delete.
	 */
	public void addPicture(View v) {
		deletePictureButton.setVisibility(View.GONE);
		optionsOverlay.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_from_bottom);
		anim.setDuration(200L);
		optionsPanel.startAnimation(anim);
	}

	/**
	 * Sets up the views of the activity by creating the listeners which are
	 * called in response to click events. The following operations take place
	 * in this callback: - Color and underline the terms and conditions part of
	 * the sign-up text, using a fixed range when the language is Arabic - Set
	 * the UI elements using the profile image, phone number, name and email
	 * address stored from Facebook, in case of using Facebook connect plugin
	 * to prefill mandatory fields.
	 */
	@Override
	public void setupViews(Bundle savedInstanceState) {
		genderLayout = ((LinearLayout) findViewById(R.id.llayout_gender));
		genderButton = ((Button) findViewById(R.id.button_gender));
		countryList = ((ListView) findViewById(R.id.list_countries));
		countryButton = ((Button) findViewById(R.id.button_country));
		optionsOverlay = ((RelativeLayout) findViewById(R.id.rlayout_options));
		optionsPanel = ((LinearLayout) findViewById(R.id.llayout_options));
		deletePictureButton = ((Button) findViewById(R.id.button_delete));
		editablePicLayout = ((RelativeLayout) findViewById(R.id.rlayout_editable));
		profilePicView = ((ImageView) findViewById(R.id.image_profile_pic));
		editablePicView = ((ImageViewLoading) findViewById(R.id.image_editable));
		
		// The styled part starts at character 27. In Arabic it ends at a fixed 46, so the Arabic
		// string needs at least 46 characters or setSpan throws IndexOutOfBoundsException. In
		// English it runs to the end of the string.
		String terms = getString(R.string.sign_up_conditions);
		if (CookPrefs.getLanguage(context).equalsIgnoreCase("ar")) {
			// Arabic Terms and Condition Colored and Underlined
			SpannableString termsAr = new SpannableString(terms);
			termsAr.setSpan(new ForegroundColorSpan(Color.rgb(64, 56, 48)),
					27, 46, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			termsAr.setSpan(new UnderlineSpan(), 27, 46, 0);
			((TextView) findViewById(R.id.text_terms_and_conditions))
					.setText(termsAr);
		} else {
			// English Terms and Condition Colored and Underlined
			SpannableString termsEn = new SpannableString(terms);
			termsEn.setSpan(new ForegroundColorSpan(Color.rgb(64, 56, 48)), 27,
					terms.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			termsEn.setSpan(new UnderlineSpan(), 27, terms.length(), 0);
			((TextView) findViewById(R.id.text_terms_and_conditions))
					.setText(termsEn);
		}

		// A stored mobile longer than 18 characters hides the phone field, and Register then sends
		// that mobile instead. INVISIBLE keeps the field's space in the layout. Otherwise a saved
		// phone prefills the field.
		if (CookPrefs.getMobile(context) != null
				&& CookPrefs.getMobile(context).length() > 18) {
			((EditText) findViewById(R.id.edit_phone))
					.setVisibility(View.INVISIBLE);
		} else if (CookPrefs.getPhone(context) != null
				&& CookPrefs.getPhone(context).length() > 0) {
			((EditText) findViewById(R.id.edit_phone)) 
					.setText(CookPrefs.getPhone(context));
		}
		// Set listener if user clicks on terms.
		((TextView) findViewById(R.id.text_terms_and_conditions))
				.setOnClickListener(new TermsLinkClickListener(this));

		// Load the up and down arrows from drawable resources
		arrowUpDrawable = getResources().getDrawable(R.drawable.arrow_up);
		arrowDownDrawable = getResources().getDrawable(R.drawable.arrow_down);

		// Set the listeners for Gender and Country selection controls
		genderButton.setOnClickListener(new GenderToggleListener(this));
		countryButton.setOnClickListener(new CountryToggleListener(this));

		// Adapter for countries list view
		ArrayAdapter adapter = new ArrayAdapter(context, R.layout.country_item,
				R.id.text_country_item, countries);
		// Wraps the list built by loadCountries. Choosing an item is handled by
		// CountryItemClickListener.
		countryList.setAdapter(adapter);
		countryList.setOnItemClickListener(new CountryItemClickListener(this));

		// This is the only place socialId is set, so only a Facebook login sends a social ID on
		// registration.
		if (facebookLogin) {
			// Prefill fields and load the Facebook profile image
			socialId = CookPrefs.getFbid(context);
			((EditText) findViewById(R.id.edit_firstname)).setText(CookPrefs
					.getFbFirstName(context));
			((EditText) findViewById(R.id.edit_lastname)).setText(CookPrefs
					.getFbLastName(context));
			((EditText) findViewById(R.id.edit_email)).setText(CookPrefs
					.getFbEmail(context));
			profilePicView.setVisibility(View.GONE);
			editablePicLayout.setVisibility(View.VISIBLE);
			// The picture URL is built from socialId, so it depends on the stored Facebook ID.
			editablePicView.loadImage(FacebookPictures
					.buildFacebookPictureUrl(socialId));

		}
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_register;
	}

	/**
	 * Marks the gender as female for user to register. The female gender will
	 * be inserted in the appropriate text field, while the gender picker will
	 * be hidden.
	 */
	public void femaleSelected(View v) {
		// The stored value is the fixed English word while the button shows the localized label.
		// Register sends the stored value.
		gender = "Female";
		genderExpanded = false;
		// Change the arrow direction, and place the drawable next to the text
		if (CookPrefs.getLanguage(context).equalsIgnoreCase("ar"))
			genderButton.setCompoundDrawablesWithIntrinsicBounds(
					arrowDownDrawable, null, null, null);
		else
			genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
					arrowDownDrawable, null);
		// Hide the gender selection list
		genderLayout.setVisibility(View.GONE);
		// Update text field
		genderButton.setText(getString(R.string.female));
	}

	public void goBack(View v) {
		// Calls the superclass directly, so any open gender or country list is not collapsed first
		// the way onBackPressed does.
		super.onBackPressed();
	}

	/**
	 * Marks the gender as male for user to register. The male gender will be
	 * inserted in the appropriate text field, while the gender picker will be
	 * hidden.
	 */
	public void maleSelected(View v) {
		// As in femaleSelected, the fixed English word is stored and the localized label is shown.
		gender = "Male";
		genderExpanded = false;
		// Change the arrow direction, and place the drawable next to the text
		if (CookPrefs.getLanguage(context).equalsIgnoreCase("ar"))
			genderButton.setCompoundDrawablesWithIntrinsicBounds(
					arrowDownDrawable, null, null, null);
		else
			genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
					arrowDownDrawable, null);
		// Hide the gender selection list
		genderLayout.setVisibility(View.GONE);
		// Update text field
		genderButton.setText(getString(R.string.male));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker handles its own request codes. Only results it does not handle reach the
		// superclass.
		if (!photoPicker.onActivityResult(requestCode, resultCode, data))
				super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Used to hide country selection list and/or gender selection list on back
	 * pressed instead of quitting the activity. In this way, the user will not
	 * lose the information filled up in the sign-up screen when clicking on the
	 * back button.
	 */
	@Override
	public void onBackPressed() {
		// Only one list collapses per press, and gender is checked first. The activity closes only
		// once both lists are collapsed.
		if (genderExpanded) {
			genderButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
					arrowDownDrawable, null);
			genderLayout.setVisibility(View.GONE);
			// With nothing chosen, the button falls back to its hint.
			if (gender == null) {
				genderButton.setHint(getString(R.string.gender_hint));

			} else {
				genderButton.setText(gender);
			}
			genderExpanded = !genderExpanded;
		} else if (countryExpanded) {
			countryButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
					arrowDownDrawable, null);
			countryList.setVisibility(View.GONE);
			if (country == null) {
				countryButton.setHint(getString(R.string.Country_hint));
			} else {
				countryButton.setText(country);
			}
			countryExpanded = !countryExpanded;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the picker state in the bundle so the builder in initFields can restore it.
		photoPicker.saveState(outState);
		super.onSaveInstanceState(outState);
	}
}
