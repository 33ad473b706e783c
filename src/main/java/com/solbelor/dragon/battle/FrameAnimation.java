/*
 * Draws a frame-cycled sprite rotated about a fixed pivot, and wobbles its position on a counted
 * cycle. The constructor takes animFrames and sizes itself from the first frame, and setPosition
 * then fixes the wobble origin and the rotation centre. draw wraps frameIndex into range and
 * paints the current frame rotated by angle about that centre. update moves x and y and lowers
 * remaining once per cycle.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;

public class FrameAnimation extends Animation
{
    private int originX;

    /**
     * Computed once in setPosition, so the pivot stays put while update shifts x and y.
     */
    private float centerX;
    private float centerY;

    private boolean movingLeft = true;
    public boolean visible = false;

    private int timer = -1;

    public int remaining = -1;

    private int delay = 0;

    private int frameWidth;
    private int frameHeight;

    /**
     * animFrames needs at least one frame: frames[0] sets the size, and a frameCount of 0 would
     * make the modulo in draw throw.
     */
    public FrameAnimation()
    {
        frames = ResourceIds.animFrames;
        frameCount = frames.length;

        frameWidth = frames[0].getWidth();
        frameHeight = frames[0].getHeight();
    }

    public void draw(SpriteRenderer renderer)
    {
        if (frames != null)
        {
            // Wraps an index that is advanced elsewhere; for example, index 7 with 5 frames draws
            // frame 2.
            frameIndex = frameIndex % frameCount;
            sprite = frames[frameIndex];

            // A null entry in the frames array is skipped rather than drawn.
            if (sprite != null)
            {
                renderer.begin();
                renderer.rotateAround(angle, centerX, centerY);
                renderer.drawSprite(sprite, x, y);
                renderer.end();
            }
        }
    }

    /**
     * x and y are the drawn position. One cycle is four calls: one step left and down,
     * turn, back, turn, then remaining drops.
     */
    public void update()
    {
        if (remaining > 0)
        {
            visible = true;
            if (timer < 0)
            {
                if (movingLeft)
                {
                    // originX must be set by setPosition before update is called; until then the
                    // bound sits at 0.
                    if (x > originX - 1)
                    {
                        delay++;
                        if (delay > 0)
                        {
                            x--;
                            y++;
                            delay = 0;
                        }
                    }
                    else
                    {
                        movingLeft = false;
                        timer--;
                    }
                }
                else
                {
                    if (x < originX)
                    {
                        delay++;
                        if (delay > 0)
                        {
                            x++;
                            y--;
                            delay = 0;
                        }
                    }
                    else
                    {
                        movingLeft = true;
                        timer += 2;
                    }
                }
            }

            if (timer == 0)
            {
                timer = -1;
                remaining--;
            }
        }
        else
        {
            visible = false;
        }
    }

    public void setPosition(int originX, int startY)
    {
        this.originX = originX;

        x = this.originX;
        y = startY;

        // Integer halves: a 41 by 30 frame placed at (100, 50) gets the centre (120, 65).
        centerX = x + frameWidth / 2;
        centerY = y + frameHeight / 2;
    }

}
