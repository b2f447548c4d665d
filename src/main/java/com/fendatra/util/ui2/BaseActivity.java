/*
 * Base activity that posts dialogs, toasts and progress through a Handler created in onCreate. It
 * applies the shared typeface resolver to every content view, reports screens and start/stop to
 * Google Analytics, and keeps the application's active and resumed counters in step with its
 * lifecycle. The handler-based helpers need onCreate to have run, since handler is null before
 * that.
 */
package com.fendatra.util.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fendatra.app.FendatraApplication;
import com.fendatra.util.font.TypefaceApplier;
import com.fendatra.util.font.ViewTypefaceResolver;
import com.fendatra.util.log.LogSink;
import com.fendatra.util.log.Logger;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate, for helpers such as AlertRunnable that need a Context.
     */
    public Context context;

    private Handler handler;
    /**
     * Current progress dialog, replaced by ProgressRunnable on the handler's thread.
     */
    Dialog progressDialog;
    /**
     * The view last passed to the framework's setContentView, after typefaces were applied.
     */
    View contentView;

    private void showToast(String message, int duration) {
        handler.post(new ToastRunnable(this, message, duration));
    }

    private LogSink getDebugLogger() {
        return Logger.getLogger();
    }

    private LogSink getErrorLogger() {
        return Logger.getErrorLogger();
    }

    /**
     * Inflates without a parent, then applies the shared resolver. Any exception while applying
     * fonts is ignored, so the view is still returned.
     */
    public final View inflateView(int layoutId) {
        View view = getLayoutInflater().inflate(layoutId, null);
        try {
            TypefaceApplier.applyTo(view, getTypefaceResolver());
        } catch (Exception ignored) {
        }
        return view;
    }

    public void showProgress(String title, String message) {
        handler.post(new ProgressRunnable(this, title, message));
    }

    public void showAlert(String title, String message, DialogInterface.OnDismissListener dismissListener) {
        handler.post(new AlertRunnable(this, title, message, dismissListener));
    }

    public void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public void showShortToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Returns false instead of throwing when tracking fails, after printing the stack trace.
     */
    protected boolean trackScreen(String screenName) {
        try {
            Tracker tracker = EasyTracker.getInstance(this);
            // "&cd" is the screen name field
            tracker.set("&cd", screenName);
            tracker.send(MapBuilder.createAppView().build());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void logEvent(String event) {
        getDebugLogger().log(event);
    }

    public void logError(String event) {
        getErrorLogger().log(event);
    }

    public ViewTypefaceResolver getTypefaceResolver() {
        return FendatraApplication.getSharedSettings().getTypefaceResolver();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return super.getLayoutInflater();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FendatraApplication) getApplication()).incrementActiveCount();
        // context and handler are set here, and TemplateActivity runs its hooks only after this
        // super call returns, so those hooks can already post dialogs and toasts.
        context = this;
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        ((FendatraApplication) getApplication()).decrementActiveCount();
        super.onDestroy();
    }

    /**
     * Paired with the increment in onResume, so isInBackground becomes true while no tracked
     * activity is between onResume and onPause.
     */
    @Override
    protected void onPause() {
        ((FendatraApplication) getApplication()).decrementResumedCount();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((FendatraApplication) getApplication()).incrementResumedCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics activity tracking is started here and stopped in onStop, once per visible
        // period.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void setContentView(int layoutId) {
        // Going through inflateView means typefaces are applied before the view is attached.
        contentView = inflateView(layoutId);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(View view) {
        try {
            // A view passed in directly gets the same typeface pass, with errors ignored.
            TypefaceApplier.applyTo(view, getTypefaceResolver());
        } catch (Exception ignored) {
        }
        contentView = view;
        super.setContentView(contentView);
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager imgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested first, because showSoftInput acts on the focused view.
        view.requestFocus();
        imgr.showSoftInput(view, 0);
    }
}
