/*
 * Chat message model read from one JSON object; the constructor copies each key as a string, and
 * the getters hand those strings back.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

public class ChatMessage extends BaseItem implements Serializable{

	private String date;
	private String expertImage;
	private String expertName;
	private String messageId;
	private String userImage;
	private String isYou;
	private String text;
	
	
	/**
	 * Konstruktor mit Übergabe der Daten in JSON
	 */
	public ChatMessage(JSONObject jso) 
	{
		super(jso);
		// Unlike the base class, optString without a default gives an empty string, not null, for
		// a missing key.
		date = jso.optString("date");
		expertImage= jso.optString("expertImage");
		expertName = jso.optString("expertName");
		// Same "id" key the base class reads into id; getId returns this copy, which is empty
		// rather than null when absent.
		messageId = jso.optString("id");
		userImage = jso.optString("image");
		isYou = jso.optString("isYou");
		text = jso.optString("text");
	}
	
	@Override
	public String getId()
	{
		String back = "";
		try {
			back = messageId;
		} catch (Exception e) {
		}
		return back;
	}
	
	@Override
	public String getImage()
	{
		String back = "";
		try {
			back = userImage;
		} catch (Exception e) {
		}
		return back;
	}
	
	public String getDate()
	{
		String back = "";
		try {
			back = date;
		} catch (Exception e) {
		}
		return back;
	}
	
	public String getExpertImage()
	{
		String back = "";
		try {
			back = expertImage;
		} catch (Exception e) {
		}
		return back;
	}
	
	public String getExpertName()
	{
		String back = "";
		try {
			back = expertName;
		} catch (Exception e) {
		}
		return back;
	}
	
	
	public String getText()
	{
		String back = "";
		try {
			back = text;
		} catch (Exception e) {
		}
		return back;
	}
	
	public boolean isYou()
	{
		boolean back = true;
		
		try {
			// Only "true" in any letter case gives true; an empty string from a missing key or
			// other text such as "1" gives false.
			if(isYou.equalsIgnoreCase("true") == false)
			{
				back = false;		
			}
		} catch (Exception e) {
		}
		
		return back;
	}
	
}
