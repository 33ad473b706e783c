/*
 * Describes a rectangle of a Texture in pixels, together with its precomputed UV corners, mirror
 * state and display scale. The constructor derives the eight UVs once from the texture's
 * power-of-two size and, when needScale is true, applies the global screen scale. QuadBuffer reads
 * the UV array directly and reads the scaled size through getWidth and getHeight. Copies get their
 * own UV array, so flipping or scaling a copy leaves the source untouched.
 */
package com.solbelor.glengine.texture;

import com.solbelor.glengine.screen.ScreenConfig;

public class TextureRegion
{
    private Texture texture;
    private boolean flipX;
    private boolean flipY;
    protected boolean uvReady;
    private float[] uvCoords;

    /**
     * These are unscaled values in texture pixels; getWidth and getHeight apply the scale.
     */
    protected float regionWidth; // size in pixels
    protected float regionHeight;
    private float scaleX; // sprite scale
    private float scaleY;

    protected TextureRegion(Texture texture, float textureX1, float textureY1,
            float textureX2, float textureY2)
    {
        this(texture, textureX1, textureY1, textureX2, textureY2, true);
    }

    protected TextureRegion(Texture texture, float textureX1, float textureY1,
            float textureX2, float textureY2, boolean needScale)
    {
        this.texture = texture;

        this.regionWidth = textureX2 - textureX1;
        this.regionHeight = textureY2 - textureY1;
        this.flipX = false;
        this.flipY = false;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;

        this.uvCoords = new float[8];

        // UVs divide by the texture's width and height, which stay 0 until Texture.init runs, so
        // the texture must be uploaded before regions are made from it.
        computeUV(textureX1, textureY1, textureX2, textureY2);

        if (needScale)
        {
            // The scale is applied after the UVs, so screen scaling changes only the displayed
            // size, never the sampled area.
            scaleBy(ScreenConfig.scaleX, ScreenConfig.scaleY);
        }
    }

    private void computeUV(float textureX1, float textureY1, float textureX2,
            float textureY2)
    {
        float powerWidth = texture.getWidth();
        float powerHeight = texture.getHeight();

        // Example: a region spanning x 64 to 128 and y 0 to 32 on a 256x256 texture gives u1 0.25,
        // u2 0.5, v1 0.125 and v2 0. The bottom corners take V from y2 because bitmap rows start
        // at the top.
        float u1 = textureX1 / powerWidth;
        float v1 = textureY2 / powerHeight;
        float u2 = textureX2 / powerWidth;
        float v2 = textureY1 / powerHeight;

        // corners in order: (u1,v1), (u2,v1), (u2,v2), (u1,v2)
        this.uvCoords[0] = u1;
        this.uvCoords[1] = v1;
        this.uvCoords[2] = u2;
        this.uvCoords[3] = v1;
        this.uvCoords[4] = u2;
        this.uvCoords[5] = v2;
        this.uvCoords[6] = u1;
        this.uvCoords[7] = v2;

        uvReady = true;
    }

    protected TextureRegion(TextureRegion other)
    {
        texture = other.texture;
        regionWidth = other.regionWidth;
        regionHeight = other.regionHeight;
        flipX = other.flipX;
        flipY = other.flipY;
        uvReady = other.uvReady;
        scaleX = other.scaleX;
        scaleY = other.scaleY;

        // A fresh array, so that flip() on the copy does not alter the source's UVs.
        uvCoords = new float[8];
        for (int i = 0; i < uvCoords.length; i++)
        {
            uvCoords[i] = other.uvCoords[i];
        }
    }

    public int getWidth()
    {
        // Truncates toward zero: a width of 33 at scale 1.5 gives 49.
        return (int) (regionWidth * scaleX);
    }

    public int getHeight()
    {
        return (int) (regionHeight * scaleY);
    }

    public int getTextureId()
    {
        return texture.getTextureId();
    }

    public Texture getTexture()
    {
        return texture;
    }

    public void flip()
    {
        // Swaps U and V between the two bottom corners and between the two top corners, so calling
        // it twice restores the original; flipY is not touched.
        this.flipX = !this.flipX;

        float tempU1 = uvCoords[0];
        uvCoords[0] = uvCoords[2];
        uvCoords[2] = tempU1;

        float tempV1 = uvCoords[1];
        uvCoords[1] = uvCoords[3];
        uvCoords[3] = tempV1;

        float tempU2 = uvCoords[4];
        uvCoords[4] = uvCoords[6];
        uvCoords[6] = tempU2;

        float tempV2 = uvCoords[5];
        uvCoords[5] = uvCoords[7];
        uvCoords[7] = tempV2;
    }

    public boolean isFlipX()
    {
        return flipX;
    }

    public boolean isFlipY()
    {
        return flipY;
    }

    protected float[] getUVs()
    {
        // Returns the live array, which QuadBuffer reads directly, not a copy.
        return uvCoords;
    }

    public TextureRegion scale(float ratio)
    {
        scaleBy(ratio, ratio);
        return this;
    }

    protected void scaleBy(float xScale, float yScale)
    {
        // Scales multiply, so a region scaled by 2 and then by 0.5 returns to its original size.
        scaleX *= xScale;
        scaleY *= yScale;
    }

    /**
     * Multiplies the current scale by target divided by current size. For example, a width of 50
     * and a target of 100 give a factor of 2.
     */
    protected void scaleTo(float width, float height)
    {
        scaleBy(width / (regionWidth * scaleX), height / (regionHeight * scaleY));
    }

}
