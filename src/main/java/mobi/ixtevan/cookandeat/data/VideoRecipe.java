/*
 * Video recipe summary adding rating, video id and cuisine strings read from JSON to the base item
 * fields.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

public class VideoRecipe extends BaseItem implements Serializable{

	private String rating;
	private String videoID;
	private String cuisine;
	
	/**
	 * Konstruktor mit Übergabe der Daten in JSON
	 */
	public VideoRecipe(JSONObject jso) 
	{
		super(jso);
		rating = jso.optString("rating");
		videoID = jso.optString("videoID");
		cuisine = jso.optString("cuisine");
	}
	
	public double getRating()
	{
		double back = 0;
		try 
		{
			// A missing rating leaves an empty string, which fails to parse, so the method returns
			// 0.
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
	
	
	
}
