/*
 * Static helpers that build TextureRegions from corner or size coordinates and copy existing
 * regions, optionally rescaling the copy. The overloads without needScale apply the global screen
 * scale. The size-based ones turn width and height into the far corner before delegating.
 */
package com.solbelor.glengine.texture;

public class TextureRegionFactory
{
    public static TextureRegion createRegion(Texture texture,
            float textureX1, float textureY1, float textureX2, float textureY2)
    {
        return new TextureRegion(texture, textureX1, textureY1, textureX2,
                textureY2);
    }

    public static TextureRegion createRegion(Texture texture,
            float textureX1, float textureY1, float textureX2,
            float textureY2, boolean needScale)
    {
        return new TextureRegion(texture, textureX1, textureY1, textureX2,
                textureY2, needScale);
    }

    public static TextureRegion createRegionBySize(Texture texture,
            float textureX, float textureY, float textureWidth,
            float textureHeight)
    {
        // Example: x 10 with width 20 becomes x2 30.
        return createRegion(texture, textureX, textureY, textureX + textureWidth, textureY
                + textureHeight);
    }

    public static TextureRegion createRegionBySize(Texture texture,
            float textureX, float textureY, float textureWidth,
            float textureHeight, boolean needScale)
    {
        return createRegion(texture, textureX, textureY, textureX + textureWidth, textureY
                + textureHeight, needScale);
    }

    public static TextureRegion copyRegion(TextureRegion textureRegion)
    {
        // The copy keeps the source's scale and flip state and gets its own UV array.
        return new TextureRegion(textureRegion);
    }

    public static TextureRegion copyRegionScaled(
            TextureRegion textureRegion, float ratio)
    {
        TextureRegion region = copyRegion(textureRegion);
        // Multiplies the copied scale, so a source already at 1.5 scaled by 2 ends at 3.
        region.scaleBy(ratio, ratio);
        return region;
    }

    public static TextureRegion copyRegionResized(
            TextureRegion textureRegion, float width, float height)
    {
        TextureRegion region = copyRegion(textureRegion);
        // Sets the copy's display size to width by height, whatever its current scale.
        region.scaleTo(width, height);
        return region;
    }

}
