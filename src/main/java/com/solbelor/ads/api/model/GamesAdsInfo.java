package com.solbelor.ads.api.model;

/**
 * The "more games" download the server offers: where to get it, its version and the file name to
 * save it under.
 */
public class GamesAdsInfo{
	public String downloadUrl;
	public int versionCode;
	public String fileName;
}
