/*
 * Forwards a request's start, result and finish events to its owner's ResponseCallback. It reads
 * owner.listener at each event, so a callback set after construction is still used, and while none
 * is set, events are dropped.
 */
package mobi.ixtevan.cookandeat.util;

import com.fendatra.http.HttpRequestTask;
import com.fendatra.http.RequestListener;

import org.apache.http.client.ResponseHandler;

class ApiRequestListener implements RequestListener {

	final ApiRequest owner;

	ApiRequestListener(ApiRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onRequestStart(HttpRequestTask request) {
		if (owner.listener != null) {
			owner.listener.onStart();
		}
	}

	@Override
	public void onRequestResult(HttpRequestTask request, ResponseHandler response) {
		if (owner.listener != null) {
			owner.listener.onResult(response);
		}
	}

	@Override
	public void onRequestFinish(HttpRequestTask request) {
		if (owner.listener != null) {
			owner.listener.onFinish();
		}
	}

}
