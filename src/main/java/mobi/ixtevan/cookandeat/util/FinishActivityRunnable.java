/*
 * Finishes the activity reached through the CancelClickListener, its PaymentDialogHandler and that
 * handler's parent handler.
 */
package mobi.ixtevan.cookandeat.util;

class FinishActivityRunnable implements Runnable {
  final CancelClickListener parent;

  FinishActivityRunnable(CancelClickListener cancelClickListener) {
    this.parent = cancelClickListener;
  }

  @Override
public void run() {
    parent.parent.parent.activity.finish();
  }
}
