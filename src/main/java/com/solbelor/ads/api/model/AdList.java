package com.solbelor.ads.api.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner ads of one answer, in the server's order. Every field of an ad is required.
 */
public class AdList extends ArrayList<AdList.Ad>{
	private static final long serialVersionUID = 1L;

	public static class Ad{
		/** The advertised app; a click on it is reported with this as toPackageName. */
		public String packageName;
		public String imageUrl;
		public String downloadUrl;
	}

	public static AdList parse(JSONArray json) throws JSONException{
		AdList list = new AdList();
		for(int i = 0; i < json.length(); i++){
			JSONObject item = json.getJSONObject(i);
			Ad ad = new Ad();
			ad.packageName = item.getString("packageName");
			ad.imageUrl = item.getString("imageURL");
			ad.downloadUrl = item.getString("downloadURL");
			list.add(ad);
		}
		return list;
	}
}
