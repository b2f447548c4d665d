/*
 * Finishes the activity reached through the OkClickListener, its PaymentDialogHandler and that
 * handler's parent handler.
 */
package mobi.ixtevan.cookandeat.util;

class FinishAfterOkRunnable implements Runnable {
  final OkClickListener parent;

  FinishAfterOkRunnable(OkClickListener okClickListener) {
    parent = okClickListener;
  }

  @Override
public void run() {
    parent.parent.parent.activity.finish();
  }
}
