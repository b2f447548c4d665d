/*
 * Turns an HTTP response into parsed state. handleResponse passes the response to readBody, which
 * reads the entity as UTF-8 text, parses it as a JSON object and calls applyFields to copy the
 * shared status keys. applyFields calls parseJson, the empty hook that subclasses override to read
 * their own keys, only when "response" is "success" or "purchase" in any case. Results live in
 * fields, so the getters reflect the last response this instance handled.
 */
package mobi.ixtevan.cookandeat.d;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BaseResponse implements ResponseHandler{
	boolean	success					= false;
	boolean	loading					= false;
	boolean	active					= false;
	protected String responseMsg = "";
	protected String responseCode = "";
	private String extra = "";
	protected boolean failed						= false;
	private boolean	ready						= false;
	boolean androidBlocked = false;
	protected String purchaseMsg = ""; 
	private boolean noPurchase = false;
	
	private void applyFields(JSONObject json){
		// For example, "Success" or "PURCHASE" set success to true, while a missing key gives an
		// empty string and so false.
		success = (json.optString("response").equalsIgnoreCase("success") || json.optString("response").equalsIgnoreCase("purchase"));
		androidBlocked = json.optString("androidBlocked").equalsIgnoreCase("true");
		noPurchase = json.optString("shouldPurchase").equalsIgnoreCase("false");
		responseMsg = json.optString("responseMsg");
		responseCode = json.optString("responseCode");
		purchaseMsg = json.optString("purchaseMsg");
		
		// parseJson runs before failed is cleared, so if parseJson throws, failed keeps its
		// earlier value.
		if(success) {
			parseJson(json);
			failed = false;
		}else {
			failed = true;
		}
	}

	public final String readBody(HttpResponse response) throws IOException {
		String result = (response.getEntity() == null) ? null : EntityUtils.toString(response.getEntity(), "UTF-8");

		// Any exception here, including one thrown by a subclass's parseJson, is printed and
		// replaced by a RuntimeException with no message or cause.
		try {
			JSONObject json = new JSONObject(result);
			applyFields(json);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}

		return result;
	}

	
	
	/**
	 * Runs only after a successful status, with the whole root object, so overrides can read any
	 * top-level key.
	 */
	public void parseJson(JSONObject json) {
		
	}	
	
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isSuccess() {
		return success;
	}
	
	public boolean isLoading() {
		return loading;
	}
	
	public boolean isActive() {
		return active;
	}
	public String getResponseMsg() {
		return responseMsg;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getExtra() {
		return extra;
	}

	public boolean isFailed() {
		return failed;
	}

	public boolean isReady() {
		return ready;
	}
	
	/**
	 * Returns the raw body text; callers read the parsed results through the getters.
	 */
	public Object handleResponse(HttpResponse response) throws IOException {
		return readBody(response);
	}
	
	public boolean isAndroidBlocked() {
		return androidBlocked;
	}
	
}
