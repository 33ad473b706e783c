/*
 * An animated sprite that shows only its first frame until finished is set, and after that lets
 * BaseAnimation draw it. setPosition fixes the wobble bound and the position, and must come before
 * wobble. wobble moves the sprite one pixel left and down and back in four-call cycles while
 * remaining is positive, lowering remaining once per cycle and keeping visible in step.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.render.SpriteRenderer;

public class SlidingSprite extends BaseAnimation
{
    private int leftLimit;

    private AnimationFrame[] slideFrames = null;

    public boolean finished = false;

    private boolean movingLeft = true;
    public boolean visible = false;

    private int timer = -1;

    public int remaining = -1;

    private int delay = 0;

    public SlidingSprite()
    {
        slideFrames = FrameFactory.createFrames(ResourceIds.slidingFrames, 2);
        addFrames(slideFrames);
    }

    @Override
    public void draw(SpriteRenderer renderer)
    {
        if (finished)
        {
            super.draw(renderer);
        }
        else
        {
            // Needs a non-empty frames list, since it reads the entry at index 0.
            renderer.drawSprite(frames.get(0).texture, x, y);
        }
    }

    public void setPosition(int startX, int startY)
    {
        leftLimit = startX;
        x = leftLimit;
        y = startY;
    }

    @Override
    protected void update()
    {

    }

    public void wobble()
    {
        if (remaining > 0)
        {
            visible = true;
            if (timer < 0)
            {
                if (movingLeft)
                {
                    // x rests at leftLimit and dips to leftLimit - 1, a one-pixel wobble.
                    if (x > leftLimit - 1)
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
                        // The decrement to -2 marks the return leg; the += 2 at the far turn
                        // brings it to 0.
                        timer--;
                    }
                }
                else
                {
                    if (x < leftLimit)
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

            // The closing turn and the remaining decrement happen in the same call, so remaining 1
            // finishes on the 4th call and visible drops on the 5th.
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
}
