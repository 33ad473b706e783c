package com.solbelor.ads.api.model;

/**
 * The answer to loadBanner. message and upgrade are null when the server sent none.
 */
public class BannerResult{
	public AdList ads;
	public int percentage;
	public AdMessage message;
	public AdUpgrade upgrade;
}
