/*
 * Side menu. initFields reads the login state from SessionStore. setupViews finds the menu views;
 * for a logged-in user it shows the profile and feedback buttons and changes the logout button's
 * text. It then gathers ten buttons into menuButtons in a fixed order. No click handling is set
 * here, and no data is loaded.
 */
package mobi.ixtevan.cookandeat.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatra.util.ui2.BaseFragment;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.util.ArabicTextView;
import mobi.ixtevan.cookandeat.util.SessionStore;

public class MenuFragment extends BaseFragment {

    // *********************************************************************************************
    // Attributes.
    // *********************************************************************************************

	public TextView subUnsubTitle;
	public TextView subUnsubText;
	public LinearLayout subUnsubLayout;
	public Button profileButton;
	public Button logoutButton;
	public Button unitConverterButton;
	public Button groceryListButton;
	public Button askChefButton;
	public Button askNutritionistButton;
	public Button feedbackButton;
    public Button[] menuButtons;
    /**
     * Set in initFields, which has to run before setupViews reads it.
     */
    boolean loggedIn = false;
    
    // *********************************************************************************************
    // BaseFragment Methods.
    // *********************************************************************************************

    @Override
    public void initFields(Bundle savedInstanceState) {
    	
    	loggedIn = SessionStore.getInstance(context).isLoggedIn();
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {

    	// These views are cast to ArabicTextView and stored as TextView, so the layout views must
    	// be ArabicTextView instances.
    	subUnsubTitle = (ArabicTextView) findViewById(R.id.title_sub_Unsub);
    	subUnsubText = (ArabicTextView) findViewById(R.id.text_sub_Unsub);
    	subUnsubLayout = (LinearLayout) findViewById(R.id.sub_unsub_layout);
    	
    	logoutButton = (Button) findViewById(R.id.button_logout);
    	profileButton = (Button) findViewById(R.id.button_myprofile);
    	groceryListButton = (Button) findViewById(R.id.button_mygrocerylist);
    	askChefButton = (Button) findViewById(R.id.button_askchef);
    	askNutritionistButton = (Button) findViewById(R.id.button_asknutritionist);
    	unitConverterButton = (Button) findViewById(R.id.button_unitconvertor);
    	feedbackButton = (Button) findViewById(R.id.button_sendfeedback);
    	
    	// When no user is logged in nothing is changed, and the layout's own visibility and text
    	// apply.
    	if(loggedIn) {
    		
    		profileButton.setVisibility(View.VISIBLE);
    		feedbackButton.setVisibility(View.VISIBLE);
    		
    		logoutButton.setText(getString(R.string.logout));
    	}
    	
    	// Slot i holds the button assigned on the lines below, from home at 0 to feedback at 9.
    	// Profile and feedback take slots 1 and 9 even when they are not shown. Any code that
    	// indexes this array depends on this order.
    	menuButtons = new Button[10];
        
    	menuButtons[0] = (Button) findViewById(R.id.button_home);
    	menuButtons[1] = profileButton;
        menuButtons[2] = groceryListButton;
        menuButtons[3] = askNutritionistButton;
        menuButtons[4] = askChefButton;
        menuButtons[5] = unitConverterButton;
        menuButtons[6] = logoutButton;
        menuButtons[7] = (Button) findViewById(R.id.button_about);
        menuButtons[8] = (Button) findViewById(R.id.button_priv_terms);
        menuButtons[9] = feedbackButton;
        
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    	    	
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return (R.layout.fragment_menu);
    }
}
