/*
 * Carries out logout once the user confirms. The session is ended in SessionStore, the feedback
 * and profile buttons are hidden, and the logout button is relabelled as login. The dialog is then
 * dismissed and the activity slides back to its home page through slideToHomePage(false).
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;
import android.view.View;

import mobi.ixtevan.cookandeat.util.SessionStore;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    LogoutConfirmListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        SessionStore.getInstance(activity.context).logout();
        // GONE also removes the buttons from the layout, not just from sight.
        activity.layoutViews.feedbackButton.setVisibility(View.GONE);
        activity.layoutViews.profileButton.setVisibility(View.GONE);
        activity.layoutViews.logoutButton.setText(activity.getString(R.string.login));
        dialog.dismiss();
        activity.slideToHomePage(false);
    }
}
