/*
 * Holds a parsed atlas: the image name and its list of frames.
 */
package com.solbelor.glengine.atlas;

import java.util.ArrayList;

public class AtlasData
{
	public String image;
	public ArrayList<AtlasFrame> frames= new ArrayList<AtlasFrame>(); 
}
