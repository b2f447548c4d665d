/*
 * Lets the user post a new forum subject, made of a title and a question, to the server for the
 * expert type given in the intent.
 */
package mobi.ixtevan.cookandeat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class AddSubjectActivity extends FendatraBaseActivity {

	int expertType = 1;
	@Override
	public void initFields(Bundle state) {
		super.initFields(state);

		// A missing extra means type 1, the same as the field's start value.
		expertType = getIntent().getIntExtra("expertType", 1);
	}

	@Override
	public void setupViews(Bundle state) {


	}

	@Override
	public void loadData(Bundle state) {
	
	}

	@Override
	public int getLayoutId(Bundle state) {
		return R.layout.activity_add_subject;
	}

	public void goBack(View v) {
		super.onBackPressed();
	}
	
	public void goHome(View v) {
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	public void Submit(View v) {
		
		String title = ((EditText) findViewById(R.id.edit_title)).getText().toString();
				
		String question = ((EditText) findViewById(R.id.edit_question)).getText().toString();
		
		// Sends the request when at least one of the two fields has text, so both empty is the
		// only case that sends nothing. SubjectSubmitCallback receives the reply.
		if ((title != null && title.length() > 0) || (question != null && question.length() > 0))
			ApiRequest.forumAddSubject(context, expertType, title, question).setListener(new SubjectSubmitCallback(this, this, false)).execute();
	}
}
