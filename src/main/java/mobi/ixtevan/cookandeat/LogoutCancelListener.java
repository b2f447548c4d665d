/*
 * Dialog button handler that only closes the dialog and changes no other state.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutCancelListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same action runs whichever button was pressed.
        dialog.dismiss();
    }
}
