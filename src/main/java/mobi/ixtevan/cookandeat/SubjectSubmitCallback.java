/*
 * Handles a successful subject submission for AddSubjectActivity. It shows a success alert built
 * from string resources and attaches SubjectDismissListener, so dismissing the alert finishes the
 * activity.
 */
package mobi.ixtevan.cookandeat;

import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class SubjectSubmitCallback extends DialogResponseHandler {

    final AddSubjectActivity activity;

    SubjectSubmitCallback(AddSubjectActivity subjectActivity, FendatraBaseActivity owner, boolean retryEnabled) {
        super(owner, retryEnabled);
        activity = subjectActivity;
    }

    @Override
    public void onResult2(Object obj) {
        super.onResult2(obj);
        activity.showAlert(activity.getString(R.string.success), activity.getString(R.string.subject_submitted), new SubjectDismissListener(this));
    }
}
