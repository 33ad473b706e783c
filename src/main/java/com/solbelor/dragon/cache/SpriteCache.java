/*
 * Keeps one process-wide map from name to TextureRegion, filled from pairs of image and atlas
 * assets. Each image is loaded as a texture, its atlas is parsed against that texture, and the
 * resulting regions are merged into the map. load must run before getTexture, because only load
 * creates the map.
 */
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
     * When region names repeat, entries from later atlases overwrite earlier ones; nothing here
     * ever removes an entry.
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
        // Null or mismatched arrays end in Assert.fail, which throws AssertionFailedError, so that
        // call loads no textures.
        if (imageNames == null || atlasNames == null || imageNames.length != atlasNames.length) {
            Assert.fail();
            return;
        }
        for (int i = 0; i < imageNames.length; i++)
            loadTexture(context, imageNames[i], atlasNames[i]);

    }

    /**
     * Both asset names come from each base name, e.g. "hero" becomes "hero.png" and "hero.json"; a
     * null or empty array returns before the map is created.
     */
    public static void load(Context context, String baseNames[]) {
        if (baseNames == null || baseNames.length <= 0) {
            return;
        }
        else {
            int atlasLength = baseNames.length;
            String imageNames[] = new String[atlasLength];
            String atlasNames[] = new String[atlasLength];
            for (int i = 0; i < atlasLength; i++) {
                imageNames[i] = (new StringBuilder(String.valueOf(baseNames[i])))
                        .append(".png").toString();
                atlasNames[i] = (new StringBuilder(String.valueOf(baseNames[i]))).append(".json")
                        .toString();
            }

            load(context, imageNames, atlasNames);
            return;
        }
    }

    public static void loadTexture(Context context, String imageName, String atlasName) {
        Texture texture = TextureManager.getInstance().loadAssetTexture(context, imageName);
        Map<String, TextureRegion> regions = TextureManager.getInstance().loadAtlas(context, atlasName,
                texture);
        // The regions are copied into the shared map before the returned map is cleared, so they
        // stay reachable through textures.
        textures.putAll(regions);
        regions.clear();
    }

    /**
     * An unknown name fails through Assert.fail with the name as its message instead of returning
     * null.
     */
    public static TextureRegion getTexture(String name) {
        TextureRegion region = null;
        if (textures.containsKey(name)) {
            region = textures.get(name);
        }
        else {
            Assert.fail(name);
        }
        return region;
    }
}
