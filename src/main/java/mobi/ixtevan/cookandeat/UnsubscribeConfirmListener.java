/*
 * Unsubscribe button of the SMS unsubscribe dialog. It dismisses the dialog and posts an
 * UnsubscribeSmsSender to the activity's UI handler, passing the SubscriptionInfo that supplies
 * the number and message body.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {

    final SubscriptionDialogHandler dialogHandler;

    private final SubscriptionInfo question;

    UnsubscribeConfirmListener(SubscriptionDialogHandler dialogHandler, SubscriptionInfo question) {
        this.dialogHandler = dialogHandler;
        this.question = question;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogHandler.clickListener.activity.postToUiHandler(new UnsubscribeSmsSender(this, question));
    }
}
