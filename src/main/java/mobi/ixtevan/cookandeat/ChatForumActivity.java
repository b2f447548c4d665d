/*
 * Shows one forum subject with its replies and lets a logged-in user add a reply. Intent extras
 * read in initFields fill the header views in setupViews, then loadData asks ApiRequest for the
 * first page of replies. Every reply request hands this activity to its listener, and showReplies
 * redraws all rows from the comments field, so that field must be filled before it runs. Request
 * code 6789 links this screen to the user profile screen, and a RESULT_OK from there closes this
 * screen with RESULT_OK too.
 */
package mobi.ixtevan.cookandeat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatra.util.ui.ImageViewLoading;

import java.util.ArrayList;

import mobi.ixtevan.cookandeat.data.ExpertAnswer;
import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.SessionStore;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

public class ChatForumActivity extends FendatraBaseActivity {

	LinearLayout addCommentLayout;
	EditText commentEditText;
	/**
	 * Raw list whose elements showReplies casts to ExpertAnswer; it stays null until a reply
	 * request fills it, and showReplies would throw on null.
	 */
	ArrayList comments = null;

	/**
	 * One-based page number sent with every replies request; LoadMore raises it before asking, so
	 * the first extra tap requests page 2.
	 */
	int page = 1;

	String username;
	String subjectTitle;
	String subjectText;
	String subjectDate;

	String subjectId;
	/**
	 * Falls back to 1 when the intent has no expertType extra.
	 */
	int expertType = 1; // 2: chefs 1: dietitians

	RelativeLayout loadMoreLayout;
	LinearLayout repliesLayout;

	@Override
	public void initFields(Bundle savedInstanceState) {
		super.initFields(savedInstanceState);

		username = getIntent().getStringExtra("username");
		subjectTitle = getIntent().getStringExtra("subjectTitle");
		subjectText = getIntent().getStringExtra("subjectText");
		subjectDate = getIntent().getStringExtra("subjectDate");
		subjectId = getIntent().getStringExtra("subjectId");
		expertType = getIntent().getIntExtra("expertType", 1);

	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		loadMoreLayout = (RelativeLayout) findViewById(R.id.rlayout_loadMore);
		repliesLayout = (LinearLayout) findViewById(R.id.llayout_replies);
		commentEditText = (EditText) findViewById(R.id.edit_comment);
		addCommentLayout = (LinearLayout) findViewById(R.id.llayout_addcomment);

		// Each header text is set only when its extra is non-empty; otherwise the layout's own
		// text stays.
		if (username != null && username.length() > 0)
			((TextView) findViewById(R.id.txt_user_name)).setText(username);

		if (subjectTitle != null && subjectTitle.length() > 0)
			((TextView) findViewById(R.id.txt_forum_title))
					.setText(subjectTitle);

		if (subjectText != null && subjectText.length() > 0)
			((TextView) findViewById(R.id.txt_forum_subject))
					.setText(subjectText);

		if (subjectDate != null && subjectDate.length() > 0)
			((TextView) findViewById(R.id.text_date)).setText(subjectDate);

	}

