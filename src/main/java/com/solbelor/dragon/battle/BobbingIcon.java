/*
 * Runs a counted bob for an icon: while remaining is positive, each update call moves it one pixel
 * left and down, turns, moves it back, turns, and every such four-call cycle lowers remaining by
 * one. update keeps visible in step with remaining. draw paints whichever icon
 * GameConfig.useAltIcon selects at the current x and y, whatever visible holds. Callers start a
 * bob by setting remaining; at zero or below the icon stops moving and is hidden on the next
 * update.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class BobbingIcon
{
    private boolean movingLeft = true;
    public boolean visible = false;

    /**
     * Stays negative during a cycle: -1 on the way out, -2 on the way back, and the += 2 at the
     * far turn brings it to 0, which closes the cycle.
     */
    private int frameCounter = -1;

    public int remaining = -1;

    private int delay = 0;

    /**
     * Scaled when the object is built, so ScreenConfig.scaleX and scaleY must already be set
     * before construction.
     */
    private int minX = (int) (-5 * ScreenConfig.scaleX);
    private int startY = (int) (97 * ScreenConfig.scaleY);

    private int x = minX;
    private int y = startY;

    public void update()
    {
        if (remaining > 0)
        {
            visible = true;
            if (frameCounter < 0)
            {
                if (movingLeft)
                {
                    // Holds while x >= minX, so the icon takes one step to minX - 1 and then
                    // turns. delay reaches 1 and is reset in the same call, so every moving call
                    // takes a step.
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
                        frameCounter--;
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
                        frameCounter += 2;
                    }
                }
            }

            // Example with remaining 2: calls 1 to 4 and 5 to 8 each finish a cycle, remaining
            // hits 0 on call 8, and call 9 sets visible false.
            if (frameCounter == 0)
            {
                frameCounter = -1;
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
        if (!GameConfig.useAltIcon)
        {
            renderer.drawSprite(ResourceIds.iconNormal, x, y);
        }
        else
        {
            renderer.drawSprite(ResourceIds.iconAlt, x, y);
        }
    }
}
