/*
 * Parses the subscription reply into a state, a dialog type and the strings used for purchase or
 * SMS subscription. Each parse overwrites every field. optInt gives 0 for a missing or non-numeric
 * key, so a missing state reads as STATE_INACTIVE.
 */
package mobi.ixtevan.cookandeat.d;

import org.json.JSONObject;

/**
 * Reply of the subscription action. state is one of FendatraBaseActivity's STATE_* values and
 * type picks the dialog; the strings are "" when absent.
 */
public class SubscriptionInfo extends BaseResponse{
	private int state;
	private int type;
	private String message = "";
	private String sku = "";
	private String payload = "";
	private String smsAddress = "";
	private String smsBody = "";
	private String phone = "";
	private String body = "";
	
	@Override
	public void parseJson(JSONObject json){
		super.parseJson(json);
		
		state = json.optInt("state");
		type = json.optInt("type");
		// The one-argument optString gives "" for a missing key, so these string getters never
		// return null.
		message = json.optString("message");
		sku = json.optString("sku");
		payload = json.optString("payload");
		smsAddress = json.optString("smsAddress");
		smsBody = json.optString("smsBody");
		phone = json.optString("phone");
		body = json.optString("body");
	}
	
	public int getState() {
		return state;
	}

	/**
	 * Returns the same state value as getState.
	 */
	public int getStatus() {
		return state;
	}

	public int getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}

	public String getSku() {
		return sku;
	}

	public String getPayload() {
		return payload;
	}

	public String getSmsAddress() {
		return smsAddress;
	}

	public String getSmsBody() {
		return smsBody;
	}

	public String getPhone() {
		return phone;
	}

	public String getBody() {
		return body;
	}
}
