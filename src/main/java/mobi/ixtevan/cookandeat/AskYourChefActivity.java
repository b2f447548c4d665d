/*
 * Entry screen for asking an expert, where expertType 1 shows nutritionist texts and 2 shows chef
 * texts. It forwards the same expertType to the forum list or, for a logged-in user, to the
 * one-on-one chat list. Both are started with request 6789, so an OK result from either closes
 * this screen.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class AskYourChefActivity extends FendatraBaseActivity {
	
	int expertType = 0;
	
	@Override
	public void initFields(Bundle state) {
		super.initFields(state);

		// The field starts at 0, but a missing extra gives 1, so the nutritionist texts are the
		// default.
		expertType = getIntent().getIntExtra("expertType", 1);
	}

	@Override
	public void setupViews(Bundle state) {

		
		// Any other value keeps the texts set in the layout.
		if (expertType == 1) {
			
			((TextView)findViewById(R.id.text_register_title)).setText(getString(R.string.ask_ur_nutritionist));
			((TextView)findViewById(R.id.text_intro)).setText(getString(R.string.nutritionist_intro));
		} else if (expertType == 2) {
			
			((TextView)findViewById(R.id.text_register_title)).setText(getString(R.string.ask_ur_chef));
			((TextView)findViewById(R.id.text_intro)).setText(getString(R.string.chef_intro));
		}
	}

	@Override
	public void loadData(Bundle state) {
	
	}

	@Override
	public int getLayoutId(Bundle state) {
		return R.layout.activity_askyourchef;
	}
	
	

	public void goBack(View v) {
		super.onBackPressed();
	}
		   
    public void goToChatForumsList(View v) {
    	
		Intent intent = new Intent(context, ChatForumsListActivity.class);
		intent.putExtra("expertType", expertType);
		startActivityForResult(intent, 6789);
    }
    
    public void goToChatOneOnOne(View v) {
    	
    	// A user who is not logged in is sent to LoginActivity without a request code, and this
    	// screen does not itself open the chat list afterwards.
    	if (SessionStore.getInstance(context).isLoggedIn()){
    		
    		Intent intent = new Intent(context, OneOnOneChatListActivity.class);
    		intent.putExtra("expertType", expertType);
    		startActivityForResult(intent, 6789);
    	}
    	else
    		startActivity(new Intent(context, LoginActivity.class));
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 6789)
	    {
	         if(resultCode == Activity.RESULT_OK)
	         {
	        	 // Finishes without setting a result of its own.
	        	 finish();
	         }
	    }
	}
}
