package com.solbelor.ads.config;

/**
 * Where the ad server is and how long to wait for it. The address is read from the
 * "ads.server.url" system property when the config is built; it must end with "/", as each
 * action is sent to it with the action name appended.
 */
public class ApiConfig{
	public String serverUrl = System.getProperty("ads.server.url", "http://127.0.0.1:8080/");
	/** Timeouts in milliseconds. */
	public int connectTimeout = 10000;
	public int readTimeout = 20000;
}
