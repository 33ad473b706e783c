/*
 * Describes one GL texture: its GL id, its power-of-two size used as the UV divisor, and where its
 * pixels came from so it can be uploaded again. TextureManager creates instances, records the
 * source with setSource, and calls init after each upload, which also registers the id with
 * BatchManager so sprites can batch on it. load rebuilds the GL texture after ids have been
 * cleared, and release deletes it.
 */
package com.solbelor.glengine.texture;

import android.content.Context;
import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public class Texture
{
    private int textureId = 0;
    /**
     * This is the power-of-two width passed to init, not the bitmap width; TextureRegion divides
     * by it to get UVs.
     */
    private float width = 0;
    private float height = 0;
    private float textureWidth;
    private float textureHeight;
    private int resourceId = -1;
    private String assetName = null;
    private boolean loaded = false;
    private boolean fromResource = false;
    /**
     * When false, TextureManager keeps the decoded bitmap in its map after upload, and load reuses
     * that bitmap instead of decoding again.
     */
    protected boolean recyclable = true;

    protected Texture()
    {
        super();
    }

    protected void setSource(boolean fromResource, int resourceId,
            String assetName)
    {
        setSource(fromResource, resourceId, assetName, true);
    }

    protected void setSource(boolean fromResource, int resourceId,
            String assetName, boolean recyclable)
    {
        this.fromResource = fromResource;
        // Only the field that matches the source kind is updated; the other keeps its previous
        // value.
        if (fromResource)
        {
            this.resourceId = resourceId;
        }
        else
        {
            this.assetName = assetName;
        }
        this.recyclable = recyclable;
    }

    protected void init(int id, float width, float height, float textureWidth,
            float textureHeight)
    {
        this.textureId = id;
        this.width = width;
        this.height = height;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;

        // also register this texture to BatchManager
        BatchManager.getInstance().addTexture(this);
    }

    public int getTextureId()
    {
        return textureId;
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    public void clearTextureId()
    {
        // -1 marks the GL id as no longer valid; the GL texture itself is not deleted here.
        textureId = -1;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void load(GL10 gl, Context context)
    {
        Bitmap bmp = null;
        if (!recyclable)
        {
            bmp = TextureManager.getInstance().findBitmap(this);
        }

        if (bmp == null)
        {
            if (fromResource)
            {
                bmp = TextureManager.getInstance().decodeResource(context,
                        resourceId);
            }
            else
            {
                bmp = TextureManager.getInstance().decodeAsset(context,
                        assetName);
            }
        }
        // The upload calls init, so the new GL id and sizes replace the old ones and a batch is
        // registered for the new id.
        TextureManager.getInstance().uploadPowerOfTwo(gl, bmp, this);
    }

    protected void release(GL10 gl)
    {
        gl.glDeleteTextures(1, new int[]
        {
            textureId
        }, 0);
        clearTextureId();
    }

}
