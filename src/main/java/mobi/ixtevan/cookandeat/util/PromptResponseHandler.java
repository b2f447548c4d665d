/*
 * Handles the server's answer to the subscribe request by its response code. Code "107" asks the
 * user for text input in a dialog. Code "0" marks the user subscribed and passes the original
 * response to the outer handler's onResult2. Any other code posts a FinishRunnable. The activity
 * is reached through the chain ProceedRunnable, ProceedClickListener, PaymentDialogHandler and the
 * starting handler.
 */
package mobi.ixtevan.cookandeat.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import mobi.ixtevan.cookandeat.R;
import mobi.ixtevan.cookandeat.d.BaseResponse;

class PromptResponseHandler extends BaseResponseHandler {
  final ProceedRunnable parent;
  /**
   * Outer handler that continues the flow with the original response.
   */
  private final BaseResponseHandler handler;
  private final Object response;
  
  PromptResponseHandler(final ProceedRunnable proceedRunnable, final FendatraBaseActivity activity, final boolean b, final BaseResponseHandler handler2, final Object r) {
    super(activity, b);
    this.parent = proceedRunnable;
    this.handler = handler2;
    this.response = r;
  }
  
  @Override
  public void onResult2(final Object r) {
    super.onResult2(r);
    BaseResponse response = (BaseResponse) r;
    // Needs a non-null response code; the comparison ignores case.
    if(response.getResponseCode().equalsIgnoreCase("107")) {
      // ask the user for input
      AlertDialog.Builder builder = new AlertDialog.Builder(parent.parent.parent.parent.activity);
      // Both button listeners get this EditText, so NameInputOkListener can read the input and
      // KeyboardCancelListener can act on the same field.
      final EditText editText = new EditText(parent.parent.parent.parent.activity);
      builder.setView(editText);
      builder.setCancelable(false);
      builder.setTitle(parent.parent.parent.parent.activity.getString(R.string.alert_title));
      builder.setMessage(response.getResponseMsg());
      builder.setPositiveButton(this.parent.parent.parent.parent.activity.getString(R.string.submit_small), new NameInputOkListener(this, editText, handler, this.response));
      builder.setNegativeButton(this.parent.parent.parent.parent.activity.getString(R.string.cancel),  new KeyboardCancelListener(this, editText));
      final InputMethodManager im = (InputMethodManager) this.parent.parent.parent.parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // 2 is InputMethodManager.SHOW_FORCED; toggleSoftInput flips the keyboard state, so it opens
      // only if it was hidden.
      im.toggleSoftInput(2, 0);
      builder.show();
    } else if(response.getResponseCode().equalsIgnoreCase("0")) {
      // Both subscription flags are set before the outer handler runs, so that handler already
      // sees the subscribed state.
      CookPrefs.setSubscribed(parent.parent.parent.parent.activity, true);
      CookPrefs.setChangedSubscriptionStatus(parent.parent.parent.parent.activity, true);
      handler.onResult2(this.response);
    } else {
      // Every other response code ends the flow through a FinishRunnable.
      parent.parent.parent.parent.activity.postToUiHandler(new FinishRunnable(this));
    }
}
}
