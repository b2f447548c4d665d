/*
 * Runnable that finishes whichever activity is held in the static
 * FendatraBaseActivity.activeActivity, not one reached through its owner field.
 */
package mobi.ixtevan.cookandeat.util;

class ActivityFinisher implements Runnable {
  final CancelClickListener2 owner;

  ActivityFinisher(CancelClickListener2 holder) {
    owner = holder;
  }

  @Override
public void run() {
    FendatraBaseActivity.activeActivity.finish();
  }
}
