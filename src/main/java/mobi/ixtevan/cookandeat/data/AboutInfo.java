/*
 * Holds ten strings read once from a JSON object in the constructor. They are two operator logos
 * and an operator link, the subscribe short code and message body, and the unsubscribe short code
 * with English and Arabic message bodies and alert messages. The JSON object is not kept, so later
 * changes to it are not seen. Being Serializable, an instance can travel in an Intent or Bundle as
 * one object.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The operator object of the operator reply. Missing keys leave a field null. getEnglishLogo,
 * getArabicLogo and getLink are second names for the three operator values.
 */
public class AboutInfo implements Serializable {

	private String englishOperatorLogo;
	private String arabicOperatorLogo;
	private String operatorLink;
	private String subscribeShortCode;
	private String subscribeMessageBody;
	private String unsubscribeShortCode;
	private String unsubEnglishMsgBody;
	private String unsubArabicMsgBody;
	private String unsubEnglishAlertMsg;
	private String unsubArabicAlertMsg;

	/**
	 * A null jso throws NullPointerException at the first optString.
	 */
	public AboutInfo(JSONObject jso) {
		// Passing null as the fallback differs from the one-argument optString used in the other
		// reply classes, which gives "". Code that reads these getters has to handle null.
		englishOperatorLogo = jso.optString("englishOperatorLogo", null);
		arabicOperatorLogo = jso.optString("arabicOperatorLogo", null);
		operatorLink = jso.optString("operatorLink", null);
		subscribeShortCode = jso.optString("subscribeShortCode", null);
		subscribeMessageBody = jso.optString("subscribeMessageBody", null);
		unsubscribeShortCode = jso.optString("unsubscribeShortCode", null);
		unsubEnglishMsgBody = jso.optString("unsubEnglishMsgBody", null);
		unsubArabicMsgBody = jso.optString("unsubArabicMsgBody", null);
		unsubEnglishAlertMsg = jso.optString("unsubEnglishAlertMsg", null);
		unsubArabicAlertMsg = jso.optString("unsubArabicAlertMsg", null);
	}

	public String getEnglishOperatorLogo() {
		return englishOperatorLogo;
	}

	public String getEnglishLogo() {
		return englishOperatorLogo;
	}

	public String getArabicOperatorLogo() {
		return arabicOperatorLogo;
	}

	public String getArabicLogo() {
		return arabicOperatorLogo;
	}

	public String getOperatorLink() {
		return operatorLink;
	}

	public String getLink() {
		return operatorLink;
	}

	public String getSubscribeShortCode() {
		return subscribeShortCode;
	}

	public String getSubscribeMessageBody() {
		return subscribeMessageBody;
	}

	public String getUnsubscribeShortCode() {
		return unsubscribeShortCode;
	}

	public String getUnsubEnglishMsgBody() {
		return unsubEnglishMsgBody;
	}

	public String getUnsubArabicMsgBody() {
		return unsubArabicMsgBody;
	}

	public String getUnsubEnglishAlertMsg() {
		return unsubEnglishAlertMsg;
	}

	public String getUnsubArabicAlertMsg() {
		return unsubArabicAlertMsg;
	}
}
