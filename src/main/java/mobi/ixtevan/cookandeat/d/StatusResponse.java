/*
 * Reads a small status reply with its own ResponseHandler rather than BaseResponse: it parses the
 * UTF-8 body as JSON and keeps "status", "msgtitle" and "message", then returns the raw text.
 */
package mobi.ixtevan.cookandeat.d;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class StatusResponse implements ResponseHandler {
	
	private boolean succeeded;
	private String msgTitle;
	private String message;
	
	public final String readBody(HttpResponse response) throws IOException {
		String result = (response.getEntity() == null) ? null : EntityUtils.toString(response.getEntity(), "UTF-8");

		try {
			JSONObject json = new JSONObject(result);
			// The comparison is case-sensitive, so only exactly "success" counts, unlike the
			// case-insensitive check in BaseResponse.
			succeeded =json.optString("status").equals("success");
			msgTitle = json.optString("msgtitle");
			message = json.optString("message");
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}

		return result;
	}
	
	public boolean isSucceeded() {
		return succeeded;
	}
	
	/**
	 * isSucceeded is only meaningful after this has run.
	 */
	public Object handleResponse(HttpResponse response) throws IOException {
		return readBody(response);
	}
	
}
