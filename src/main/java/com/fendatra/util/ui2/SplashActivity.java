/*
 * Splash screen that starts a WaitTask from loadData. The task runs doBackgroundWork off the UI
 * thread, then waits on lock until the minimum display time is over or a touch wakes it, and
 * finally starts getNextIntent. Subclasses supply the work, the next screen, the timing, and the
 * touch-to-skip and fullscreen choices.
 */
package com.fendatra.util.ui2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public abstract class SplashActivity extends TemplateActivity {

    /**
     * Stamped by WaitTask.onPreExecute and read on its worker thread to work out the remaining
     * wait.
     */
    long startTime;
    /**
     * Monitor shared with WaitTask; notifyAll on it ends the task's timed wait early.
     */
    Object lock;

    @Override
    public void initFields(Bundle savedInstanceState) {
        lock = new Object();
        // requestWindowFeature must come before any content is set. TemplateActivity calls
        // initFields before setContentView, which meets this.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isFullscreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    }

    @SuppressLint("InlinedApi")
    @Override
    public void loadData(Bundle savedInstanceState) {
        WaitTask task = new WaitTask(this);
        // Before HONEYCOMB, execute already runs tasks on a pool. From HONEYCOMB on, execute runs
        // tasks one at a time, so the pool executor is named explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            task.execute();
        } else {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public abstract void doBackgroundWork();

    public abstract Intent getNextIntent();

    public abstract long getMinDisplayTime();

    public abstract boolean isTouchToSkip();

    public abstract boolean isFullscreen();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This only wakes a task already waiting on lock. A touch while doBackgroundWork is still
        // running does not shorten the wait that follows.
        if (isTouchToSkip()) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
        return super.onTouchEvent(event);
    }
}
