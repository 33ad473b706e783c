/*
 * Unpacks one 32-bit ARGB int into four 8-bit channels by shifting and masking.
 */
package com.solbelor.glengine.render;

/**
 * A packed ARGB color. Each channel reads as 0 to 255.
 */
public class Color
{
    private int argb;

    public Color(int argb)
    {
        this.argb = argb;
    }

    public int getAlpha()
    {
        // For example, 0x80FF0000 gives alpha 128, red 255, green 0 and blue 0.
        return (argb >>> 24) & 0xFF;
    }

    public int getRed()
    {
        return (argb >> 16) & 0xFF;
    }

    public int getGreen()
    {
        return (argb >> 8) & 0xFF;
    }

    public int getBlue()
    {
        return argb & 0xFF;
    }
}
