// Stands in for the ad server, which cannot be had: a plain HTTP server on loopback that takes each
// action as HttpApiClient sends it (a POST to <address><action> with the JSON arguments as body),
// records every request and answers from the games, banners, message and upgrades it is given.
package com.solbelor.ads.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInAdServer{
	protected HttpServer http;
	protected List<JSONObject> games = new ArrayList<JSONObject>();
	protected List<JSONObject> banners = new ArrayList<JSONObject>();
	protected int percentage;
	protected JSONObject message;
	protected Map<String, JSONObject> upgrades = new HashMap<String, JSONObject>();
	protected Map<String, List<JSONObject>> received = new HashMap<String, List<JSONObject>>();

	/** Starts serving on a free port of 127.0.0.1. */
	public StandInAdServer() throws IOException{
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** The address to put in ApiConfig.serverUrl (or the "ads.server.url" property). */
	public String url(){
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop(){
		http.stop(0);
	}

	/** loadMoreGamesAds serves the game added last. */
	public synchronized void addGame(JSONObject game){
		games.add(game);
	}

	/** loadBannerads serves every banner but the asking app's own (same "packageName" as its pname). */
	public synchronized void addBanner(JSONObject banner){
		banners.add(banner);
	}

	public synchronized void setPercentage(int percentage){
		this.percentage = percentage;
	}

	/** Sent as adMessage with every banner answer while set. */
	public synchronized void setMessage(JSONObject message){
		this.message = message;
	}

	/** Sent as adUpgrade to the app named packageName when it asks for banners. */
	public synchronized void addUpgrade(String packageName, JSONObject upgrade){
		upgrades.put(packageName, upgrade);
	}

	/** The arguments of every request for the action (installs, active users, payments, ...), oldest first. */
	public synchronized List<JSONObject> received(String action){
		List<JSONObject> list = received.get(action);
		return list == null ? new ArrayList<JSONObject>() : new ArrayList<JSONObject>(list);
	}

	protected void handle(HttpExchange exchange) throws IOException{
		String action = exchange.getRequestURI().getPath().substring(1);
		String answer;
		int status = 200;
		try{
			JSONObject args = new JSONObject(read(exchange.getRequestBody()));
			synchronized(this){
				if(!received.containsKey(action)){
					received.put(action, new ArrayList<JSONObject>());
				}
				received.get(action).add(args);
				answer = answer(action, args);
			}
			if(answer == null){
				status = 404;
				answer = "nothing to serve for " + action;
			}
		}catch(JSONException e){
			status = 400;
			answer = e.toString();
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The answer's body, or null when there is nothing to serve (unknown action, no game). */
	protected String answer(String action, JSONObject args) throws JSONException{
		if(action.equals("loadMoreGamesAds")){
			return games.isEmpty() ? null : games.get(games.size() - 1).toString();
		}
		if(action.equals("loadBannerads")){
			String pname = args.getString("pname");
			JSONArray ads = new JSONArray();
			for(JSONObject banner : banners){
				if(!pname.equals(banner.optString("packageName"))){
					ads.put(banner);
				}
			}
			JSONObject json = new JSONObject();
			json.put("ads", ads);
			json.put("percentage", percentage);
			if(message != null){
				json.put("adMessage", message);
			}
			if(upgrades.containsKey(pname)){
				json.put("adUpgrade", upgrades.get(pname));
			}
			return json.toString();
		}
		if(action.equals("submitInstall") || action.equals("submitActiveUser") || action.equals("submitPayment")
				|| action.equals("submitEMS") || action.equals("submitClick")){
			return "{}";
		}
		return null;
	}

	protected static String read(InputStream in) throws IOException{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for(int n; (n = in.read(buf)) != -1;){
			bytes.write(buf, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
