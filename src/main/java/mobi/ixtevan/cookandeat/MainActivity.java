/*
 * Runs the app's main screen as a pager with two pages, a menu and a home page, and routes every
 * menu tap. Most nav handlers follow the same steps: clear the old menu selection, mark the tapped
 * view, slide back to home, then start the target activity. The pager, both fragments, the
 * cuisines list and the recipe of the day are shared state. setupViews must assign the pager
 * before any slide or page check. The cuisines and the recipe survive recreation through the
 * saved-instance bundle. On resume, two pref flags each trigger a one-time refresh of the menu's
 * login and subscription labels.
 */
package mobi.ixtevan.cookandeat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.RecipeDetail;
import mobi.ixtevan.cookandeat.fragments.MainFragment;
import mobi.ixtevan.cookandeat.fragments.MenuFragment;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.LinearContainer;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.ViewPagerWithScroll;

/**
 * The pager holds two pages, menu and home, and their positions swap with the layout. With the
 * Arabic layout, home is page 0 and menu is page 1; otherwise menu is 0 and home is 1. Every slide
 * and page check below must follow this mapping.
 */
public class MainActivity extends FendatraBaseActivity {
	static int tabHome = 0;
	static int tabMenu = 3;
	static int tabExtraFour = 4;
	static int tabExtraFive = 5;

	ArrayList cuisines;
	RecipeDetail recipeOfTheDay;

	MainFragment homeViews;
	MenuFragment layoutViews;

	private ViewPagerWithScroll pager;

	float pageWidthRatio = 0.825f;

	View.OnClickListener clickListener = new MainSubscribeClickListener(this);

