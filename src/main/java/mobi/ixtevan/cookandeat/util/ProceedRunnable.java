/*
 * Sends ApiRequest.subscribe for the activity with a PromptResponseHandler attached, retry on.
 * That handler gets the outer handler and the original response so the flow can go on after the
 * server answers.
 */
package mobi.ixtevan.cookandeat.util;

class ProceedRunnable implements Runnable {
  final ProceedClickListener parent;
  private final BaseResponseHandler intent;
  private final Object response;

  ProceedRunnable(ProceedClickListener proceedClickListener, BaseResponseHandler intent2, Object r) {
    parent = proceedClickListener;
    this.intent = intent2;
    response = r;
  }

  @Override
public void run() {
      // parent.parent.parent walks ProceedClickListener, then PaymentDialogHandler, then the
      // handler that started the flow.
      ApiRequest.subscribe(parent.parent.parent.activity).setListener(new PromptResponseHandler(this, parent.parent.parent.activity, true, intent, response)).execute();
  }
}
