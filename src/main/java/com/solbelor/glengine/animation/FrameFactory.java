/*
 * Builds AnimationFrame arrays that pair each texture region with a draw count, taken either from
 * a parallel array or from one shared count; the durations array must be at least as long as
 * textures.
 */
package com.solbelor.glengine.animation;

import com.solbelor.glengine.texture.TextureRegion;

public class FrameFactory {
  public static AnimationFrame[] createFrames(TextureRegion[] textures, int[] durations) {
    int len = textures.length;
    AnimationFrame[] frames = new AnimationFrame[len];

    for (int i = 0; i < len; i++) {
      frames[i] = new AnimationFrame(textures[i], durations[i]);
    }

    return frames;
  }

  public static AnimationFrame[] createFrames(TextureRegion[] textures, int duration) {
    int len = textures.length;
    int[] durations = new int[len];

    for (int i = 0; i < len; i++) {
      durations[i] = duration;
    }

    return createFrames(textures, durations);
  }
}
