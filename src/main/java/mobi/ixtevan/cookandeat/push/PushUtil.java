/*
 * Static helpers that send the device's push token to the server through ApiRequest. Each attaches
 * a callback that records the push time only on success. Both always return true, and any
 * exception from building or starting the request is ignored.
 */
package mobi.ixtevan.cookandeat.push;

import android.content.Context;

import mobi.ixtevan.cookandeat.util.ApiRequest;
import mobi.ixtevan.cookandeat.util.CookPrefs;

public final class PushUtil {
  
  public static boolean registerIfDue(Context context, String regId) {
    long lastRegister = CookPrefs.getPushLast(context);
    // 12 * 60 * 60 * 1000 = 43,200,000 ms, so a token is sent only if more than twelve hours have
    // passed since the last recorded push. The time is stored only after a successful reply, so a
    // failed call does not block the next attempt.
    if (System.currentTimeMillis() - lastRegister > (12 * 60 * 60 * 1000)) {
      try {
        ApiRequest call = ApiRequest.registerDevice(context, regId, "1");
        call.setListener(new PushSubscribeCallback(context));
        call.execute();
      } catch (Exception e) {
      }
    }
    return true;
  }
  
  public static boolean register(Context context, String token, String oldToken) {
    try {
      ApiRequest call = ApiRequest.registerPush(context, token, oldToken, "1");
      call.setListener(new PushSendCallback(context));
      call.execute();
    } catch (Exception e) {
    }
    return true;
  }

}
