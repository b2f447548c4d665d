/*
 * Cancel button of the SMS unsubscribe dialog: it only dismisses the dialog, so no SMS is sent and
 * the subscribed flag stays as it is.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class UnsubscribeDismissListener implements DialogInterface.OnClickListener {

    final SubscriptionDialogHandler dialogHandler;

    UnsubscribeDismissListener(SubscriptionDialogHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
