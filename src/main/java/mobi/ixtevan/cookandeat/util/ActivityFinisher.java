package mobi.ixtevan.cookandeat.util;

class ActivityFinisher implements Runnable {
  final ActivityHolder owner;

  ActivityFinisher(ActivityHolder holder) {
    owner = holder;
  }

  @Override
public void run() {
    FendatraBaseActivity.activeActivity.finish();
  }
}
