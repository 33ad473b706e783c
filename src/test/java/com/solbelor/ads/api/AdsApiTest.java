/*
 * Exercises AdsApi against a local StandInAdServer. The first test loads the server's answers,
 * calls each API method, checks the parsed results and then compares the exact JSON body the
 * server recorded for every action. The second test shows that a malformed answer and a stopped
 * server both surface as ApiException, carrying the underlying JSONException or IOException as the
 * cause. One server is shared by the whole class, and its address goes into a system property
 * before any test runs.
 */
package com.solbelor.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solbelor.ads.api.model.BannerResult;
import com.solbelor.ads.api.model.GamesAdsInfo;
import com.solbelor.ads.config.ApiConfig;
import com.solbelor.ads.error.ApiException;
import com.solbelor.ads.server.StandInAdServer;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdsApiTest{
	/**
	 * Started once before the first test and stopped after the last, so answers added in one test
	 * are still held by it later.
	 */
	static StandInAdServer server;

	@BeforeClass
	public static void startServer() throws Exception{
		server = new StandInAdServer();
		// Set before any test, so it is already in place when the first test first reaches
		// AdsApi.instance.
		System.setProperty("ads.server.url", server.url());
	}

	@AfterClass
	public static void stopServer(){
		server.stop();
	}

	/**
	 * Derives both URLs from the package name, so a returned download URL shows which banner came
	 * back.
	 */
	static JSONObject banner(String packageName) throws Exception{
		return new JSONObject().put("packageName", packageName).put("imageURL", "http://127.0.0.1/" + packageName + ".png")
				.put("downloadURL", "http://127.0.0.1/" + packageName + ".apk");
	}

	/**
	 * Takes only the first recorded body, so each checked action must have been called at least
	 * once, and any later call to the same action goes unchecked.
	 */
	static String received(String action){
		return server.received(action).get(0).toString();
	}

	@Test
	public void eachCallSendsItsArgumentsAndReturnsWhatTheServerServes() throws Exception{
		// The game answer carries all three fields that the first assertion reads back.
		server.addGame(new JSONObject().put("downloadURL", "http://127.0.0.1/games.apk").put("versionCode", 3).put("fileName", "games.apk"));
		// Two banners, one for the calling package itself; the assertions below expect only the
		// other one returned.
		server.addBanner(banner("app.self"));
		server.addBanner(banner("app.other"));
		server.setPercentage(40);
		server.setMessage(new JSONObject().put("title", "Hello").put("text", "New levels"));
		// The upgrade is keyed to the calling package, and its versionCode 7 is expected on
		// banners.upgrade.
		server.addUpgrade("app.self", new JSONObject().put("versionCode", 7).put("downloadURL", "http://127.0.0.1/self.apk"));
		AdsApi api = AdsApi.instance;

		GamesAdsInfo games = api.loadMoreGamesAds("imei1", "en", "US", 8, "app.self");
		assertEquals("http://127.0.0.1/games.apk 3 games.apk", games.downloadUrl + " " + games.versionCode + " " + games.fileName);
		BannerResult banners = api.loadBanner("imei1", "en", "US", 8, "app.self", "free", "imsi1");
		assertEquals(1, banners.ads.size());
		assertEquals("http://127.0.0.1/app.other.apk", banners.ads.get(0).downloadUrl);
		assertEquals(40, banners.percentage);
		assertEquals("New levels", banners.message.text);
		assertEquals(7, banners.upgrade.versionCode);
		api.submitInstall("app.self", "imei1", "en", "US");
		api.submitActiveUser("app.self", "imei2", "fr", "FR");
		api.submitPayment("app.self", "imei1", "en", "US", 5);
		api.submitEms("ann@example.org", "Ann", "Lee", "app.self", "US");
		api.submitClick("app.self", "imei1", "app.other", 2, "en", "US");

		// Bodies are compared as whole strings, so field names, values and their order must all
		// match.
		assertEquals("{\"imei\":\"imei1\",\"lan\":\"en\",\"con\":\"US\",\"os\":8,\"pname\":\"app.self\"}", received("loadMoreGamesAds"));
		assertEquals("{\"imei\":\"imei1\",\"lan\":\"en\",\"con\":\"US\",\"os\":8,\"pname\":\"app.self\",\"buildType\":\"free\",\"imsi\":\"imsi1\"}",
				received("loadBannerads"));
		assertEquals("{\"packageName\":\"app.self\",\"imei\":\"imei1\",\"lan\":\"en\",\"con\":\"US\"}", received("submitInstall"));
		assertEquals("{\"packageName\":\"app.self\",\"imei\":\"imei2\",\"lan\":\"fr\",\"con\":\"FR\"}", received("submitActiveUser"));
		// The payment body also carries "type":1, which is not among submitPayment's arguments.
		assertEquals("{\"packageName\":\"app.self\",\"imei\":\"imei1\",\"lan\":\"en\",\"con\":\"US\",\"num\":5,\"type\":1}", received("submitPayment"));
		assertEquals("{\"email\":\"ann@example.org\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"packageName\":\"app.self\",\"country\":\"US\"}",
				received("submitEMS"));
		assertEquals("{\"fromPackageName\":\"app.self\",\"imei\":\"imei1\",\"toPackageName\":\"app.other\",\"type\":2,\"lan\":\"en\",\"con\":\"US\"}",
				received("submitClick"));
	}

	@Test
	public void aMissingRequiredFieldOrAStoppedServerIsAnApiException() throws Exception{
		// A separate server, so stopping it leaves the shared one running.
		StandInAdServer broken = new StandInAdServer();
		// This game answer has no fileName, which is what makes the parse fail.
		broken.addGame(new JSONObject().put("downloadURL", "http://127.0.0.1/games.apk").put("versionCode", 3));
		ApiConfig config = new ApiConfig();
		config.serverUrl = broken.url();
		// The API is pointed at the broken server through its config rather than through the
		// system property.
		AdsApi api = new AdsApi(config);
		try{
			api.loadMoreGamesAds("imei1", "en", "US", 8, "app.self");
			fail("no fileName in the answer");
		}catch(ApiException e){
			assertTrue(e.getCause() instanceof JSONException);
		}
		// Stopped before the call, so the request cannot get through and the cause is an
		// IOException.
		broken.stop();
		try{
			api.submitInstall("app.self", "imei1", "en", "US");
			fail("server stopped");
		}catch(ApiException e){
			assertTrue(e.getCause() instanceof IOException);
		}
	}
}
