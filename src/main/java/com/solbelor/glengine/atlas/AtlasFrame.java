/*
 * Holds one named atlas frame: pixel position, size and rotated flag.
 */
package com.solbelor.glengine.atlas;

public class AtlasFrame
{
	public String name;
	public int x;
	public int y;
	public int width;
	public int height;
	public boolean rotated;
}
