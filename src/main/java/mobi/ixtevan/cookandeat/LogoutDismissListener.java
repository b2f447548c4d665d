package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class LogoutDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutDismissListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
