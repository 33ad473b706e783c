package com.solbelor.ads;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Sends one action with its JSON arguments to the ad server and returns the server's answer.
 */
public interface ApiClient{
	public String request(String action, String jsonArgs) throws IOException, URISyntaxException;
}
