/*
 * Lists a one-on-one conversation with an expert, either a nutritionist or a chef as chosen by the
 * "expertType" extra, one page at a time. Requests go through ApiRequest with a callback bound to
 * this activity, and showMessages rebuilds the list from the messages field. Ask opens the chat
 * screen for a result. A RESULT_OK coming back from it, or a tap on goHome, finishes this screen
 * with RESULT_OK, so the screens that opened it can close as well.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.ChatMessage;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class OneOnOneChatListActivity extends FendatraBaseActivity {

	LinearLayout messagesLayout;
	RelativeLayout loadMoreLayout;
	
	/**
	 * Page number sent with each request; starts at 1 and goes back to 1 whenever the list is
	 * reloaded on resume.
	 */
	int page = 1;
	int expertType = 1;  //expertType (1-Ask a nutritionist, 2-Ask a chef)
	ArrayList messages = null;
	/**
	 * Lets onResume skip the first resume and reload only on later ones, such as after returning
	 * from the chat screen.
	 */
	boolean firstResume = true;
	
	private void loadMessages()
	{
		ApiRequest.getMessages(context, expertType, page)
			.setListener(new ChatListCallback(this, this, true))
			.execute(); 
	}

	/**
	 * Clears the layout and inflates one row per message, so messages must be non-null here.
	 * Messages where isYou is true use the user's layout, and the others use the expert layout
	 * with the expert's name and picture.
	 */
	final void showMessages(){
		
		messagesLayout.removeAllViews();
		
		for(int x=0; x<messages.size(); x++)
		{
			if(((ChatMessage)messages.get(x)).isYou())
			{	
				RelativeLayout usersMessage = (RelativeLayout)inflateView(R.layout.users_chat_message);
				
				TextView message = (TextView)(usersMessage).findViewById(R.id.text_message);
				message.setText(((ChatMessage)messages.get(x)).getText());
				
				ImageViewLoading userImage = (ImageViewLoading)(usersMessage).findViewById(R.id.image_user);
				// Spaces in the image address are replaced with %20 so it loads as a URL.
				userImage.loadImage(((ChatMessage)messages.get(x)).getImage().replaceAll(" ","%20"));
				
				TextView date = (TextView)(usersMessage).findViewById(R.id.text_date);
				// User rows show the first 10 characters of the date and expert rows the first 8,
				// so each date string must be at least that long.
				date.setText(((ChatMessage)messages.get(x)).getDate().substring(0,10));
				
				messagesLayout.addView(usersMessage);
				
			}
			else
			{	
				RelativeLayout nutritionistsMessage = (RelativeLayout)inflateView(R.layout.nutritionists_chat_message);

				TextView nutritionist = (TextView)(nutritionistsMessage).findViewById(R.id.text_nutitionist);
				nutritionist.setText(((ChatMessage)messages.get(x)).getExpertName());
				
				TextView message = (TextView)(nutritionistsMessage).findViewById(R.id.text_message);
				message.setText(((ChatMessage)messages.get(x)).getText());
				
				ImageViewLoading nutritionistImage = (ImageViewLoading)(nutritionistsMessage).findViewById(R.id.image_user);
				nutritionistImage.loadImage(((ChatMessage)messages.get(x)).getExpertImage().replaceAll(" ","%20"));
				
				TextView date = (TextView)(nutritionistsMessage).findViewById(R.id.text_date);
				date.setText(((ChatMessage)messages.get(x)).getDate().substring(0,8));
				
				messagesLayout.addView(nutritionistsMessage);
			}
		
			// A grey separator follows every row, including the last.
			ImageView separator = new ImageView(context);
			separator.setBackgroundResource(R.drawable.grey_separator);
			messagesLayout.addView(separator);
		}
	}	
	
	public void About(View v){
		
		Intent i = new Intent(context, AboutNutritionistActivity.class);
		startActivity(i);
	}
	
	public void Ask(View v)
	{	
		if(SessionStore.getInstance(context).isLoggedIn())
		{	
			Intent i = new Intent(context, OneOnOneChatActivity.class);
			i.putExtra("expertType", expertType);
			// 6789 is the request code that onActivityResult checks; a logged-out user is sent to
			// login without a result.
			startActivityForResult(i, 6789);
		}
		else
		{	
			Intent i = new Intent(context, LoginActivity.class);
			startActivity(i);
		}
	}
	
	public void LoadMore(View v)
	{
		// The page advances before the request is made, so each tap asks for the next page of
		// messages.
		page += 1;
		
		ApiRequest.getMessages(context, expertType, page)
			.setListener(new ChatListAppendCallback(this, this, true))
			.execute();		
	}
	
	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);
		// Defaults to 1 (nutritionist) when the extra is absent; only types 1 and 2 are tracked.
		expertType = getIntent().getIntExtra("expertType", 1);
		if(expertType == 1)
			trackScreen("/app/oneonone/nutritionist");
		else if(expertType == 2)
			trackScreen("/app/oneonone/chef");
	}
	
	@Override
	public void setupViews(Bundle savedInstanceState) {

		messagesLayout = (LinearLayout)findViewById(R.id.llayout_messages);
		loadMoreLayout = (RelativeLayout)findViewById(R.id.rlayout_loadMore);	
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		
		loadMessages();
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_chat_one_on_one_list;
	}
	
	public void goBack(View view){
		super.onBackPressed();
	}
	
	public void goHome(View view)
	{	
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{	
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request 6789 finishes this screen; other results and codes leave it
		// open.
		switch(requestCode) { 
	    case 6789:
	        switch(resultCode) { 
	            case(RESULT_OK) :	            	
	            	setResult(RESULT_OK);
	            	finish();
	        }
	    break; }
	}
	
	@Override
	protected void onResume()
	{	
		super.onResume();
		if(firstResume) {
			firstResume = false;
		}
		else {
			page = 1;
			loadMessages();
		}
	}
}
