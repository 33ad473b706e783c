package com.solbelor.glengine.core.filter;

/**
 * RGB multipliers for quads, where 256 leaves a channel as it is.
 */
public class ColorFilter
{
    private int red;
    private int green;
    private int blue;

    public void setRgb(int red, int green, int blue)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
