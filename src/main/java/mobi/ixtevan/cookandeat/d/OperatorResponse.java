/*
 * Reads the "valid" and "subscribed" flags, each true only for the string "true" in any case, and
 * builds the AboutInfo from "operator" only when valid.
 */
package mobi.ixtevan.cookandeat.d;

import org.json.JSONObject;

import mobi.ixtevan.cookandeat.data.AboutInfo;

public class OperatorResponse extends BaseResponse{
	private AboutInfo operator = null;
	
	private boolean valid = false;
	private boolean subscribed = false;
	
	@Override
	public void parseJson(JSONObject json){
		super.parseJson(json);
		
		valid = json.optString("valid").equalsIgnoreCase("true");
		subscribed = json.optString("subscribed").equalsIgnoreCase("true");
		// When not valid, operator stays null, so callers should check isValid before using
		// getOperator.
		if(valid)
			operator = new AboutInfo(json.optJSONObject("operator"));
	}
	
	public AboutInfo getOperator() {
		return operator;
	}

	public boolean isValid() {
		return valid;
	}

	public boolean isSubscribed() {
		return subscribed;
	}
}
