/*
 * Base for sprite animations that draw one texture per draw call into a rectangle at (x, y), sized
 * from the first looping frame. Two playback modes share draw: one-shot frames queued by setFrames
 * come first, each shown for its count draws and then dropped; when the queue is empty, the
 * looping list built by addFrame is indexed by frameCounter modulo the expanded frameIndices.
 * Subclasses implement update, which draw calls before each frame, and a timed blink can hide the
 * sprite on alternating stretches of frames. setFrames, frameCount and the drawing step all lock
 * the queue, so they do not interleave.
 */
package com.solbelor.glengine.animation;

import android.graphics.Paint;
import android.graphics.Rect;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class BaseAnimation {
  protected int x;
  protected int y;

  /**
   * Multiplies each frame's count when addFrame expands it, so it must be set before frames are
   * added; existing entries are not rebuilt.
   */
  protected int repeat;
  protected ArrayList<AnimationFrame> frames;
  protected ArrayList<AnimationFrame> allFrames;
  /**
   * One entry per draw of the loop, each an index into frames; counts 2 and 3 with repeat 1 give
   * [0, 0, 1, 1, 1], a five-draw loop.
   */
  protected ArrayList<Integer> frameIndices;

  /**
   * -1 means not yet computed; the size is filled in once from the first frame and scale and is
   * not recomputed afterwards.
   */
  protected int cachedWidth;
  protected int cachedHeight;

  protected float scaleX;
  protected float scaleY;

  protected LinkedList<AnimationFrame> queue;

  /**
   * Counts every draw call, hidden blink frames included, and drives both the loop position and
   * the blink phase.
   */
  protected int frameCounter;

  protected Rect bounds;

  private boolean hidden;
  private boolean blinking;

  /**
   * blinkPeriod and blinkOffset are in frames, blinkStart and blinkDuration in milliseconds from
   * System.currentTimeMillis.
   */
  private int blinkOffset;
  private int blinkPeriod;
  private long blinkStart;
  private long blinkDuration;

  protected Paint paint;

  public BaseAnimation() {
    x = 0;
    y = 0;

    repeat = 1;
    frames = new ArrayList<AnimationFrame>();
    allFrames = new ArrayList<AnimationFrame>();
    frameIndices = new ArrayList<Integer>();

    cachedWidth = -1;
    cachedHeight = -1;

    scaleX = 1.0f;
    scaleY = 1.0f;

    queue = new LinkedList<AnimationFrame>();

    frameCounter = 0;

    bounds = new Rect();

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);

  }

  public Rect getBounds() {
    return bounds;
  }
  
  abstract protected void update();

  /**
   * remaining is reset to count, so the same frame objects can be queued again; a count of 0 or
   * less still draws once, because remaining is decremented only after drawing.
   */
  protected void setFrames(AnimationFrame[] frames) {
    synchronized (queue) {
      queue.clear();
      for (AnimationFrame f : frames) {
        f.remaining = f.count;
        queue.add(f);
      }
    }
  }

  /**
   * Reports how many queued one-shot frames are left, not the size of the looping list.
   */
  protected int frameCount() {
    synchronized (queue) {
      return queue.size();
    }
  }

  public void draw(SpriteRenderer r) {
    // Returns before update, so update is not called while there is nothing to draw.
    if (frames.size() == 0 && queue.size() == 0) {
      return;
    }

    update();

    if (blinking) {
      if ((System.currentTimeMillis() - blinkStart) > blinkDuration) {
        blinking = false;
      } else {
        // With period 4 and offset 0, hidden flips at counters 0, 4, 8, so draws 0–3 are hidden
        // and 4–7 are shown; hidden draws still advance frameCounter, so the loop keeps time.
        if ((frameCounter - blinkOffset) % blinkPeriod == 0) {
          hidden = !hidden;
        }
        if (hidden) {
          frameCounter++;
          return;
        }
      }
    }
    
    int width = getWidth();
    int height = getHeight();

    bounds.left = x;
    bounds.top = y;

    bounds.right = x + width;
    bounds.bottom = y + height;

    synchronized (queue) {
      if (queue.size() == 0) {
        int i = frameCounter % frameIndices.size();
        int id = frameIndices.get(i);
        r.drawSpriteRect(frames.get(id).texture, null, bounds);
      } else {
        // The frame is taken off and put back at the front while draws remain, so a count of 3
        // shows it on three consecutive draws before the next queued frame.
        AnimationFrame frame = queue.removeFirst();
        r.drawSpriteRect(frame.texture, null, bounds);
        frame.remaining--;
        if (frame.remaining > 0) {
          queue.addFirst(frame);
        }
      }
    }
    frameCounter++;
  }

  protected void addFrame(AnimationFrame frame) {
    frames.add(frame);
    for (int i = 0, len = frame.count * repeat; i < len; i++) {
      frameIndices.add(frames.size() - 1);
    }
  }

  protected void addFrames(AnimationFrame[] frames) {
    for (AnimationFrame f : frames) {
      addFrame(f);
    }
  }

  public void setX(int val) {
    x = val;
  }

  public void setY(int val) {
    y = val;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  /**
   * Width and height are computed together; a 64×32 region with scale 1.5 gives 96×48, with the
   * int cast truncating any fraction.
   */
  public int getWidth() {
    if (cachedWidth == -1 && frames.size() > 0) {
      TextureRegion r = frames.get(0).texture;
      cachedWidth = (int) (r.getWidth() * scaleX);
      cachedHeight = (int) (r.getHeight() * scaleY);
    }
    return cachedWidth;
  }

  public int getHeight() {
    if (cachedHeight == -1 && frames.size() > 0) {
      TextureRegion r = frames.get(0).texture;
      cachedWidth = (int) (r.getWidth() * scaleX);
      cachedHeight = (int) (r.getHeight() * scaleY);
    }
    return cachedHeight;
  }
}
