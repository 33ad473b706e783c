/*
 * Callbacks that FrameSequence fires when a sequence starts playing and when it reaches its end.
 */
package com.solbelor.glengine.animation;

public interface AnimationListener {
  public void onStart();

  public void onEnd();
}
