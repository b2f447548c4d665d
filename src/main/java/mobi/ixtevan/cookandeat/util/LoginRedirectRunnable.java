/*
 * Opens LoginActivity for a result on behalf of a BaseResponseHandler, first storing its activity
 * and the pending response in FendatraBaseActivity's static fields.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Intent;

import mobi.ixtevan.cookandeat.LoginActivity;

class LoginRedirectRunnable implements Runnable {
  final BaseResponseHandler handler;
  private final Object response;

  LoginRedirectRunnable(BaseResponseHandler responseHandler, Object obj) {
    handler = responseHandler;
    response = obj;
  }

  @Override
public void run() {
    // The static fields keep the activity and the response available while the login screen is
    // open; the result comes back with request code 3845.
    FendatraBaseActivity.activeActivity = handler.activity;
    FendatraBaseActivity.pendingPurchase = response;  
    Intent intent = new Intent(handler.activity, LoginActivity.class);
    handler.activity.startActivityForResult(intent,3845);
  }
}
