/*
 * Opens LoginActivity for a result, starting it from the activity behind a PaymentDialogHandler.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Intent;

import mobi.ixtevan.cookandeat.LoginActivity;

class OpenLoginRunnable implements Runnable {
    final PaymentDialogHandler parent;
    private final Object payload;

    OpenLoginRunnable(PaymentDialogHandler parent, Object payload) {
        this.parent = parent;
        this.payload = payload;
    }
    
    @Override
    public void run() {
        // That activity and the pending purchase payload go into static fields on
        // FendatraBaseActivity, so they outlive this runnable. A second call overwrites the first
        // call's values.
        FendatraBaseActivity.activeActivity = ((BaseResponseHandler) parent.parent).activity;
        FendatraBaseActivity.pendingPurchase = payload;

        // The request code identifies this launch when the result comes back to onActivityResult.
        Intent i = new Intent(((BaseResponseHandler) parent.parent).activity, LoginActivity.class);
        ((BaseResponseHandler) parent.parent).activity.startActivityForResult(i, 3845);
    }
}
