/*
 * Turns the server's subscription info into a dialog. onResult2 compares the info's type with
 * MainActivity tab constants. tabHome gives a subscribe-by-SMS dialog, tabExtraFive an
 * unsubscribe-by-SMS dialog, tabMenu a subscribe-by-request dialog, and tabExtraFour an
 * unsubscribe-by-request dialog. A type matching none of these shows nothing. Every button
 * listener keeps this handler and reaches the MainActivity through clickListener.
 */
package mobi.ixtevan.cookandeat;

import android.app.AlertDialog;

import mobi.ixtevan.cookandeat.d.SubscriptionInfo;
import mobi.ixtevan.cookandeat.util.DialogResponseHandler;
import mobi.ixtevan.cookandeat.util.FendatraBaseActivity;

class SubscriptionDialogHandler extends DialogResponseHandler {

    /**
     * Later steps in the chain reach the activity's context, strings and UI handler through this
     * link.
     */
    final MainSubscribeClickListener clickListener;

    SubscriptionDialogHandler(MainSubscribeClickListener clickListener, FendatraBaseActivity context, boolean autoRetryOnFail) {
        super(context, autoRetryOnFail);
        this.clickListener = clickListener;
    }

    @Override
    public void onResult2(Object result) {
        // The parent runs first; the result is then used as a SubscriptionInfo.
        super.onResult2(result);
        SubscriptionInfo question = (SubscriptionInfo) result;


        int type = question.getType();

        // Types are compared with ==, so only an exact match with one of these constants shows a
        // dialog.
        if (type == MainActivity.tabHome) {
            AlertDialog dialog = new AlertDialog.Builder(clickListener.activity.context).create();
            dialog.setTitle(clickListener.activity.getString(R.string.alert_title));
            dialog.setMessage(question.getMessage());
            // Since none of these dialogs can be cancelled, only their two buttons close them.
            dialog.setCancelable(false);
            // The SubscriptionInfo goes to the confirm listener because the SMS step needs its
            // phone and body.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, clickListener.activity.getString(R.string.subscribe), new SubscribeConfirmListener(this, question));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, clickListener.activity.getString(R.string.cancel), new SubscribeDismissListener(this));
            dialog.show();

        } else if(type==MainActivity.tabExtraFive) {

            // The unsubscribe dialogs have no title, only the server's message.
            AlertDialog dialog = new AlertDialog.Builder(clickListener.activity.context).create();
            dialog.setMessage(question.getMessage());
            dialog.setCancelable(false);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, clickListener.activity.getString(R.string.unsubscribe), new UnsubscribeConfirmListener(this, question));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, clickListener.activity.getString(R.string.cancel2), new UnsubscribeDismissListener(this));
            dialog.show();

        }
        else if(type == MainActivity.tabMenu){
            AlertDialog dialog = new AlertDialog.Builder(clickListener.activity.context).create();
            dialog.setTitle(clickListener.activity.getString(R.string.alert_title));
            dialog.setMessage(question.getMessage());
            dialog.setCancelable(false);
            // The request path needs no SubscriptionInfo, because MobileVerificationRunnable sends
            // its own subscribe request.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, clickListener.activity.getString(R.string.subscribe), new SubscribeWebConfirmListener(this));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, clickListener.activity.getString(R.string.cancel), new SubscribeCancelListener(this));
            dialog.show();
        }
        else if (type == MainActivity.tabExtraFour){
            AlertDialog dialog = new AlertDialog.Builder(clickListener.activity.context).create();
            dialog.setMessage(question.getMessage());
            dialog.setCancelable(false);
            // Confirming here goes through UnsubscribeRunnable and a server request instead of an
            // SMS.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, clickListener.activity.getString(R.string.unsubscribe), new UnsubscribeRequestListener(this));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, clickListener.activity.getString(R.string.cancel2), new UnsubscribeCancelListener(this));
            dialog.show();

        }

    }
}
