/*
 * Wraps a remote ads service: each public method packs its arguments into a JSONObject and sends
 * its string form through an ApiClient under a named action such as "loadBannerads" or
 * "submitClick". The two load methods parse the JSON reply into a result object. The shared client
 * is created once in the constructor and used by every call except loadMoreGamesAds, which builds
 * its own HttpApiClient. URISyntaxException, IOException and JSONException are all rethrown
 * wrapped in ApiException, so callers handle one checked type.
 */
package com.solbelor.ads.api;

import com.solbelor.ads.ApiClient;
import com.solbelor.ads.api.model.AdList;
import com.solbelor.ads.api.model.AdMessage;
import com.solbelor.ads.api.model.AdUpgrade;
import com.solbelor.ads.api.model.BannerResult;
import com.solbelor.ads.api.model.GamesAdsInfo;
import com.solbelor.ads.config.ApiConfig;
import com.solbelor.ads.error.ApiException;
import com.solbelor.ads.http.HttpApiClient;

import java.io.IOException;
import java.net.URISyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsApi{
	/**
	 * Ready-made instance with a default ApiConfig; since the constructor is protected, other
	 * instances come only from this package or from subclasses.
	 */
	public static AdsApi instance = new AdsApi(new ApiConfig());
	protected ApiConfig config;
	protected ApiClient client;
	protected AdsApi(ApiConfig config){
		this.config = config;
		try {
			// On URISyntaxException the stack trace is printed and client is left null; only
			// loadMoreGamesAds, which makes its own client, does not rely on this field.
			client = new HttpApiClient(this.config);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
	
	public GamesAdsInfo loadMoreGamesAds(String imei,String lan,String con,int os,String pname) throws ApiException{
		try{
			JSONObject args = new JSONObject();
			args.put("imei", imei);
			args.put("lan", lan);
			args.put("con", con);
			args.put("os", os);
			args.put("pname", pname);
			
			// A new HttpApiClient is built from config on every call, so a bad URI surfaces here
			// as ApiException.
			String data = new HttpApiClient(config).request("loadMoreGamesAds", args.toString());
			JSONObject json = new JSONObject(data);
			GamesAdsInfo result = new GamesAdsInfo();
			// All three reply fields are required: a missing "downloadURL", "versionCode" or
			// "fileName" raises JSONException, and the call fails as ApiException.
			result.downloadUrl = json.getString("downloadURL");
			result.versionCode = json.getInt("versionCode");
			result.fileName = json.getString("fileName");
			return result;
		}catch(URISyntaxException e){
			throw new ApiException(e);
		}catch(IOException e){
			throw new ApiException(e);
		}catch(JSONException e){
			throw new ApiException(e);
		}
	}
	 public BannerResult loadBanner(String imei, String lan, String con, int os,String pname, String buildType, String imsi) throws ApiException{
	        try{
	            JSONObject args = new JSONObject();
	            args.put("imei", imei);
	            args.put("lan", lan);
	            args.put("con", con);
	            args.put("os", os);
	            args.put("pname", pname);
	            args.put("buildType", buildType);
	            args.put("imsi", imsi);

	            String data = client.request("loadBannerads", args.toString());
	            JSONObject json = new JSONObject(data);
	            // The "ads" array and integer "percentage" are mandatory; if either is missing,
	            // the whole call fails.
	            JSONArray jsonBanners = json.getJSONArray("ads");
	            BannerResult result = new BannerResult();
	            result.ads = AdList.parse(jsonBanners);
	            result.percentage = json.getInt("percentage");

	            // adMessage and adUpgrade are optional: any exception while fetching or parsing
	            // them is swallowed, not only JSONException, so the result still returns.
	            try {
	                result.message = AdMessage.parse(json.getJSONObject("adMessage"));
	            } catch (Exception e) {
	                // Leave this field to be null if we are unable to get data
	            }

	            try {
	                result.upgrade = AdUpgrade.parse(json.getJSONObject("adUpgrade"));
	            } catch (Exception e) {
	                // Leave this filed to be null if we are unable to get data
	            }

	            return result;
	        }catch(URISyntaxException e){
	            throw new ApiException(e);
	        }catch(IOException e){
	            throw new ApiException(e);
	        }catch(JSONException e){
	            throw new ApiException(e);
	        }
	    }
	/**
	 * The server reply is discarded, so only request or JSON-building errors reach the caller.
	 */
	public void submitInstall(String packageName,String imei,String lan,String con) throws ApiException{
		try {
			JSONObject args = new JSONObject();
			args.put("packageName", packageName);
			args.put("imei", imei);
			args.put("lan", lan);
			args.put("con", con);
			client.request("submitInstall", args.toString());
		} catch (URISyntaxException e) {
			throw new ApiException(e);
		} catch(IOException e){
			throw new ApiException(e);
		} catch (JSONException e) {
			throw new ApiException(e);
		}
	}
	
	/**
	 * Same payload and error handling as submitInstall, under the "submitActiveUser" action.
	 */
	public void submitActiveUser(String packageName,String imei,String lan,String con) throws ApiException{
		try {
			JSONObject args = new JSONObject();
			args.put("packageName", packageName);
			args.put("imei", imei);
			args.put("lan", lan);
			args.put("con", con);
			client.request("submitActiveUser", args.toString());
		} catch (URISyntaxException e) {
			throw new ApiException(e);
		} catch(IOException e){
			throw new ApiException(e);
		} catch (JSONException e) {
			throw new ApiException(e);
		}
	}
	
	public void submitPayment(String packageName,String imei,String lan,String con,int amount) throws ApiException {
		// The int amount widens to float for the "num" field, and type is fixed at 1.
		submitPaymentWithType(packageName, imei, lan, con, amount, 1);
	}
	
	protected void submitPaymentWithType(String packageName,String imei,String lan,String con,float amount,int type) throws ApiException{
		try {
			JSONObject args = new JSONObject();
			args.put("packageName", packageName);
			args.put("imei", imei);
			args.put("lan", lan);
			args.put("con", con);
			args.put("num", amount);
			args.put("type", type);
			client.request("submitPayment", args.toString());
		} catch (URISyntaxException e) {
			throw new ApiException(e);
		} catch(IOException e){
			throw new ApiException(e);
		} catch (JSONException e) {
			throw new ApiException(e);
		}
	}
	
	/**
	 * Unlike the other submit calls, this one sends no imei, "lan" or "con" values.
	 */
	public void submitEms(String email, String firstName, String lastName, String packageName, String country) throws ApiException{
		try {
			JSONObject args = new JSONObject();
			args.put("email", email);
			args.put("firstName", firstName);
			args.put("lastName", lastName);
			args.put("packageName", packageName);
			args.put("country", country);
			client.request("submitEMS", args.toString());
		} catch (URISyntaxException e) {
			throw new ApiException(e);
		} catch(IOException e){
			throw new ApiException(e);
		} catch (JSONException e) {
			throw new ApiException(e);
		}
	}
	
	public void submitClick(String fromPackageName, String imei, String toPackageName,int type, String lan, String con) throws ApiException{
		try {
			JSONObject args = new JSONObject();
			args.put("fromPackageName", fromPackageName);
			args.put("imei", imei);
			args.put("toPackageName", toPackageName);
			args.put("type", type);
			args.put("lan", lan);
			args.put("con", con);
			client.request("submitClick", args.toString());
		} catch (URISyntaxException e) {
			throw new ApiException(e);
		} catch(IOException e){
			throw new ApiException(e);
		} catch (JSONException e) {
			throw new ApiException(e);
		}
	}
}
