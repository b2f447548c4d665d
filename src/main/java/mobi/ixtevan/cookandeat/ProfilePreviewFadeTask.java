/*
 * TimerTask that starts one step of the profile preview fade whenever it runs, handing the work to
 * the UI thread through thirdImage.
 */
package mobi.ixtevan.cookandeat;

import java.util.TimerTask;

class ProfilePreviewFadeTask extends TimerTask {
    final ProfileActivity activity;

    ProfilePreviewFadeTask(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer thread; post runs the fade on the UI thread.
        this.activity.thirdImage.post(new ProfilePreviewFadeRunnable(this));
    }
}
