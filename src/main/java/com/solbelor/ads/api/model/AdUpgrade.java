package com.solbelor.ads.api.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A newer version of the asking app that the server offers.
 */
public class AdUpgrade{
	public int versionCode;
	public String downloadUrl;

	public static AdUpgrade parse(JSONObject json) throws JSONException{
		AdUpgrade upgrade = new AdUpgrade();
		upgrade.versionCode = json.getInt("versionCode");
		upgrade.downloadUrl = json.getString("downloadURL");
		return upgrade;
	}
}
