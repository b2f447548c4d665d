/*
 * Handles the SubscriptionInfo returned after BaseResponseHandler starts a subscription, and
 * chooses the next step by its state. The pending state hands the original response back to the
 * outer handler's onResult2. The inactive, active, expired and subscribe-required states each show
 * a non-cancelable AlertDialog, whose button listeners carry this handler, the outer handler and
 * the original response down a chain of runnables. A state that matches none of the constants does
 * nothing.
 */
package mobi.ixtevan.cookandeat.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.d.SubscriptionInfo;

class PaymentDialogHandler extends BaseResponseHandler {

  /**
   * The handler that started the flow; its activity hosts every dialog here, and the listeners
   * reach it as parent.parent.activity.
   */
  final BaseResponseHandler parent;
  /**
   * The original BaseResponse from the first request. It goes back to outer.onResult2 on the
   * pending path and is passed along the expired and login paths.
   */
  private final Object response;
  /**
   * Receives the original response in onResult2; BaseResponseHandler passes itself both here and
   * as parent2.
   */
  private final BaseResponseHandler outer;

  PaymentDialogHandler(final BaseResponseHandler parent2, final FendatraBaseActivity activity, final boolean b, final BaseResponseHandler outer, final Object r) {
    // b is the retry flag for this handler's own callbacks.
    super(activity, b);
    this.parent = parent2;
    this.outer = outer;
    this.response = r;
  }

  @Override
public void onResult2(final Object r) {
    super.onResult2(r);
    // This local shadows the field: response below is the SubscriptionInfo, while this.response is
    // the original BaseResponse.
    SubscriptionInfo response = (SubscriptionInfo) r;
    int state = response.getState();
    
    if(state == FendatraBaseActivity.STATE_PENDING) {
      // Pending needs no dialog; the original response goes straight to outer through the UI
      // handler.
      parent.activity.postToUiHandler(new ResultRunnable(this, outer, this.response));
    } else if(state == FendatraBaseActivity.STATE_INACTIVE) {
      // Inactive: Subscribe sends the SMS described by the SubscriptionInfo, and Cancel finishes
      // the activity.
      AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
      final AlertDialog dialog = builder.create();
              
      dialog.setTitle(parent.activity.getString(R.string.alert_title));
      dialog.setMessage(response.getMessage());
      // Not cancelable, so these dialogs close only through their buttons.
      dialog.setCancelable(false);
      dialog.setButton(DialogInterface.BUTTON_POSITIVE, parent.activity.getString(R.string.subscribe), new SmsConfirmListener(this, response));
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, parent.activity.getString(R.string.cancel), new CancelClickListener(this));
      dialog.show();
      
    } else if(state == FendatraBaseActivity.STATE_ACTIVE) {
      AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
      final AlertDialog dialog = builder.create();
            
      dialog.setTitle(parent.activity.getString(R.string.alert_title));
      dialog.setMessage(response.getMessage());
      dialog.setCancelable(false);
      // BUTTON3 is the older constant for the neutral button; OK dismisses the dialog and finishes
      // the activity.
      dialog.setButton(DialogInterface.BUTTON3, parent.activity.getString(R.string.ok), new OkClickListener(this));
      dialog.show();
    } else if(state == FendatraBaseActivity.STATE_EXPIRED) {
      AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
      final AlertDialog dialog = builder.create();
            
      dialog.setTitle(parent.activity.getString(R.string.alert_title));
      dialog.setMessage(response.getMessage());
      dialog.setCancelable(false);
      // Expired: Subscribe runs ApiRequest.subscribe through ProceedClickListener and
      // ProceedRunnable, and Cancel goes to ConfirmClickListener.
      dialog.setButton(DialogInterface.BUTTON_POSITIVE, parent.activity.getString(R.string.subscribe), new ProceedClickListener(this, outer, this.response));
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, parent.activity.getString(R.string.cancel), new ConfirmClickListener(this));
      dialog.show();
    } else if(state == FendatraBaseActivity.STATE_SUBSCRIBE_REQUIRED) {
      // Subscribe-required needs a session: a logged-out user goes to login with the original
      // response, and a logged-in user gets a Subscribe or Cancel dialog.
      if(!SessionStore.getInstance(parent.activity).isLoggedIn()) {
        // not logged in: store result and open login screen
        parent.activity.postToUiHandler(new OpenLoginRunnable(this, this.response));
      } else {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
        final AlertDialog dialog = builder.create();
             
        dialog.setTitle(parent.activity.getString(R.string.alert_title));
        dialog.setMessage(response.getMessage());
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, parent.activity.getString(R.string.subscribe), new SubscriptionClickListener(this, response));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, parent.activity.getString(R.string.cancel), new DismissClickListener(this));
        dialog.show();
      }
    }
    
  }
}
