/*
 * Stamps the start time on the UI thread, runs the background work and the timed wait on a worker
 * thread, then navigates back on the UI thread.
 */
package com.fendatra.util.ui2;

import android.content.Intent;
import android.os.AsyncTask;

/**
 * Background wait for SplashActivity. onPostExecute starts the next activity on the main thread,
 * unless the user has already left the splash.
 */
class WaitTask extends AsyncTask<Void, Void, Void> {

    final SplashActivity activity;

    WaitTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.startTime = System.currentTimeMillis();
    }

    @Override
    protected Void doInBackground(Void... v) {
        activity.doBackgroundWork();
        synchronized (activity.lock) {
            try {
                // Remaining time is the minimum display time minus the time already spent.
                // Example: a 2000 ms minimum after 1500 ms of work leaves 500, while 3000 ms of
                // work gives -1000.
                long sleepTime = activity.getMinDisplayTime() -
                        (System.currentTimeMillis() - activity.startTime);
                // Clamped to at least 1 ms, because wait(0) would block until notified instead of
                // returning at once.
                long waitTime = Math.max(1, sleepTime);
                activity.lock.wait(waitTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        // Skips navigation if the splash is already finishing, for example when the user backed
        // out.
        if (activity.isFinishing()) {
            return;
        }
        Intent nextIntent = activity.getNextIntent();
        activity.startActivity(nextIntent);
        activity.finish();
    }
}
