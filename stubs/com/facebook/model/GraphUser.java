package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK 3 graph user. The one local account that the stand-in's session
 * signs in; a test may put another account in its place.
 */
public class GraphUser {

    public static JSONObject account = newAccount("100001", "Omar", "Khalil", "omar@example.com");

    private final JSONObject json;

    private GraphUser(JSONObject json) {
        this.json = json;
    }

    public static JSONObject newAccount(String id, String firstName, String lastName, String email) {
        try {
            return new JSONObject().put("id", id).put("first_name", firstName).put("last_name", lastName)
                    .put("name", firstName + " " + lastName).put("email", email);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static GraphUser localAccount() {
        return new GraphUser(account);
    }

    public String getId() {
        return json.optString("id", null);
    }

    public String getFirstName() {
        return json.optString("first_name", null);
    }

    public String getLastName() {
        return json.optString("last_name", null);
    }

    public String getName() {
        return json.optString("name", null);
    }

    public JSONObject getInnerJSONObject() {
        return json;
    }
}
