/*
 * Decodes bitmaps from assets or raw resources and uploads them as GL textures padded to
 * power-of-two sizes, with a separate mipmapped path. loadTexture uploads directly on the GL
 * thread. loadAssetTexture, for other threads, queues the bitmap under lock and blocks until
 * notifySignal, while flushPending uploads the queue on the GL thread. Uploaded textures go into
 * loadedTextures so that unloadAll and reloadAll can invalidate and rebuild them. loadAtlas turns
 * atlas frames into named TextureRegions on an existing texture.
 */
package com.solbelor.glengine.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.solbelor.glengine.atlas.AtlasData;
import com.solbelor.glengine.atlas.AtlasFrame;
import com.solbelor.glengine.atlas.AtlasLoader;
import com.solbelor.glengine.render.GLStateCache;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;

public class TextureManager
{
    private static TextureManager instance = null;

    private final static boolean IS_LITTLE_ENDIAN = ByteOrder.nativeOrder()
            .equals(ByteOrder.LITTLE_ENDIAN);
    /**
     * Guards pendingBitmaps and bitmapTextureMap, which the loading thread and the GL thread both
     * touch; the manager's own monitor serves the wait/notify handshake instead.
     */
    private Object lock = new Object();
    /**
     * Maps each decoded bitmap to its Texture. Bitmaps of recyclable textures are removed after
     * upload, while non-recyclable ones stay so that Texture.load can reuse them.
     */
    private HashMap<Bitmap, Texture> bitmapTextureMap = new HashMap<Bitmap, Texture>();

    // load in different thread. queue
    private ArrayList<Bitmap> pendingBitmaps = new ArrayList<Bitmap>();
    /**
     * The textures that unloadAll and reloadAll walk; flushPending and loadTexture append to it.
     */
    private ArrayList<Texture> loadedTextures = new ArrayList<Texture>();
    private ArrayList<Texture> releaseQueue = new ArrayList<Texture>();
    private ArrayList<Texture> releaseSet = new ArrayList<Texture>();

    protected Bitmap decodeAsset(Context context, String assetName)
    {
        Bitmap bmp = null;
        InputStream inputStream = null;
        try
        {
            inputStream = context.getAssets().open(assetName);
            bmp = BitmapFactory.decodeStream(inputStream);
        }
        catch (IOException e)
        {
            // The stack trace is printed and null is returned when the asset cannot be opened; the
            // stream is closed either way.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException e)
            {
            }
        }

        return bmp;
    }

