/*
 * A Widget sprite that shows one region in the inherited texture field, stretched into bounds when
 * centered or drawn at posX/posY otherwise. onResize resizes the region to the widget's width and
 * height unless locked. When cached is set, regions are shared through SpriteManager.textureCache
 * under cacheKey: the first sprite with a key stores its resized region, and later sprites with
 * that key take the stored one instead of resizing.
 */
package com.solbelor.glengine.sprite;

import android.graphics.Rect;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegionFactory;

public class ImageSprite extends Widget {
  // ---------------------------------------------------
  // Fields.
  // ---------------------------------------------------
  protected Rect clipRect = null;

  /**
   * Key into SpriteManager.textureCache, used only when cached is true.
   */
  protected String cacheKey;

  protected boolean unused = false;
  protected boolean cached = false;
  /**
   * When true, onResize leaves the texture as it is.
   */
  protected boolean locked = false;
  protected boolean centered = false;

  // ---------------------------------------------------
  // Constructors.
  // ---------------------------------------------------
  public ImageSprite() {

  }

  public ImageSprite(TextureRegion image) {
    super();
    if (image != null) {
      int width = image.getWidth();
      int height = image.getHeight();
      setWidth(width);
      setHeight(height);
      this.texture = image;
    }
  }

  // ---------------------------------------------------
  // Methods.
  // ---------------------------------------------------
  @Override
  public void onDraw(SpriteRenderer renderer) {
    if (centered == true) {
      renderer.drawSpriteRectF(texture, null, bounds);
    } else {
      renderer.drawSprite(texture, posX, posY);
    }
  }

  @Override
  public void onResize() {
    if (!locked) {
      // Resizing is skipped only when caching is on and the key is already stored, since the
      // stored region replaces texture just below.
      if ((cached == false || !SpriteManager.textureCache.containsKey(cacheKey)) && texture != null) {
        texture = TextureRegionFactory.copyRegionResized(texture, width, height);
      }

      if (cached == true) {
        if (SpriteManager.textureCache.containsKey(cacheKey) == true) {
          texture = SpriteManager.textureCache.get(cacheKey);
        } else {
          SpriteManager.textureCache.put(cacheKey, texture);
        }
      }
    }
  }

  @Override
  public void onPress() {

  }
}