	@Override
	public void loadData(Bundle savedInstanceState) {
		loadReplies();

	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {

		return R.layout.activity_chatforum;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 6789 is the code goToChatUser uses, so an OK from the profile screen is passed on to
		// this screen's caller before closing.
		if (requestCode == 6789 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	public void goBack(View v) {
		super.onBackPressed();
	}

	/**
	 * Returns RESULT_OK so a caller that finishes on code 6789 with OK closes as well.
	 */
	public void goHome(View v) {

		setResult(RESULT_OK);
		finish();
	}

	public void goToChatUser(View v) {
		String userId = getIntent().getStringExtra("userID");
		// A missing or empty id, or the id "0", counts as no user and shows an alert instead of
		// opening a profile.
		if (null != userId && userId.length() > 0 && !userId.equalsIgnoreCase("0")) {
			Intent intent = new Intent(context, UserProfileActivity.class);
			intent.putExtra("userID", userId);
			startActivityForResult(intent, 6789);
		} else
			showAlert("", getString(R.string.unvalid_userId), null);

	};

	/**
	 * The page is raised before the request runs, so a failed request still moves the next
	 * LoadMore one page further.
	 */
	public void LoadMore(View v) {
		page++;
		ApiRequest
				.getForumSubjectReplies(context, expertType, page, subjectId)
				.setListener(
						new ChatForumMoreHandler(this,
								ChatForumActivity.this, true)).execute();
	}

	/**
	 * Logged-out users are sent to login; otherwise each tap toggles the comment box, and any
	 * state other than GONE counts as shown and is hidden.
	 */
	public void AddComment(View v) {

		SessionStore sessionStore = SessionStore.getInstance(context);

		if (!sessionStore.isLoggedIn()) {
			Intent intent = new Intent(context, LoginActivity.class);
			startActivity(intent);
		} else {

			if (addCommentLayout.getVisibility() == View.GONE) {

				addCommentLayout.setVisibility(View.VISIBLE);
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.slide_in_from_bottom);
				anim.setDuration(200);
				addCommentLayout.startAnimation(anim);
			} else {

				addCommentLayout.setVisibility(View.GONE);
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.slide_out_to_bottom);
				anim.setDuration(200);
				addCommentLayout.startAnimation(anim);

			}
		}
	}

	/**
	 * The text is sent as typed, even when empty, and is read before the field is cleared at the
	 * end.
	 */
	public void PostComment(View v) {

		String comment = commentEditText.getText().toString();

		ApiRequest
				.forumAddSubjectReply(context, expertType, subjectId, comment)
				.setListener(
						new ChatForumReplyHandler(this,
								ChatForumActivity.this, false)).execute();

		InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the soft keyboard that was opened for the comment field before the box slides away
		// over 500 ms.
		inputMgr.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);

		addCommentLayout.setVisibility(View.GONE);
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.slide_out_to_bottom);
		anim.setDuration(500);
		addCommentLayout.startAnimation(anim);

		commentEditText.setText("");
	}

	/**
	 * Requests the current page with ChatForumHandler, whereas LoadMore uses ChatForumMoreHandler.
	 */
	final void loadReplies() {

		ApiRequest
				.getForumSubjectReplies(context, expertType, page, subjectId)
				.setListener(
						new ChatForumHandler(this, ChatForumActivity.this,
								false)).execute();
	}

	/**
	 * Rebuilds the list from scratch; removing old rows first keeps repeated calls from
	 * duplicating replies.
	 */
	final void showReplies() {

		repliesLayout.removeAllViews();

		for (int i = 0; i < this.comments.size(); i++) {

			RelativeLayout row = (RelativeLayout) inflateView(R.layout.forum_comment_item);

			((TextView) row.findViewById(R.id.text_user_name))
					.setText(((ExpertAnswer) this.comments.get(i))
							.getUserName());

			((TextView) row.findViewById(R.id.text_comment))
					.setText(((ExpertAnswer) this.comments.get(i)).getText());

			((TextView) row.findViewById(R.id.text_date))
					.setText(((ExpertAnswer) this.comments.get(i)).getDate());

			((ImageViewLoading) row.findViewById(R.id.image_user)).loadImage(
					((ExpertAnswer) this.comments.get(i)).getUserImage()
							.replaceAll(" ", "%20"));

			// Replies by an expert get a red user name.
			if (((ExpertAnswer) this.comments.get(i)).isByExpert())
				((TextView) row.findViewById(R.id.text_user_name)).setTextColor(getResources().getColor(R.color.red));

			repliesLayout.addView(row);
			// The listener gets index i, which matches the reply's position in comments.
			row.setOnClickListener(new ChatForumUserClickListener(
					ChatForumActivity.this, i));
		}
	}

}
