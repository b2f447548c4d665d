/*
 * Typed getters and setters over one private SharedPreferences file, "cookandeatprefs". Each
 * public pair maps one fixed key to a private save or load helper for long, String or boolean.
 * Setters write synchronously through commit and return whether it succeeded; getters return a
 * default fixed per key when the key is absent. This is a different file from the
 * "cookandeat_prefs" one that SessionStore and SessionSaver use, so values kept here are not seen
 * there.
 */
package mobi.ixtevan.cookandeat.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class CookPrefs {

	/**
	 * Each save looks the file up again and commits a single key on the calling thread. commit
	 * blocks until the value is written and returns false if the write failed.
	 */
	private static boolean saveLong(Context c, String key, long value) {
		// MODE_PRIVATE keeps the file readable only by this app.
		SharedPreferences prefs = c.getSharedPreferences("cookandeatprefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		return editor.commit();
	}
	
	/**
	 * putString with a null value removes the key, so a later load returns that getter's default
	 * rather than a stored null.
	 */
	private static boolean saveString(Context c, String key, String value) {
		SharedPreferences prefs = c.getSharedPreferences("cookandeatprefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		return editor.commit();
	}
	
	private static boolean saveBoolean(Context c, String key, boolean value) {
		SharedPreferences prefs = c.getSharedPreferences("cookandeatprefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	/**
	 * The default comes back only when the key is missing. A stored value of another type under
	 * the same key makes SharedPreferences throw ClassCastException.
	 */
	private static long loadLong(Context c, String key, long defaultValue) {
		SharedPreferences prefs = c.getSharedPreferences("cookandeatprefs", Context.MODE_PRIVATE);
		long value = prefs.getLong(key, defaultValue);
		return value;
	}
	
	private static String loadString(Context c, String key, String defaultValue) {
		SharedPreferences prefs = c.getSharedPreferences("cookandeatprefs", Context.MODE_PRIVATE);
		String value = prefs.getString(key, defaultValue);
		return value;
	}
	
	private static boolean loadBoolean(Context c, String key, boolean defaultValue) {
		SharedPreferences prefs = c.getSharedPreferences("cookandeatprefs", Context.MODE_PRIVATE);
		boolean value = prefs.getBoolean(key, defaultValue);
		return value;
	}
	
	/**
	 * Defaults to true, so a fresh install reports a first launch until setFirstLaunch(c, false)
	 * is committed.
	 */
	public static boolean isFirstLaunch(Context c) {
		return loadBoolean(c, "firstlaunch", true);
	}
	
	public static boolean setFirstLaunch (Context c, boolean val) {
		return saveBoolean(c, "firstlaunch", val);
	}
	
	/**
	 * -1 means no push time has been recorded yet. Any other value is milliseconds since the
	 * epoch, as set by recordPushTime.
	 */
	public static long getPushLast(Context c) {
		return loadLong(c, "pushlast", -1L);
	}

	/**
	 * Stores the current wall-clock time, so changing the device clock shifts any comparison made
	 * against getPushLast.
	 */
	public static boolean recordPushTime(Context c) {
		return saveLong(c, "pushlast", System.currentTimeMillis());
	}
		
	public static boolean setLanguage(Context c, String val) {
		return saveString(c, "language", val);
	}
	/**
	 * Defaults to "en" when no language was saved or the key was removed by saving null.
	 */
	public static String getLanguage(Context c) {
		return loadString(c, "language", "en");
	}
	
	/**
	 * This flag and the subscription and login flags after it all default to false when never set.
	 */
	public static boolean setChangedSubscriptionStatus(Context c, boolean val) {
		return saveBoolean(c, "changedSubscriptionStatus", val);
	}
	public static boolean isChangedSubscriptionStatus(Context c) {
		return loadBoolean(c, "changedSubscriptionStatus", false);
	}
	public static boolean setUserSubscribedNotRegistered(Context c, boolean val) {
		return saveBoolean(c, "userSubscribedNotRegistered", val);
	}
	public static boolean isUserSubscribedNotRegistered(Context c) {
		return loadBoolean(c, "userSubscribedNotRegistered", false);
	}
	public static boolean setNewlyLoggedIn(Context c, boolean val) {
		return saveBoolean(c, "newlyLoggedIn", val);
	}
	public static boolean isNewlyLoggedIn(Context c) {
		return loadBoolean(c, "newlyLoggedIn", false);
	}
	/**
	 * Each flag is its own key and commit, so setting subscribed does not touch
	 * changedSubscriptionStatus or userSubscribedNotRegistered.
	 */
	public static boolean setSubscribed(Context c, boolean val) {
		return saveBoolean(c, "subscribed", val);
	}
	public static boolean isSubscribed(Context c) {
		return loadBoolean(c, "subscribed", false);
	}
	
	
	/**
	 * From here on, string values default to null when unset. The exceptions are payload, the fb_
	 * email and name keys, and the two unsubscribe alert messages, which default to an empty
	 * string.
	 */
	public static boolean setFbid(Context c, String val) {
		return saveString(c, "fbid", val);
	}
	public static String getFbid(Context c) {
		return loadString(c, "fbid", null);
	}
	public static boolean setFname(Context c, String val) {
		return saveString(c, "fname", val);
	}
	public static String getFname(Context c) {
		return loadString(c, "fname", null);
	}
	public static boolean setLname(Context c, String val) {
		return saveString(c, "lname", val);
	}
	public static String getLname(Context c) {
		return loadString(c, "lname", null);
	}
	public static boolean setEmail(Context c, String val) {
		return saveString(c, "email", val);
	}
	public static String getEmail(Context c) {
		return loadString(c, "email", null);
	}
	public static boolean setGender(Context c, String val) {
		return saveString(c, "gender", val);
	}
	public static String getGender(Context c) {
		return loadString(c, "gender", null);
	}
	public static boolean setPhone(Context c, String val) {
		return saveString(c, "phone", val);
	}
	public static String getPhone(Context c) {
		return loadString(c, "phone", null);
	}
	/**
	 * SKU, data and signature are committed as three separate writes, so they are not stored as
	 * one unit.
	 */
	public static boolean setPurchaseSku(Context c, String val) {
		return saveString(c, "purchaseSku", val);
	}
	public static String getPurchaseSku(Context c) {
		return loadString(c, "purchaseSku", null);
	}
	public static boolean setPurchaseData(Context c, String val) {
		return saveString(c, "purchaseData", val);
	}
	public static String getPurchaseData(Context c) {
		return loadString(c, "purchaseData", null);
	}
	public static boolean setPurchaseSignature(Context c, String val) {
		return saveString(c, "purchaseSignature", val);
	}
	public static String getPurchaseSignature(Context c) {
		return loadString(c, "purchaseSignature", null);
	}
	public static boolean setCountry(Context c, String val) {
		return saveString(c, "country", val);
	}
	public static String getCountry(Context c) {
		return loadString(c, "country", null);
	}
	public static boolean setOperator(Context c, String val) {
		return saveString(c, "operator", val);
	}
	public static String getOperator(Context c) {
		return loadString(c, "operator", null);
	}
	public static boolean setMobile(Context c, String val) {
		return saveString(c, "mobile", val);
	}
	public static String getMobile(Context c) {
		return loadString(c, "mobile", null);
	}
	public static boolean setPayload(Context c, String val) {
		return saveString(c, "payload", val);
	}
	/**
	 * Returns an empty string, not null, when no payload was saved.
	 */
	public static String getPayload(Context c) {
		return loadString(c, "payload", "");
	}
	public static boolean setEnglishOperatorLogo(Context c, String val) {
		return saveString(c, "englishOperatorLogo", val);
	}
	public static String getEnglishOperatorLogo(Context c) {
		return loadString(c, "englishOperatorLogo", null);
	}
	public static boolean setArabicOperatorLogo(Context c, String val) {
		return saveString(c, "arabicOperatorLogo", val);
	}
	public static String getArabicOperatorLogo(Context c) {
		return loadString(c, "arabicOperatorLogo", null);
	}
	public static boolean setOperatorLink(Context c, String val) {
		return saveString(c, "operatorLink", val);
	}
	public static String getOperatorLink(Context c) {
		return loadString(c, "operatorLink", null);
	}
	/**
	 * fb_email is a separate key from email, so the two can hold different values.
	 */
	public static boolean setFbEmail(Context c, String val) {
		return saveString(c, "fb_email", val);
	}
	/**
	 * Returns an empty string when unset, unlike getEmail, which returns null.
	 */
	public static String getFbEmail(Context c) {
		return loadString(c, "fb_email", "");
	}
	public static boolean setFbName(Context c, String val) {
		return saveString(c, "fb_name", val);
	}
	public static boolean setFbFirstName(Context c, String val) {
		return saveString(c, "fb_first_name", val);
	}
	public static String getFbFirstName(Context c) {
		return loadString(c, "fb_first_name", "");
	}
	public static boolean setFbLastName(Context c, String val) {
		return saveString(c, "fb_last_name", val);
	}
	public static String getFbLastName(Context c) {
		return loadString(c, "fb_last_name", "");
	}
	public static boolean setSubscribeShortCode(Context c, String val) {
		return saveString(c, "subscribeShortCode", val);
	}
	public static boolean setUnsubscribeShortCode(Context c, String val) {
		return saveString(c, "unsubscribeShortCode", val);
	}
	public static boolean setSubscribeMessageBody(Context c, String val) {
		return saveString(c, "subscribeMessageBody", val);
	}
	public static boolean setUnsubEnglishMsgBody(Context c, String val) {
		return saveString(c, "unsubEnglishMsgBody", val);
	}
	public static boolean setUnsubArabicMsgBody(Context c, String val) {
		return saveString(c, "unsubArabicMsgBody", val);
	}
	public static boolean setUnsubEnglishAlertMsg(Context c, String val) {
		return saveString(c, "unsubEnglishAlertMsg", val);
	}
	public static boolean setUnsubArabicAlertMsg(Context c, String val) {
		return saveString(c, "unsubArabicAlertMsg", val);
	}
	/**
	 * The English and Arabic alert texts are separate keys; neither getter consults getLanguage.
	 */
	public static String getUnsubEnglishAlertMsg(Context c) {
		return loadString(c, "unsubEnglishAlertMsg", "");
	}
	public static String getUnsubArabicAlertMsg(Context c) {
		return loadString(c, "unsubArabicAlertMsg", "");
	}
}
