/*
 * Hands the original response to the outer handler's onResult2; PaymentDialogHandler posts it for
 * the pending state so the handoff runs through the UI handler.
 */
package mobi.ixtevan.cookandeat.util;

class ResultRunnable implements Runnable {
  final PaymentDialogHandler parent;
  private final BaseResponseHandler handler;
  private final Object response;

  ResultRunnable(PaymentDialogHandler paymentDialogHandler,
      BaseResponseHandler outer, Object response2) {
    this.parent = paymentDialogHandler;
    this.handler = outer;
    this.response = response2;
  }

  @Override
public void run() {
      handler.onResult2(response);
  }
}
