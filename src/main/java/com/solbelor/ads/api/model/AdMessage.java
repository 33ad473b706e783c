package com.solbelor.ads.api.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message the server wants shown to the player.
 */
public class AdMessage{
	public String title;
	public String text;

	public static AdMessage parse(JSONObject json) throws JSONException{
		AdMessage message = new AdMessage();
		message.title = json.getString("title");
		message.text = json.getString("text");
		return message;
	}
}
