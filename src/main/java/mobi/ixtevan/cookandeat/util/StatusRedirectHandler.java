/*
 * Keeps the default redirect decision whenever that decision is yes and adds a fallback for 301
 * and 302 only, so every other status keeps the library's answer for the shared ApiRequest client.
 */
package mobi.ixtevan.cookandeat.util;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

// Treats every 301 or 302 response as a redirect.
class StatusRedirectHandler extends DefaultRedirectHandler {

	@Override
	public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		boolean result = super.isRedirectRequested(response, context);
		if (result == false) {
			int responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == 301 || responseCode == 302) result = true;
		}
		return result;
	}

}
