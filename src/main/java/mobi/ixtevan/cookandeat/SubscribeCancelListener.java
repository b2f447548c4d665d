/*
 * Cancel button of the web-subscribe dialog: it only cancels the dialog, so no subscribe request
 * is sent.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class SubscribeCancelListener implements DialogInterface.OnClickListener{

    final SubscriptionDialogHandler dialogHandler;
    SubscribeCancelListener(SubscriptionDialogHandler dialogHandler){
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
