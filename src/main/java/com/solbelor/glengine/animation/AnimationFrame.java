/*
 * One animation frame: a texture region, how many draws it lasts (count), and a countdown
 * (remaining) used by queued playback.
 */
package com.solbelor.glengine.animation;

import com.solbelor.glengine.texture.TextureRegion;

public class AnimationFrame {
  public TextureRegion texture;
  public int count;
  public int remaining;

  public AnimationFrame(TextureRegion texture, int count) {
    this.texture = texture;
    this.count = count;
  }

  public AnimationFrame() {
    texture = null;
    count = 0;
  }
}
