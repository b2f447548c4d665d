/*
 * Listens for the result of a push-token update request. When the server's StatusResponse reports
 * success, it records the push time in CookPrefs; start and finish events are ignored.
 */
package mobi.ixtevan.cookandeat.push;

import android.content.Context;

import mobi.ixtevan.cookandeat.d.StatusResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;
import mobi.ixtevan.cookandeat.util.ResponseCallback;

class PushSendCallback implements ResponseCallback {

  private final Context context;
  
  PushSendCallback(Context context) {
    this.context = context;
  }
  
  @Override
public void onStart() {
  }

  @Override
public void onResult(Object result) {
    // The cast assumes this listener is only attached to requests that deliver a StatusResponse;
    // any other type throws ClassCastException.
    StatusResponse response = (StatusResponse) result;
    if (response.isSucceeded()) {
      CookPrefs.recordPushTime(context);
    }
  }

  @Override
public void onFinish() {
  }

}
