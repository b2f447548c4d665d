/*
 * Lists the forum subjects for one expert type and opens the consult and new-subject screens, both
 * behind a login check. loadData makes the first request and onResume repeats it on later returns,
 * so a subject added elsewhere shows up. ChatForumsListHandler receives this activity, and
 * showForums binds the forums field to the list. An OK result for request code 6789 closes the
 * list.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.adapter.ChatForumAdapter;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class ChatForumsListActivity extends FendatraBaseActivity {

	ListView forumsListView;
	ChatForumAdapter adapter;
	int expertType = 1;
	/**
	 * Lets onResume skip its first call, which would otherwise fetch the same list a second time.
	 */
	boolean firstResume = true;
	ArrayList forums = null;

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);

		expertType = getIntent().getIntExtra("expertType", 1);

		trackScreen("/app/forum");
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		forumsListView = (ListView) findViewById(R.id.list_forums);

		// Type 1 labels the button for a nutritionist; any other value labels it for a chef.
		if (expertType == 1) {

			((Button) findViewById(R.id.button_consult))
					.setText(getString(R.string.consult_nutritionist));
		} else {
			((Button) findViewById(R.id.button_consult))
					.setText(getString(R.string.consult_chef));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// the first load is done by loadData
		if (firstResume)
			firstResume = false;

		else
			loadForums();

	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		
		loadForums();

	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {

		return R.layout.activity_chat_forums_list;

	}
	
	/**
	 * Logged-out users go to login; others open the one-on-one chat list for the same expert type.
	 */
	public void Consult(View v) {

		SessionStore sessionStore = SessionStore.getInstance(context);

		if (!sessionStore.isLoggedIn()) {
			Intent intent = new Intent(context, LoginActivity.class);
			startActivity(intent);
		} else {

			Intent intent = new Intent(context, OneOnOneChatListActivity.class);
			
			intent.putExtra("expertType", expertType);
			startActivityForResult(intent, 6789);

		}
		
	}
	
	public void goBack(View v) {
		super.onBackPressed();
	}

	public void createNewForum(View v) {

		SessionStore sessionStore = SessionStore.getInstance(context);

		if (!sessionStore.isLoggedIn()) {
			Intent intent = new Intent(context, LoginActivity.class);
			startActivity(intent);
		} else {

			Intent intent = new Intent(context, AddSubjectActivity.class);
			intent.putExtra("expertType", expertType);
			startActivityForResult(intent, 6789);

		}

	}

	private void loadForums() {
		
		ApiRequest
				.getForumSubjects(
						context, expertType)
				.setListener(
						new ChatForumsListHandler(this, this,
								true)).execute();
	}

	/**
	 * Each call builds a new adapter over the current forums list and replaces the old one.
	 */
	final void showForums() {

		adapter = new ChatForumAdapter(context, forums);
		forumsListView.setAdapter(adapter);

		forumsListView
				.setOnItemClickListener(new ChatForumsListItemClickListener(
						ChatForumsListActivity.this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 6789 && resultCode == RESULT_OK) {
			finish();
		}

	}

}