	@SuppressLint("DefaultLocale")
	final void refreshSubscriptionButton() {
		try {
			if (CookPrefs.isSubscribed(context)) {
				layoutViews.subUnsubTitle.setText(getString(R.string.unsubscribe)
						.toUpperCase());

				if (layoutViews.subUnsubText.getVisibility() == View.GONE) {
					layoutViews.subUnsubText.setVisibility(View.VISIBLE);
				}

				// The null check comes first, so equalsIgnoreCase is never called on a missing
				// pref.
				if (PreferenceManager.getDefaultSharedPreferences(context)
						.getString("shushlang", null) != null
						&& PreferenceManager.getDefaultSharedPreferences(context)
						.getString("shushlang", null)
						.equalsIgnoreCase("ar")) {
					layoutViews.subUnsubText.setText(CookPrefs
							.getUnsubArabicAlertMsg(context));
				} else {
					layoutViews.subUnsubText.setText(CookPrefs
							.getUnsubEnglishAlertMsg(context));
				}
			} else {
				layoutViews.subUnsubTitle.setText(getString(R.string.subscribe)
						.toUpperCase());

				if (layoutViews.subUnsubText.getVisibility() == View.VISIBLE) {
					layoutViews.subUnsubText.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// Ignore
		}
	}

	/**
	 * A logged-in user gets a logout confirmation, and LogoutConfirmListener and
	 * LogoutCancelListener handle the two buttons. A logged-out user goes to the login screen.
	 */
	public void LogInLogOut(View view) {
		clearNavSelection();
		view.setSelected(true);

		if (SessionStore.getInstance(context).isLoggedIn()) {
			AlertDialog alertDialog = new AlertDialog.Builder(context)
					.create();
			alertDialog.setTitle(getString(R.string.small_logout));
			alertDialog.setMessage(getString(R.string.logout_alert));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.ok),
					new LogoutConfirmListener(this));
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.cancel),
					new LogoutCancelListener(this));
			alertDialog.show();
		} else {
			// Sliding home before starting the next activity means the user comes back to the home
			// page, not the menu.
			slideToHomePage(true);
			startActivity(new Intent(context, LoginActivity.class));
		}
	}

	public void SearchRecipes(View view) {
		clearNavSelection();
		slideToHomePage(true);
		startActivity(new Intent(context, AllRecipesActivity.class));
	}

	public void SendFeedback(View view) {
		clearNavSelection();
		view.setSelected(true);
		slideToHomePage(true);
		startActivity(new Intent(context, SendFeedbackActivity.class));
	}

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);

		trackScreen("/app/home");

		if (savedInstanceState != null) {
			cuisines = (ArrayList) savedInstanceState
					.getSerializable("cuisines");
			recipeOfTheDay = (RecipeDetail) savedInstanceState
					.getSerializable("recipeOfTheDay");
		}
	}

	public void setRecipeAndCuisines(RecipeDetail recipe, ArrayList cuisines) {
		this.cuisines = cuisines;
		recipeOfTheDay = recipe;
	}

	/**
	 * expertType 2 is the chef, and askYourNutritionist below sends 1. These are the same codes
	 * OneOnOneChatActivity uses to choose its intro text.
	 */
	public void askYourChef(View view) {
		Intent intent = new Intent(context, ChatForumsListActivity.class);
		intent.putExtra("expertType", 2);
		startActivity(intent);
	}

	public void askYourNutritionist(View view) {
		Intent intent = new Intent(context, ChatForumsListActivity.class);
		intent.putExtra("expertType", 1);
		startActivity(intent);
	}

	/**
	 * Passes the top offset of the given view to the pager. For id 0 the offset is set to 0 first,
	 * so that value still holds if the lookup that follows throws. Exceptions are printed and
	 * swallowed.
	 */
	public void scrollToSection(int viewId) {
		if (viewId == 0) {
			pager.setInterceptViewId(viewId, 0);
		}

		try {
			pager.setInterceptViewId(viewId, findViewById(viewId).getTop());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		// The layout supplies one of two pager ids, and the one found decides isArabic. So the
		// pager must be assigned before any slide or page check.
		pager = (ViewPagerWithScroll) findViewById(R.id.galleryport);
		if (pager == null) {
			pager = (ViewPagerWithScroll) findViewById(R.id.arabicgalleryport);
		}

		layoutViews = new MenuFragment();
		homeViews = new MainFragment();

		if (isArabic()) {
			// Each adapter is paired with its own page-change listener, and each pair matches one
			// of the two page orders. Swapping only one of them would put menu and home at the
			// wrong positions.
			pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
			pager.setOnPageChangeListener(new MainPageChangeListener(this));
		} else {
			pager.setAdapter(new MainPagerAdapterReversed(this, getSupportFragmentManager()));
			pager.setOnPageChangeListener(new MainPageChangeListenerReversed(
					this));
		}

		// With saving disabled, the pager does not restore its own page after recreation, so the
		// next line always opens on home without animation.
		pager.setSaveEnabled(false);

		slideToHomePage(false);
	}

	public void slideToMenuPage(boolean animated) {
		if (isArabic()) {
			pager.setCurrentItem(1, animated);
		} else {
			pager.setCurrentItem(0, animated);
		}
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
	}

	public void slideToHomePage(boolean animated) {
		if (isArabic()) {
			pager.setCurrentItem(0, animated);
		} else {
			pager.setCurrentItem(1, animated);
		}
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_main;
	}

	public void goHome(View view) {
		clearNavSelection();
		view.setSelected(true);
		slideToHomePage(true);
	}

	public void goToAbout(View view) {
		clearNavSelection();
		view.setSelected(true);
		startActivity(new Intent(context, AboutActivity.class));
	}

	public void goToAllRecipes(View view) {
		startActivity(new Intent(context, AllRecipesActivity.class));
	}

	/**
	 * Works as a toggle: from home it opens the menu, from any other page it returns home.
	 */
	public void goToMenu(View view) {
		if (isHomeShowing()) {
			slideToMenuPage(true);
		} else {
			slideToHomePage(true);
		}
	}

	public void goToMyGroceryList(View view) {
		clearNavSelection();
		view.setSelected(true);
		slideToHomePage(true);
		startActivity(new Intent(context, MyGroceryListActivity.class));
	}

	public void goToMyProfile(View view) {
		clearNavSelection();
		view.setSelected(true);
		slideToHomePage(true);
		startActivity(new Intent(context, ProfileActivity.class));
	}

	/**
	 * The cuisines extra may be null if the data has not been set yet. Logged-out users are sent
	 * to the login screen instead.
	 */
	public void goToShareRecipe(View view) {
		if (SessionStore.getInstance(context).isLoggedIn()) {
			Intent intent = new Intent(context, ShareRecipeActivity.class);
			intent.putExtra("cuisines", cuisines);
			startActivity(intent);
		} else {
			startActivity(new Intent(context, LoginActivity.class));
		}
	}

	public void goToUnitConverter(View view) {
		clearNavSelection();
		view.setSelected(true);
		slideToHomePage(true);
		startActivity(new Intent(context, UnitConvertionActivity.class));
	}

	public void goToVideoRecipes(View view) {
		startActivity(new Intent(context, VideoRecipesActivity.class));
	}

	public void gotoPrivacyTerms(View view) {
		clearNavSelection();
		view.setSelected(true);
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("webViewUrl",
				"http://www.recipes-site.example/terms.aspx?pageid=8783");
		startActivity(intent);
	}

	// True while the menu page is showing
	public boolean isMenuShowing() {
		boolean menuShowing = true;
		if (isArabic()) {
			menuShowing = (pager.getCurrentItem() == 1);
		} else {
			menuShowing = (pager.getCurrentItem() == 0);
		}
		return menuShowing;
	}

	// True while the home page is showing
	public boolean isHomeShowing() {
		boolean homeShowing = false;
		if (isArabic()) {
			homeShowing = (pager.getCurrentItem() == 0);
		} else {
			homeShowing = (pager.getCurrentItem() == 1);
		}
		return homeShowing;
	}

	/**
	 * Reads the id of the inflated pager, so the page order follows the layout and not the
	 * language pref read in refreshSubscriptionButton.
	 */
	public boolean isArabic() {
		return pager.getId() == R.id.arabicgalleryport;
	}

	/**
	 * The operator response is handled by ProfileResponseHandler, which is bound to this activity.
	 */
	public void fetchSubscriptionStatus() {
		ApiRequest.getOperator(context)
				.setListener(new ProfileResponseHandler(this, this, false, false)).execute();
	}

	public void clearNavSelection() {
		// Assumes menuButtons has at least 8 slots, otherwise this throws. Null slots are skipped,
		// and only selected buttons are reset.
		for (int i = 0; i < 8; ++i) {
			if (layoutViews.menuButtons[i] != null
					&& layoutViews.menuButtons[i].isSelected()) {
				layoutViews.menuButtons[i].setSelected(false);
			}
		}
	}

	public boolean isDataMissing() {
		return (recipeOfTheDay == null || cuisines == null);
	}

	public RecipeDetail getRecipeOfTheDay() {
		return recipeOfTheDay;
	}

	public ArrayList getCuisines() {
		return cuisines;
	}

	@Override
	public void onBackPressed() {

		if (isMenuShowing()) {
			slideToHomePage(true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (cuisines != null) {
				cuisines = null;
			}

			if (homeViews != null) {
				if (homeViews.cuisinesAdapter != null) {
					homeViews.cuisinesAdapter = null;
				}

				if (homeViews.cuisinesGallery != null) {
					homeViews.cuisinesGallery.setAdapter(null);
					homeViews.cuisinesGallery = null;
				}

				if (homeViews.scrollView != null) {
					int childCount = ((LinearContainer) homeViews.scrollView
							.getRefreshableView()).getChildCount();

					// Always removes index 0, because each removal shifts the rest down. With 3
					// children, three removeViewAt(0) calls empty the container, while removing at
					// i would run past the end.
					for (int i = 0; i < childCount; ++i) {
						((LinearContainer) homeViews.scrollView
								.getRefreshableView()).removeViewAt(0);
					}

					homeViews.scrollView = null;
				}

				homeViews = null;
			}

			if (layoutViews != null) {
				if (layoutViews.menuButtons != null) {
					layoutViews.menuButtons = null;
				}

				layoutViews = null;
			}

			if (pager != null) {
				pager = null;
			}
		} catch (Exception e) {
			// Ignore
		}

		super.onDestroy();
	}

	/**
	 * This and onManal below open CuisineCategoriesActivity with a display name and an id, both
	 * taken from string resources.
	 */
	public void onDima(View view) {
		startActivity(CuisineCategoriesActivity.createIntent(this,
				getString(R.string.deema_hejjawi), getString(R.string.deema_hejjawi_id)));
	}

	public void onManal(View view) {
		startActivity(CuisineCategoriesActivity.createIntent(this,
				getString(R.string.manal_alalem), getString(R.string.manal_alalem_id)));
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (layoutViews != null) {
			// The flag is cleared before the UI change, so the profile, feedback and logout
			// updates run once per login. If the views throw, the change is lost.
			if (CookPrefs.isNewlyLoggedIn(context)) {
				CookPrefs.setNewlyLoggedIn(context, false);

				try {
					layoutViews.profileButton.setVisibility(View.VISIBLE);
					layoutViews.feedbackButton.setVisibility(View.VISIBLE);
					layoutViews.logoutButton.setText(getString(R.string.logout));
				} catch (Exception e) {
					// Ignore this
				}
			}
		}

		// Same one-shot pattern: reset the flag, then redraw the subscription label.
		if (CookPrefs.isChangedSubscriptionStatus(context)) {
			CookPrefs.setChangedSubscriptionStatus(context, false);

			refreshSubscriptionButton();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the keys that initFields reads back. Either value may be null.
		outState.putSerializable("cuisines", cuisines);
		outState.putSerializable("recipeOfTheDay", recipeOfTheDay);

		super.onSaveInstanceState(outState);
	}
}
