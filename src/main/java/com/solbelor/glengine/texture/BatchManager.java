/*
 * Keeps one QuadBuffer per GL texture id in a process-wide singleton, so sprites that share a
 * texture collect into one vertex batch. Texture.init registers each uploaded texture through
 * addTexture. addSprite and addSpriteRect append a quad to the batch of the region's texture and
 * remember that id, and drawTo hands the batch of the most recent texture to the SpriteRenderer.
 * reset empties every batch for a new frame, and clearBatches drops the batch list when
 * TextureManager unloads all textures.
 */
package com.solbelor.glengine.texture;

import android.graphics.Rect;

import com.solbelor.glengine.render.Color;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.util.ObjectPool;

import java.util.ArrayList;

/*
 * One batch for each texture. Store image vertices.
 */
public class BatchManager

{
    /**
     * Holds at most one batch per texture id, because addTexture checks hasBatch before adding;
     * lookups scan the list linearly.
     */
    private ArrayList<QuadBuffer> batches = new ArrayList<QuadBuffer>();
    /**
     * Supplies QuadBuffers to addTexture; a new QuadBuffer is added only when isEmpty reports that
     * none is available.
     */
    private ObjectPool<QuadBuffer> batchPool = new ObjectPool<QuadBuffer>();
    /**
     * Id of the texture last drawn into; drawTo draws only this batch, and reset sets it to -1.
     */
    private int lastTextureId;
    private static BatchManager instance;

    private BatchManager()
    {

    }

    protected void addTexture(Texture texture)
    {
        // Registering a texture id again, as happens when a reload calls Texture.init, leaves the
        // existing batch in place.
        if (!hasBatch(texture.getTextureId()))
        {
            if (batchPool.isEmpty())
            {
                batchPool.add(new QuadBuffer());
            }
            QuadBuffer batch = batchPool.acquire();
            batch.setTextureId(texture.getTextureId());
            batches.add(batch);
        }
    }

    protected void clearBatches()
    {
        batchPool.reclaimAll();
        batches.clear();
    }

    public boolean hasBatch(int textureId)
    {
        boolean has = false;
        for (int i = 0; i < batches.size(); i++)
        {
            if (batches.get(i).getTextureId() == textureId)
            {
                has = true;
                break;
            }
        }
        return has;
    }

    public void reset()
    {
        lastTextureId = -1;
        flushAll();
    }

    public void drawTo(SpriteRenderer spriteRenderer)
    {
        // Draws a single batch; quads queued for other textures are not drawn by this call, and
        // getBatch returns null when no batch has lastTextureId.
        spriteRenderer.drawMesh(getBatch(lastTextureId));
    }

    public void flushAll()
    {
        for (int i = 0; i < batches.size(); i++)
        {
            batches.get(i).clear();
        }
    }

    /**
     * Returns the batch for the given texture id, or null if there is none.
     */
    public QuadBuffer getBatch(int textureId)
    {
        for (int i = 0; i < batches.size(); i++)
        {
            if (batches.get(i).getTextureId() == textureId)
            {
                return batches.get(i);
            }
        }
        return null;
    }

    public void resetBatch(int textureId)
    {
        getBatch(textureId).clear();
    }

    public void addSpriteRect(TextureRegion textureRegion, Rect srcRect,
            Rect dstRect, Color color)
    {
        int textureId = textureRegion.getTextureId();
        // getBatch returns null for a texture id that never went through addTexture, so the
        // region's texture must have been initialised first.
        getBatch(textureId).addSpriteRect(textureRegion, srcRect, dstRect, color);
        lastTextureId = textureId;
    }

    public void addSprite(TextureRegion textureRegion, float x, float y,
            Color color)
    {
        int textureId = textureRegion.getTextureId();
        getBatch(textureId).addSprite(textureRegion, x, y, color);
        lastTextureId = textureId;
    }

    public int getLastTextureId()
    {
        return lastTextureId;
    }

    public static void initInstance()
    {
        if (instance == null)
        {
            instance = new BatchManager();
        }
    }

    public static BatchManager getInstance()
    {
        if (instance == null)
        {
            initInstance();
        }
        return instance;
    }

}
