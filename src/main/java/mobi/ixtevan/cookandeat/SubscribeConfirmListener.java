/*
 * Subscribe button of the SMS subscription dialog. It dismisses the dialog and posts a
 * SubscribeSmsSender to the activity's UI handler, passing along the SubscriptionInfo that holds
 * the number and message body.
 */
package mobi.ixtevan.cookandeat;

import android.content.DialogInterface;

import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class SubscribeConfirmListener implements DialogInterface.OnClickListener {

    final SubscriptionDialogHandler subscribeDialog;

    private final SubscriptionInfo question;

    SubscribeConfirmListener(SubscriptionDialogHandler subscribeDialog, SubscriptionInfo question) {
        this.subscribeDialog = subscribeDialog;
        this.question = question;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        subscribeDialog.clickListener.activity.postToUiHandler(new SubscribeSmsSender(this, question));
    }

}
