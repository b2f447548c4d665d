/*
 * Sends the text typed into the feedback field through the contact-us API request, and
 * FeedbackSentHandler receives the reply. The screen needs no view setup or data loading; it only
 * records the screen for analytics.
 */
package mobi.ixtevan.cookandeat;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

/**
 * This activity allows the user to send feedback to Cook and Eat in the
 * Contact-us screen.
 * 
 */
public class SendFeedbackActivity extends FendatraBaseActivity {

	public void SubmitFeedback(View v) {
		String body = ((EditText) findViewById(R.id.edit_feedback)).getText()
				.toString();
		// An empty body sends nothing and shows no alert, so tapping submit on a blank field does
		// nothing.
		if (body != null && body.length() > 0) {
			// Request submission of feedback message
			ApiRequest.contactUs(context, body)
					.setListener(new FeedbackSentHandler(this, this, false))
					.execute();
		}

	}

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);
		trackScreen("/app/feedback");
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
	}

	@Override
	public void loadData(Bundle savedInstanceState) {
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_sendfeedback;
	}

	public void goBack(View v) {
		super.onBackPressed();
	}
}
