/*
 * Builds a forum subject from one JSON object. BaseItem's constructor runs first, then the date,
 * author fields, expert flag and both texts are read from the same object. getId is overridden to
 * answer with this class's own copy of "id". Each getter returns its field as it was stored.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Forum subject with a long and a short text. Getters return "" for absent keys.
 */
public class ForumSubject extends BaseItem implements Serializable
{
	private String byExpert;
	private String date;
	private String subjectId;
	private String longText;
	private String shortText;
	private String userId;
	private String userImage;
	private String userName;
	
	
	/**
	 * Konstruktor mit Übergabe der Daten in JSON
	 */
	public ForumSubject(JSONObject jso) 
	{
		// BaseItem is given the same object, so the keys it reads and the ones read here come from
		// one reply entry.
		super(jso);
		byExpert = jso.optString("byExpert");
		date = jso.optString("date");
		// Rereads "id" with a "" fallback, so getId gives "" rather than null when the key is
		// absent.
		subjectId = jso.optString("id");
		// Both texts come straight from the JSON, and a missing one becomes "".
		longText = jso.optString("longText");
		shortText = jso.optString("shortText");
		userId = jso.optString("userId");
		userImage = jso.optString("userImage");
		userName = jso.optString("userName");
		
	}
	
	/**
	 * Whatever BaseItem stored as the id, this override answers with subjectId.
	 */
	@Override
	public String getId()
	{
		String back = "";
		try 
		{
			back = subjectId;
		} 
		catch (Exception e) 
		{
		}
		return back;
	}
	
	
	public String getDate()
	{
		String back = "";
		try 
		{
			back = date;
		} 
		catch (Exception e) 
		{
		}
		return back;
	}
	
	public String getLongText()
	{
		String back = "";
		try 
		{
			back = longText;
		} 
		catch (Exception e) 
		{
		}
		return back;
	}
	
	public String getShortText()
	{
		String back = "";
		try 
		{
			back = shortText;
		} 
		catch (Exception e) 
		{
		}
		return back;
	}
	
	
	public String getUserId()
	{
		String back = "";
		try 
		{
			back = userId;
		} 
		catch (Exception e) 
		{
		}
		return back;
	}
	
	
	public String getUserName()
	{
		String back = "";
		try 
		{
			back = userName;
		} 
		catch (Exception e) 
		{
		}
		return back;
	}
	
	
}