    protected Bitmap decodeResource(Context context, int resourceid)
    {
        InputStream inputStream = context.getResources().openRawResource(
                resourceid);
        try
        {
            // Unlike decodeAsset, a failure to open the resource is not caught here and reaches
            // the caller.
            return BitmapFactory.decodeStream(inputStream);
        }
        finally
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    public Texture createEmptyTexture(GL10 gl, int width, int height)
    {
        Bitmap bmp = null;
        // A freshly created ARGB_8888 bitmap is fully transparent, so the texture starts empty.
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Texture texture = new Texture();
        uploadPowerOfTwo(gl, bmp, texture);
        return texture;
    }

    /*
     * load asset images into GPU.
     * Holding this manager until waitForSignal waits keeps the GL thread's notifySignal from
     * coming first and being lost.
     */
    public synchronized Texture loadAssetTexture(Context context, String assetName)
    {
        Bitmap bmp = decodeAsset(context, assetName);
        Texture texture = new Texture();
        synchronized (lock)
        {
            // The queue and the map are updated together under lock, so flushPending never sees a
            // bitmap without its texture.
            pendingBitmaps.add(bmp);
            bitmapTextureMap.put(bmp, texture);
            texture.setSource(false, -1, assetName);
        }

        // Returns after another thread calls notifySignal; the Texture gets its GL id only when
        // flushPending uploads the queued bitmap.
        waitForSignal();
        return texture;
    }

    protected Bitmap findBitmap(Texture texture)
    {
        synchronized (lock)
        {
            // Linear search by identity over all entries; it returns null once a recyclable upload
            // has removed the bitmap.
            Set<Bitmap> set = bitmapTextureMap.keySet();
            Iterator<Bitmap> iter = set.iterator();
            while (iter.hasNext())
            {
                Bitmap bmp = iter.next();
                if (bitmapTextureMap.get(bmp) == texture)
                {
                    return bmp;
                }
            }
        }
        return null;
    }

    /*
     * Uploads all queued bitmaps.
     */
    public void flushPending(GL10 gl)
    {
        synchronized (lock)
        {
            // Drains the queue in FIFO order while holding lock, so loadAssetTexture cannot add
            // entries during the flush.
            while (pendingBitmaps.size() != 0)
            {
                Bitmap bmp = pendingBitmaps.remove(0);
                Texture texture = bitmapTextureMap.get(bmp);
                if (texture.isLoaded())
                {
                    uploadWithMipmaps(gl, bmp, texture);
                }
                else
                {
                    uploadPowerOfTwo(gl, bmp, texture);
                }
                // Both upload paths call Texture.init, which sets the GL id and registers a batch.
                loadedTextures.add(texture);
            }
        }
    }

    public boolean hasPending()
    {
        return (pendingBitmaps.size() != 0);
    }

    protected void uploadWithMipmaps(GL10 gl, Bitmap bmp, Texture texture)
    {
        // texutre width and height before power of two.
        int textureWidth = bmp.getWidth();
        int textureHeight = bmp.getHeight();
        // compute a new height and width according to the next power-of-two
        int powerWidth = GLStateCache.nextPowerOfTwo(textureWidth);
        int powerHeight = GLStateCache.nextPowerOfTwo(textureHeight);

        IntBuffer id = IntBuffer.allocate(1);
        GLStateCache.enableTexture2D(gl);
        GLStateCache.genTextures(gl, id);
        GLStateCache.bindTexture(gl, id.get(0));
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR_MIPMAP_NEAREST);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
                GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
                GL10.GL_CLAMP_TO_EDGE);
        // Mipmapped minification uses every level down to 1x1, and uploadMipmapChain uploads each
        // of them.
        uploadMipmapChain(gl, bmp);
        texture.init(id.get(0), powerWidth, powerHeight, textureWidth,
                textureHeight);
        // Unlike uploadPowerOfTwo, this path recycles the bitmap whatever the texture's recyclable
        // flag says.
        bmp.recycle();
    }

    private void uploadMipmapChain(GL10 gl, Bitmap bmp)
    {
        // upload level 0, then halve the bitmap down to 1x1 for each further level
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int level = 0;
        boolean done = false;
        Bitmap last = bmp;
        // Example: an 8x2 bitmap yields levels 1 to 3 at 4x1, 2x1 and 1x1; a dimension stops
        // halving at 1 while the other keeps halving.
        while (!done)
        {
            if (w > 1)
            {
                w /= 2;
            }
            if (h > 1)
            {
                h /= 2;
            }
            level++;
            done = (w == 1 && h == 1);
            // Each level is scaled from the previous one, which is then recycled unless it is the
            // caller's bitmap.
            Bitmap current = Bitmap.createScaledBitmap(last, w, h, true);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, current, 0);
            if (last != bmp)
            {
                last.recycle();
            }
            last = current;
        }
        // Bitmap should be released by caller
        if (last != bmp)
        {
            last.recycle();
        }
    }

    protected void uploadPowerOfTwo(GL10 gl, Bitmap bmp, Texture texture)
    {
        // texutre width and height before power of two.
        int textureWidth = bmp.getWidth();
        int textureHeight = bmp.getHeight();
        // compute a new height and width according to the next power-of-two
        int powerWidth = GLStateCache.nextPowerOfTwo(textureWidth);
        int powerHeight = GLStateCache.nextPowerOfTwo(textureHeight);

        IntBuffer id = IntBuffer.allocate(1);

        GLStateCache.enableTexture2D(gl);
        GLStateCache.genTextures(gl, id);
        GLStateCache.bindTexture(gl, id.get(0));
        GLStateCache.setTextureFilterWrap(gl);

        // Example: a 300x200 bitmap whose power-of-two size is larger is first allocated as an
        // empty, transparent texture of that size, and then its pixels are written over part of
        // it, leaving the padding transparent.
        if (textureWidth != powerWidth || textureHeight != powerHeight)
        {
            // if a bitmap is not a power-of-two sized one load it with above
            // size
            // and then update with sub image so the addition space is
            // transparent
            Bitmap bmpTemp = Bitmap.createBitmap(powerWidth, powerHeight,
                    Bitmap.Config.ARGB_8888);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmpTemp, 0);
            bmpTemp.recycle();
            // texSubImage2D takes raw pixel data rather than a Bitmap, so the pixels are first
            // reordered into GL byte order.
            GLStateCache.texSubImage2D(gl, textureWidth, textureHeight, toPixelBuffer(bmp));
        }
        else
        {
            // The bitmap is already power-of-two sized, so it is uploaded directly.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
        }

        texture.init(id.get(0), powerWidth, powerHeight, textureWidth,
                textureHeight);

        if (texture.recyclable)
        {
            bitmapTextureMap.remove(bmp);
            bmp.recycle();
        }
    }

    public Texture loadTexture(GL10 gl, Context context, String assetName)
    {
        Bitmap bmp = decodeAsset(context, assetName);
        Texture texture = new Texture();
        // Uploads immediately, so this must run on the thread that holds the current GL context.
        uploadPowerOfTwo(gl, bmp, texture);
        loadedTextures.add(texture);
        // Recording the asset name lets reloadAll decode the image again later.
        texture.setSource(false, -1, assetName);
        return texture;
    }

    public void unloadAll()
    {
        // Resets each id to -1 without a GL delete call. The batches are cleared afterwards
        // because their texture ids are stale, and reloadAll re-creates them through Texture.init.
        for (int i = 0; i < loadedTextures.size(); i++)
        {
            loadedTextures.get(i).clearTextureId();
        }
        // clear batches as well
        BatchManager.getInstance().clearBatches();
    }

    public void reloadAll(GL10 gl, Context context)
    {
        // Each load uploads the texture again, and Texture.init registers a batch for the new GL
        // id.
        for (int i = 0; i < loadedTextures.size(); i++)
        {
            loadedTextures.get(i).load(gl, context);
        }
    }

    public void releaseQueued(GL10 gl)
    {
        // Drains the queue in FIFO order, dropping each texture from releaseSet before deleting
        // its GL texture and clearing its id.
        while (releaseQueue.size() > 0)
        {
            Texture texture = releaseQueue.remove(0);
            releaseSet.remove(texture);
            texture.release(gl);
        }
    }

    public synchronized void waitForSignal()
    {
        try
        {
            // wait releases this manager's monitor while blocked; on interruption the trace is
            // printed and the call returns without a signal.
            wait();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void notifySignal()
    {
        // Wakes one thread blocked in waitForSignal; if none is waiting, the notification has no
        // effect.
        notify();
    }

    public HashMap<String, TextureRegion> loadAtlas(Context context,
            String atlasAssetName, Texture texture)
    {
        return loadAtlas(context, atlasAssetName, texture, true);
    }

    public HashMap<String, TextureRegion> loadAtlas(Context context,
            String atlasAssetName, Texture texture, boolean needScale)
    {
        try
        {
            AtlasData atlasData = AtlasLoader.loadAtlas(context,
                    atlasAssetName);

            HashMap<String, TextureRegion> atlasMap = new HashMap<String, TextureRegion>();
            ArrayList<AtlasFrame> frames = atlasData.frames;
            // Each frame becomes a region on the shared texture, and a repeated frame name
            // replaces the earlier entry. IO or JSON errors are printed and null is returned.
            for (int i = 0; i < frames.size(); i++)
            {
                AtlasFrame frame = frames.get(i);
                atlasMap.put(frame.name, TextureRegionFactory
                        .createRegionBySize(texture, frame.x, frame.y,
                                frame.width, frame.height, needScale));
            }
            return atlasMap;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts a {@link Bitmap} to a {@link IntBuffer} in the OpenGL ES format
     * 
     * @param bmp
     *            the bitmap to convert
     * @return a filled {@link Buffer} suitable for OpenGL ES
     */
    private static Buffer toPixelBuffer(Bitmap bmp)
    {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int pixelValues[] = new int[width * height];
        bmp.getPixels(pixelValues, 0, width, 0, 0, width, height);
        // getPixels yields row-major, packed ARGB ints, which swizzleArgb reorders in place.
        return IntBuffer.wrap(swizzleArgb(pixelValues));
    }

    /**
     * Reorders packed ARGB pixels into the byte order OpenGL ES expects
     * 
     * @param pixelValues
     *            the color array to convert
     * @return the original array
     */
    private static int[] swizzleArgb(int[] pixelValues)
    {
        int alpha, red, green, blue;
        // Reorders each pixel in place so that its bytes read R, G, B, A in memory. Example:
        // 0x80FF4020 (alpha 0x80, red 0xFF) becomes 0x802040FF on little-endian and 0xFF402080 on
        // big-endian.
        for (int i = pixelValues.length - 1; i >= 0; --i)
        {
            alpha = (pixelValues[i] >> 24) & 0xFF;
            red = (pixelValues[i] >> 16) & 0xFF;
            green = (pixelValues[i] >> 8) & 0xFF;
            blue = (pixelValues[i]) & 0xFF;
            if (IS_LITTLE_ENDIAN)
            {
                pixelValues[i] = (alpha << 24) | (blue << 16) | (green << 8)
                        | red;
            }
            else
            {
                pixelValues[i] = (red << 24) | (green << 16) | (blue << 8)
                        | alpha;
            }
        }

        return pixelValues;
    }

    public static void initInstance()
    {
        if (instance == null)
        {
            instance = new TextureManager();
        }
    }

    public static final TextureManager getInstance()
    {
        if (instance == null)
        {
            instance = new TextureManager();
        }
        return instance;
    }
}
