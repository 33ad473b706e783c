/*
 * Describes one playable sequence for FrameAnimator: its frames, a drawing size taken from the
 * first frame's region, a position offset, the endAction applied when it finishes, and an optional
 * listener told of starts and ends. The constructor needs at least one frame, since the size is
 * read from index 0. FrameAnimator.addSequence scales the size and offsets of this object in
 * place.
 */
package com.solbelor.glengine.animation;

import java.util.ArrayList;

public class FrameSequence {
  public ArrayList<AnimationFrame> frames;
  public int width;
  public int height;

  public int offsetX;
  public int offsetY;
  /**
   * 1 restarts, 2 holds the last frame, 3 goes back to the remembered sequence; see
   * FrameAnimator.onSequenceEnd.
   */
  public int endAction;
  
  private AnimationListener listener;

  public FrameSequence(AnimationFrame[] animationFrames, int endAction, AnimationListener listener,
      int x, int y) {
    frames = new ArrayList<AnimationFrame>();
    offsetX = 0;
    offsetY = 0;

    addFrames(animationFrames);
    this.endAction = endAction;
    this.listener = listener;

    offsetX = x;
    offsetY = y;
    
    width = animationFrames[0].texture.getWidth();
    height = animationFrames[0].texture.getHeight();
  }

  public void notifyStart() {
    if (listener != null) {
      listener.onStart();
    }
  }

  public void notifyEnd() {
    if (listener != null) {
      listener.onEnd();
    }
  }

  private void addFrames(AnimationFrame[] animationFrames) {
    for (AnimationFrame f : animationFrames) {
      frames.add(f);
    }
  }
}
