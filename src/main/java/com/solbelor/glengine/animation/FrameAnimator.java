/*
 * Plays one of several registered frame sequences, keyed by an int type, into a bounds rectangle.
 * addSequence scales a sequence's size and offset, stores it, and precomputes an index list with
 * one entry per draw. play selects a sequence, resets the play position and notifies its listener.
 * draw advances playPos by one per call and, at the end of the list, applies the sequence's
 * endAction. playAndRemember marks a sequence that endAction 3 later returns to via restore; a
 * type must be added before play is called with it.
 */
package com.solbelor.glengine.animation;

import android.graphics.Rect;

import com.solbelor.glengine.render.Color;
import com.solbelor.glengine.render.SpriteRenderer;

import java.util.ArrayList;
import java.util.HashMap;

public class FrameAnimator {
  protected FrameSequence current;
  protected FrameSequence saved;

  /**
   * Multiplier on each frame's count when index lists are built; changing it affects only
   * sequences added afterwards.
   */
  protected int frameRepeat;

  protected int currentId;
  protected int savedId;

  /**
   * Length of currentIndices, which is the number of draws in one pass of the current sequence.
   */
  protected int frameCount;

  protected HashMap<Integer, FrameSequence> sequences;

  protected HashMap<Integer, ArrayList<Integer>> frameIndexMap;
  protected ArrayList<Integer> currentIndices;
  protected ArrayList<Integer> savedIndices;

  protected int width;
  protected int height;

  private float scaleX;
  private float scaleY;

  /**
   * Position in currentIndices used by the next draw.
   */
  protected int playPos;

  protected Rect bounds;

  public FrameAnimator() {
    frameRepeat = 1;
    currentId = 0;
    savedId = 0;

    frameCount = 0;

    sequences = new HashMap<Integer, FrameSequence>();
    frameIndexMap = new HashMap<Integer, ArrayList<Integer>>();
    currentIndices = new ArrayList<Integer>();
    savedIndices = new ArrayList<Integer>();

    width = -1;
    height = -1;

    scaleX = 1;
    scaleY = 1;

    playPos = 0;

    bounds = new Rect();
  }

  public Rect getBounds() {
    return bounds;
  }

  public void draw(SpriteRenderer r) {
    draw(r, null);
  }

  /**
   * Locks this, as play does, so play cannot swap the sequence between reading the index and
   * advancing playPos.
   */
  public void draw(SpriteRenderer r, Color tint) {
    if (current == null || current.frames == null || current.frames.size() == 0) {
      return;
    }

    synchronized (this) {
      int id = currentIndices.get(playPos);
      if (id <= current.frames.size() - 1) {
        r.drawSpriteRectTinted(current.frames.get(id).texture, null, bounds, tint);
      }
      playPos++;

      // Three frames with count 2 give frameCount 6; the sixth draw shows frame 2 and then
      // triggers the end action.
      if (playPos == frameCount) {
        onSequenceEnd(id);
      }
    }
  }

  /**
   * Offsets are added to the current left and top rather than assigned, so each play or restore
   * shifts the bounds again; offsetX 5 played twice moves left by 10.
   */
  protected void updateBounds() {
    width = current.width;
    height = current.height;

    bounds.left += current.offsetX;
    bounds.top += current.offsetY;
    bounds.right = bounds.left + width;
    bounds.bottom = bounds.top + height;
  }

  protected void onSequenceEnd(int id) {
    // onEnd fires before the end action, so with action 3 the finished sequence's listener hears
    // onEnd before the restored one's onStart.
    current.notifyEnd();

    switch (current.endAction) {
    case 1:
      // start over
      playPos = 0;
      break;
    case 2:
      // stay on the last frame
      playPos = frameCount - 1;
      break;
    case 3:
      // go back to the remembered sequence
      playPos = 0;
      restore();
      break;
    default:
      break;
    }
  }

  /**
   * A type never passed to addSequence yields a null sequence and a NullPointerException at
   * notifyStart.
   */
  public synchronized void play(int type) {
    currentId = type;
    playPos = 0;

    current = sequences.get(type);
    currentIndices = frameIndexMap.get(type);
    current.notifyStart();

    frameCount = currentIndices.size();

    updateBounds();
  }

  public void playAndRemember(int type) {
    // play runs first, so saved captures the newly selected sequence and its index list.
    play(type);
    savedId = type;
    saved = current;
    savedIndices = currentIndices;
  }

  /**
   * playPos is left as it is; onSequenceEnd sets it to 0 before it calls this.
   */
  public void restore() {
    // Needs an earlier playAndRemember; otherwise saved is null and notifyStart throws.
    currentId = savedId;
    current = saved;
    currentIndices = savedIndices;
    current.notifyStart();

    frameCount = currentIndices.size();
    updateBounds();
  }

  protected void addFrameIndices(int index, ArrayList<Integer> indices, AnimationFrame frame) {
    // Count 3 with frameRepeat 2 adds six copies of index.
    int len = frame.count * frameRepeat;
    for (int i = 0; i < len; i++) {
      indices.add(index);
    }
  }

  public void addSequence(int type, FrameSequence sequence) {
    // The given sequence object is changed in place, and the compound assignments truncate back to
    // int.
    sequence.width *= scaleX;
    sequence.height *= scaleY;
    sequence.offsetX *= scaleX;
    sequence.offsetY *= scaleX;
    sequences.put(type, sequence);

    ArrayList<Integer> indices = new ArrayList<Integer>();
    int id = 0;
    for (AnimationFrame f : sequence.frames) {
      addFrameIndices(id, indices, f);
      id++;
    }
    frameIndexMap.put(type, indices);
  }

  public void setLeft(int x) {
    bounds.left = x;
    // width comes from the last updateBounds; before any play it is -1, so right ends up at left -
    // 1.
    bounds.right = bounds.left + width;
  }

  public void setTop(int y) {
    bounds.top = y;
    bounds.bottom = bounds.top + height;
  }

  public int getLeft() {
    return bounds.left;
  }

  public int getTop() {
    return bounds.top;
  }
}
