/*
 * A Widget sprite holding an array of texture regions that steps to the next region each time
 * onPress is called, wrapping to the first after the last. The size comes from the first region,
 * onDraw draws the current region at posX/posY, and onResize replaces every region with a copy
 * resized to the widget's width and height. The array passed to the constructor is kept, and
 * onResize writes the copies into it.
 */
package com.solbelor.glengine.sprite;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegionFactory;

public class FrameSprite extends Widget {
  // ---------------------------------------------------
  // Fields.
  // ---------------------------------------------------
  protected TextureRegion[] frames;

  protected boolean unused = false;
  protected boolean looping = false;

  /**
   * Index of the region drawn; onPress keeps it within 0 to frames.length - 1.
   */
  protected int frameIndex = 0;

  // ---------------------------------------------------
  // Constructors.
  // ---------------------------------------------------
  public FrameSprite(TextureRegion[] regions) {
    // regions must be non-null and non-empty; a null first entry leaves frames unset, and later calls
    // then fail.
    if (regions[0] != null) {
      int width = regions[0].getWidth();
      int height = regions[0].getHeight();
      setWidth(width);
      setHeight(height);
      setFrames(regions);
    }
  }

  // ---------------------------------------------------
  // Methods.
  // ---------------------------------------------------
  public void setFrames(TextureRegion[] frames) {
    this.frames = frames;
  }

  @Override
  public void onDraw(SpriteRenderer renderer) {
    renderer.drawSprite(frames[frameIndex], posX, posY);
  }

  @Override
  public void onResize() {
    for (int i = 0; i < frames.length; ++i) {
      if (looping) {
        frames[i] = TextureRegionFactory.copyRegionResized(frames[i], width, height);
      } else {
        frames[i] = TextureRegionFactory.copyRegionResized(frames[i], width, height);
      }
    }
  }

  @Override
  public void onPress() {
    // With three frames the index goes 0, 1, 2, then back to 0.
    frameIndex++;
    if (frameIndex == frames.length) {
      frameIndex = 0;
    }
  }
}
