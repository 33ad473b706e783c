/*
 * A bubble sprite that wobbles while remaining is positive. Each four-call cycle of update steps
 * it one pixel left and down, turns, steps it back, turns and lowers remaining. update keeps
 * visible in step with remaining, and draw paints bubbleImage at x and y without checking visible.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class FloatingBubble
{
    private boolean movingLeft = true;
    public boolean visible = false;

    /**
     * -1 while stepping out and -2 while stepping back; reaching 0 ends a cycle.
     */
    private int timer = -1;

    public int remaining = -1;

    private int delay = 0;

    private final int minX = (int) (-5 * ScreenConfig.scaleX);
    private final int startY = (int) (373 * ScreenConfig.scaleY);

    private int x = minX;
    private int y = startY;

    public void update()
    {
        if (remaining > 0)
        {
            visible = true;
            if (timer < 0)
            {
                if (movingLeft)
                {
                    // The bubble steps only once, to minX - 1, before turning, since x then fails
                    // x >= minX.
                    if (x > minX - 1)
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
                    if (x < minX)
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

            // The call that makes the return turn also finishes the cycle, so with remaining 3 the
            // wobble lasts 12 calls.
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

    public void draw(SpriteRenderer renderer)
    {
        renderer.drawSprite(ResourceIds.bubbleImage, x, y);
    }

}
