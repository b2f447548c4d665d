/*
 * Finishes AddSubjectActivity when the success alert shown by SubjectSubmitCallback is dismissed,
 * so the screen closes once the user closes the alert.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class SubjectDismissListener implements DialogInterface.OnDismissListener {

    final SubjectSubmitCallback callback;

    SubjectDismissListener(SubjectSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        callback.activity.finish();
    }
}
