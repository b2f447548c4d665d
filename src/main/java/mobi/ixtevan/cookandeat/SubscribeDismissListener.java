/*
 * Cancel button of the SMS subscription dialog: it only dismisses the dialog, so no SMS is sent
 * and nothing is stored.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class SubscribeDismissListener implements DialogInterface.OnClickListener {

    final SubscriptionDialogHandler dialogHandler;

    SubscribeDismissListener(SubscriptionDialogHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
