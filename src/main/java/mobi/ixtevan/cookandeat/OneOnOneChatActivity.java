/*
 * Sends a typed question to an expert through ApiRequest.saveMessage, and
 * QuestionSubmitResponseHandler handles the reply. The expertType extra, default 1, chooses both
 * the tracked screen path and the intro text: 1 for the nutritionist and 2 for the chef. Any other
 * value gets neither a tracked screen nor an intro, but is still sent with the question.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class OneOnOneChatActivity extends FendatraBaseActivity {
	int expertType = 1;

	public void Submit(View view) {
		String questionText = ((EditText) findViewById(R.id.edit_question))
				.getText().toString();

		// An empty question returns early, so no request is made.
		if (questionText == null || questionText.length() <= 0) {
			return;
		}

		ApiRequest.saveMessage(context, expertType, questionText)
				.setListener(new QuestionSubmitResponseHandler(this, this, false)).execute();
	}

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);

		Intent intent = getIntent();
		expertType = intent.getIntExtra("expertType", 1);

		if (expertType == 1) {
			// Chat with nutritionist
			trackScreen("/app/oneonone/nutritionist/ask");
		} else if (expertType == 2) {
			// Chat with chef
			trackScreen("/app/oneonone/chef/ask");
		}
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		if (expertType == 1) {
			((TextView) findViewById(R.id.text_intro))
					.setText(getString(R.string.nutritionist_intro));
		} else if (expertType == 2) {
			((TextView) findViewById(R.id.text_intro))
					.setText(getString(R.string.chef_intro));
		}
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_one_on_one_chat;
	}

	public void goBack(View view) {
		super.onBackPressed();
	}

	/**
	 * RESULT_OK tells the caller to close as well.
	 */
	public void goHome(View view) {
		setResult(RESULT_OK);
		finish();
	}
}
