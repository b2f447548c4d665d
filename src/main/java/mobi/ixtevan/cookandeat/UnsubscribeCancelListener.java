/*
 * Cancel button of the request-based unsubscribe dialog: it only cancels the dialog, so no
 * unsubscribe request is sent.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class UnsubscribeCancelListener implements DialogInterface.OnClickListener{

    final SubscriptionDialogHandler dialogHandler;

    UnsubscribeCancelListener(SubscriptionDialogHandler dialogHandler){
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
