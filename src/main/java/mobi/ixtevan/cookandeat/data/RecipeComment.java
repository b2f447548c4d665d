/*
 * User comment on a recipe, parsed from JSON; the constructor stores comment, name, image,
 * location, date and user id strings, empty when a key is absent.
 */
package mobi.ixtevan.cookandeat.data;

import java.io.Serializable;

import org.json.JSONObject;

public class RecipeComment extends BaseItem implements Serializable
{
	private String comment;
	private String fullName;
	private String userImage;
	private String location;
	private String submitDate;
	private String userId;

	/**
	 * Konstruktor mit Übergabe der Daten in JSON
	 */
	public RecipeComment(JSONObject jso)
	{
		super(jso);
		comment = jso.optString("comment");
		fullName = jso.optString("fullName");
		// Reads the same "image" key as the base class, but getImage returns this copy, so a
		// missing key yields "" instead of null.
		userImage = jso.optString("image");
		location = jso.optString("location");
		submitDate = jso.optString("submitDate");
		// The key here is "userID" with capital letters, unlike "userId" read by the other models.
		userId = jso.optString("userID");
	}

	/*
	 * Getter
	 */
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
	
	
	public String getComment() 
	{
		String back = "";
		try {
			back = comment;
		} catch (Exception e) {
		}
		return back;
	}

	public String getFullName() 
	{
		String back = "";
		try {
			back = fullName;
		} catch (Exception e) {
		}	
		return back;
	}

	public String getSubmitDate() 
	{
		String back = "";
		try {
			back = submitDate;
		} catch (Exception e) {
		}
		return back;
	}

	public String getUserId() 
	{
		String back = "";
		try {
			back = userId;
		} catch (Exception e) {
		}
		return back;
	}
	
	

	
	
}
