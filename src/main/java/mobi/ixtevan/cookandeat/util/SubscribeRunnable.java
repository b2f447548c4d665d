/*
 * Sends the SKU, purchase data and signature stored in CookPrefs to ApiRequest.verifyPurchase. A
 * SubscribeResponseHandler, retry on, handles the reply.
 */
package mobi.ixtevan.cookandeat.util;

class SubscribeRunnable implements Runnable {
  final BaseResponseHandler handler;

  SubscribeRunnable(BaseResponseHandler handler) {
    this.handler = handler;
  }

  @Override
public void run() {
    ApiRequest.verifyPurchase(handler.activity, 
        CookPrefs.getPurchaseSku(handler.activity),
        CookPrefs.getPurchaseData(handler.activity),
        CookPrefs.getPurchaseSignature(handler.activity))
        .setListener(
            new SubscribeResponseHandler(this, handler.activity, true)).execute();
  }
}
