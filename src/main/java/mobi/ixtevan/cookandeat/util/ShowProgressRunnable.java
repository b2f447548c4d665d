/*
 * Replaces the activity's shared dialog with a ProgressDialog showing the given title and message.
 * It is indeterminate with the R.anim.loader drawable, non-cancelable, and has no background dim.
 */
package mobi.ixtevan.cookandeat.util;

import android.app.ProgressDialog;
import android.view.WindowManager;

import mobi.ixtevan.cookandeat.R;

class ShowProgressRunnable implements Runnable {
  final FendatraBaseActivity owner;
  private final String title;
  private final String message;

  ShowProgressRunnable(FendatraBaseActivity activity, String title, String message) {
    owner = activity;
    this.title = title;
    this.message = message;
  }

  @Override
public void run() {
    // owner.dialog holds one dialog at a time, so an earlier one is dismissed first.
    if(owner.dialog != null) {
      owner.dialog.dismiss();
    }
    owner.dialog = ProgressDialog.show(owner, title, message, true);
    
    ((android.app.ProgressDialog)owner.dialog).setIndeterminate(true);
    ((android.app.ProgressDialog)owner.dialog).setIndeterminateDrawable(owner.getResources().getDrawable(R.anim.loader));
    // ProgressDialog.show has already displayed the dialog, so these settings apply to a visible
    // dialog.
    owner.dialog.setCancelable(false);
    owner.dialog.setCanceledOnTouchOutside(false);
    owner.dialog.show();
    
    WindowManager.LayoutParams params = owner.dialog.getWindow().getAttributes();
    params.dimAmount=0.0f;
    owner.dialog.getWindow().setAttributes(params);
  }
}
