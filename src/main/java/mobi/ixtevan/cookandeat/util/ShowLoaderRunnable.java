/*
 * Replaces the activity's shared dialog with a bare, non-cancelable loader: an indeterminate
 * ProgressBar drawn with R.anim.loader inside a NewDialog-styled Dialog, 125 by 125 dp, with no
 * background dim.
 */
package mobi.ixtevan.cookandeat.util;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import mobi.ixtevan.cookandeat.R;

class ShowLoaderRunnable implements Runnable {
  final FendatraBaseActivity owner;

  ShowLoaderRunnable(FendatraBaseActivity activity) {
    owner = activity;
  }
  
  @Override
public void run() {
    // owner.dialog holds one dialog at a time, so an earlier one is dismissed before the field is
    // replaced.
    if(owner.dialog != null) {
      owner.dialog.dismiss();
    }
    
    ProgressBar progressBar = new ProgressBar(owner.context);
    progressBar.setIndeterminate(true);
    progressBar.setIndeterminateDrawable(owner.getResources().getDrawable(R.anim.loader));
    
    owner.dialog = new Dialog(owner.context, R.style.NewDialog);
    owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    owner.dialog.setCancelable(false);
    owner.dialog.setCanceledOnTouchOutside(false);
    owner.dialog.setContentView(progressBar);
    owner.dialog.show();
    
    // The window is resized after show(); for example, at density 2.0, 125 dp becomes 250 px on
    // each side.
    WindowManager.LayoutParams params = owner.dialog.getWindow().getAttributes();
    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, owner.getResources().getDisplayMetrics());
    float py = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, owner.getResources().getDisplayMetrics());
    params.width = (int) px;
    params.height = (int) py;
    // A zero dim amount leaves the screen behind the loader undimmed.
    params.dimAmount=0.0f;
    owner.dialog.getWindow().setAttributes(params);
  }
}
