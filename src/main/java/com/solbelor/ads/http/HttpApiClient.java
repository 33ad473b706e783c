/*
 * Sends ad-server calls over HTTP. The constructor parses the configured address once. Each
 * request opens a new connection to the action resolved against that address, writes the JSON
 * body, checks the status and reads the whole answer as UTF-8 text.
 */
package com.solbelor.ads.http;

import com.solbelor.ads.ApiClient;
import com.solbelor.ads.config.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

public class HttpApiClient implements ApiClient{
	protected ApiConfig config;
	protected URI server;
	public HttpApiClient(ApiConfig config) throws URISyntaxException{
		this.config = config;
		server = new URI(config.serverUrl);
	}

	/**
	 * POSTs jsonArgs to the server address followed by the action name and returns the answer's
	 * body. A status other than 2xx is an IOException.
	 */
	public String request(String action, String jsonArgs) throws IOException, URISyntaxException{
		// URI.resolve replaces the last path segment, so base path /api/ with action loadBanner
		// gives /api/loadBanner, while /api would give /loadBanner.
		HttpURLConnection conn = (HttpURLConnection) server.resolve(new URI(action)).toURL().openConnection();
		try{
			conn.setConnectTimeout(config.connectTimeout);
			conn.setReadTimeout(config.readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(jsonArgs.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			// Integer division maps 200 to 299 onto 2; a 304 gives 3 and throws.
			if(status / 100 != 2){
				throw new IOException("HTTP " + status + " for " + action);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for(int n; (n = in.read(buf)) != -1;){
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		}finally{
			// Runs on every exit, including the status throw.
			conn.disconnect();
		}
	}
}
