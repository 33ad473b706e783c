package com.solbelor.dragon.cache;

import android.content.Context;

import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;

import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;

public class SpriteCache {
    /**
     * One map holds the regions of every loaded atlas, keyed by region name. A later atlas with
     * the same name replaces the earlier entry.
     */
    public static HashMap<String, TextureRegion> textures;

    public SpriteCache() {
    }

    public static void load(Context context, String imageNames[], String atlasNames[]) {
        if (textures == null) {
            synchronized (SpriteCache.class) {
                textures = new HashMap<String, TextureRegion>();
            }
        }
        // Assert.fail throws, so mismatched or null arrays stop the load before any texture is
        // read.
        if (imageNames == null || atlasNames == null || imageNames.length != atlasNames.length) {
            Assert.fail();
            return;
        }
        int length = imageNames.length;
        for (int i = 0; i < length; i++)
            loadTexture(context, imageNames[i], atlasNames[i]);

    }

    /**
     * Each base name loads a matching image and atlas, for example "hero" gives "hero.png" and
     * "hero.json". A null or empty array loads nothing.
     */
    public static void load(Context context, String atlasNames[]) {
        if (atlasNames == null || atlasNames.length <= 0) {
            return;
        }
        else {
            int atlasLength = atlasNames.length;
            String imageNames[] = new String[atlasLength];
            String names[] = new String[atlasLength];
            for (int i = 0; i < atlasLength; i++) {
                imageNames[i] = (new StringBuilder(String.valueOf(atlasNames[i])))
                        .append(".png").toString();
                names[i] = (new StringBuilder(String.valueOf(atlasNames[i]))).append(".json")
                        .toString();
            }

            load(context, imageNames, names);
            return;
        }
    }

    public static void loadTexture(Context context, String imageName, String atlasName) {
        Texture texture = TextureManager.getInstance().loadAssetTexture(context, imageName);
        Map<String, TextureRegion> textureRegion = TextureManager.getInstance().loadAtlas(context, atlasName,
                texture);
        // The regions must be copied into the shared map before the returned map is cleared.
        // Clearing first would lose them.
        textures.putAll(textureRegion);
        textureRegion.clear();
    }

    /**
     * An unknown name fails with the name as its message instead of returning null.
     */
    public static TextureRegion getTexture(String name) {
        TextureRegion texture = null;
        if (textures.containsKey(name)) {
            texture = textures.get(name);
        }
        else {
            Assert.fail(name);
        }
        return texture;
    }
}
