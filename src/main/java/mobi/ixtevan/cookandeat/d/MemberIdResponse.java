/*
 * Reads "memberID" from a successful response; getMemberId returns null when that key is absent.
 */
package mobi.ixtevan.cookandeat.d;

import org.json.JSONObject;

public class MemberIdResponse extends BaseResponse{
	
	private String memberId;
	
	@Override
	public void parseJson(JSONObject json){
		super.parseJson(json);
		
		memberId = json.optString("memberID", null);
	}
	
	public String getMemberId() {
		return memberId;
	}
}
