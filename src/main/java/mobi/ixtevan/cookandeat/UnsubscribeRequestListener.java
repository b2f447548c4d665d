/*
 * Unsubscribe button of the request-based unsubscribe dialog. It dismisses the dialog and posts an
 * UnsubscribeRunnable to the activity's UI handler, which sends the unsubscribe request.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

class UnsubscribeRequestListener implements DialogInterface.OnClickListener{

    final SubscriptionDialogHandler dialogHandler;

    UnsubscribeRequestListener(SubscriptionDialogHandler dialogHandler){
        this.dialogHandler = dialogHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogHandler.clickListener.activity.postToUiHandler(new UnsubscribeRunnable(this));
    }
}
