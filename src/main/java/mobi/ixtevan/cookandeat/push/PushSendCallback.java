package mobi.ixtevan.cookandeat.push;

import android.content.Context;

import com.fendatra.http.Request;
import com.fendatra.http.RequestListener;

import mobi.ixtevan.cookandeat.d.StatusResponse;
import mobi.ixtevan.cookandeat.util.CookPrefs;

import org.apache.http.client.ResponseHandler;

class PushSendCallback implements RequestListener {

  private final Context context;
  
  PushSendCallback(Context context) {
    this.context = context;
  }
  
  @Override
public void onStart(Request request) {
  }

  @Override
public void onResult(Request request, ResponseHandler r) {
    StatusResponse response = (StatusResponse) r;
    if (response.isSucceeded()) {
      CookPrefs.recordPushTime(context);
    }
  }

  @Override
public void onFinish(Request request) {
  }

}
