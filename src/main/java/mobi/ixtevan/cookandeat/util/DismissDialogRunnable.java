/*
 * Dismisses the activity's shared dialog if one is set; the field keeps pointing at the dismissed
 * dialog.
 */
package mobi.ixtevan.cookandeat.util;

class DismissDialogRunnable implements Runnable {
  final FendatraBaseActivity owner;

  DismissDialogRunnable(FendatraBaseActivity activity) {
    owner = activity;
  }

  @Override
public void run() {
    if (owner.dialog != null)
      owner.dialog.dismiss();
  }
}
