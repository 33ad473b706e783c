/*
 * An animated sprite built from pulsingFrames at a scaled (8, 57). Its wobble method shifts it on
 * a counted cycle while remaining is positive, and each cycle takes four calls: one pixel left and
 * down, turn, back to maxX, then turn and lower remaining. The BaseAnimation update is overridden
 * to do nothing, so the sprite moves only when the caller calls wobble.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class PulsingSprite extends BaseAnimation
{
    private AnimationFrame[] pulseFrames = null;

    private boolean movingLeft = true;
    public boolean wobbling = false;

    /**
     * -1 on the way out and -2 on the way back; the return turn's += 2 makes 0 and ends the cycle.
     */
    private int timer = -1;

    public int remaining = -1;

    private int delay = 0;

    private int maxX;
    private int baseY;

    public PulsingSprite()
    {
        pulseFrames = FrameFactory.createFrames(ResourceIds.pulsingFrames, 5);
        addFrames(pulseFrames);

        maxX = (int) (8 * ScreenConfig.scaleX);
        baseY = (int) (57 * ScreenConfig.scaleY);

        x = maxX;
        y = baseY;
    }

    @Override
    protected void update()
    {

    }

    /**
     * wobbling is true while cycles remain, false once remaining reaches 0.
     */
    public void wobble()
    {
        if (remaining > 0)
        {
            wobbling = true;
            if (timer < 0)
            {
                if (movingLeft)
                {
                    // x starts at maxX, so the outward leg is a single step to maxX - 1.
                    if (x > maxX - 1)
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
                    if (x < maxX)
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

            // Example: remaining 2 gives 8 moving calls, and the 9th call sets wobbling false.
            if (timer == 0)
            {
                timer = -1;
                remaining--;
            }
        }
        else
        {
            wobbling = false;
        }
    }
}
