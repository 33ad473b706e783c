// README example: starts the stand-in ad server on loopback, points AdsApi at it through the
// "ads.server.url" property and calls each AdsApi method once.
package com.solbelor.ads.server;

import com.solbelor.ads.api.AdsApi;
import com.solbelor.ads.api.model.BannerResult;
import com.solbelor.ads.api.model.GamesAdsInfo;

import org.json.JSONObject;

public class AdsExample{
	public static void main(String[] args) throws Exception{
		StandInAdServer server = new StandInAdServer();
		server.addGame(new JSONObject().put("downloadURL", "http://127.0.0.1/games.apk").put("versionCode", 2).put("fileName", "games.apk"));
		server.addBanner(new JSONObject().put("packageName", "org.example.other").put("imageURL", "http://127.0.0.1/other.png").put("downloadURL", "http://127.0.0.1/other.apk"));
		server.setPercentage(30);
		System.setProperty("ads.server.url", server.url());
		AdsApi api = AdsApi.instance;
		try{
			GamesAdsInfo games = api.loadMoreGamesAds("imei", "en", "US", 8, "org.example.game");
			System.out.println("more games: " + games.fileName + " v" + games.versionCode + " from " + games.downloadUrl);
			BannerResult banners = api.loadBanner("imei", "en", "US", 8, "org.example.game", "release", "imsi");
			System.out.println("banners: " + banners.ads.size() + ", first " + banners.ads.get(0).packageName + ", percentage " + banners.percentage);
			api.submitInstall("org.example.game", "imei", "en", "US");
			api.submitActiveUser("org.example.game", "imei", "en", "US");
			api.submitPayment("org.example.game", "imei", "en", "US", 99);
			api.submitEms("player@example.org", "Ann", "Lee", "org.example.game", "US");
			api.submitClick("org.example.game", "imei", banners.ads.get(0).packageName, 1, "en", "US");
			for(String action : new String[]{"submitInstall", "submitActiveUser", "submitPayment", "submitEMS", "submitClick"}){
				System.out.println(action + " recorded: " + server.received(action));
			}
		}finally{
			server.stop();
		}
	}
}
