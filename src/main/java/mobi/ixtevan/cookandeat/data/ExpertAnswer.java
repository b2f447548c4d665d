/*
 * Answer record parsed from JSON: the constructor copies id, text, date, user fields and the
 * expert flag as strings, and getters return them, empty when a key was missing.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

public class ExpertAnswer extends BaseItem implements Serializable{

	private String byExpert;
	private String date;
	private String answerId;
	private String text;
	private String userId;
	private String userImage;
	private String userName;
	
	
	/**
	 * Konstruktor mit Übergabe der Daten in JSON
	 */
	public ExpertAnswer(JSONObject jso) 
	{
		super(jso);
		byExpert = jso.optString("byExpert");
		date = jso.optString("date");
		// Reads the same "id" key as the base class; getId returns this field instead of the
		// inherited one.
		answerId = jso.optString("id");
		text = jso.optString("text");
		userId = jso.optString("userId");
		// The user image comes from "userImage" here, while the base image field reads "image".
		userImage = jso.optString("userImage");
		userName = jso.optString("userName");
	}
	
	@Override
	public String getId()
	{
		String back = "";
		try 
		{
			back = answerId;
		} 
		catch (Exception e) 
		{
			
		}
		return back;
	}
	
	public boolean isByExpert()
	{
		boolean back =  true;
		try 
		{
			// Compares the text ignoring case, so "TRUE" gives true while "1", "yes" or an empty
			// string give false.
			if(byExpert.equalsIgnoreCase("true") == false)
			{
				back = false;
			}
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
	
	public String getText()
	{
		String back = "";
		try 
		{
			back = text;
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
	
	public String getUserImage()
	{
		String back = "";
		try 
		{
			back = userImage;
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
