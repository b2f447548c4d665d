/*
 * Recipe summary carrying rating, favorite flag and cuisine as raw strings; the getters convert
 * rating and flag on each call.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

public class RatedRecipe extends BaseItem implements Serializable{

	private String rating;
	private String isFavorite;
	private String cuisine;
	
	/**
	 * Konstruktor mit Übergabe der Daten in JSON
	 */
	public RatedRecipe(JSONObject jso) 
	{
		super(jso);
		rating = jso.optString("rating");
		isFavorite = jso.optString("isFavorite");
		cuisine = jso.optString("cuisine");
	}
	
	public double getRating()
	{
		double back = 0;
		try 
		{
			// Empty or unparsable text, say "" or "4,5", makes parseDouble throw and the method
			// return 0.
			back = Double.parseDouble(rating);
		} 
		catch (Exception e) 
		{
		}
		return back;
	}
	
	public String getCuisine()
	{
		String back = "";
		try 
		{
			back = cuisine;
		} 
		catch (Exception e) 
		{
		}
		return back;
	}
	
	public boolean isFavorite()
	{
		boolean back = true;
		
		try {
			// True only for text parsing to exactly 1, so "01" counts but "true" throws and falls
			// to false.
			if(Integer.parseInt(isFavorite) == 1)
			{
			}
			else
			{
				back = false;
			}
		} catch (Exception e) {
			back = false;
		}
		
		
		
		return back;
	}
	
	
}
