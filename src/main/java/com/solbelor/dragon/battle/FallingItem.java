/*
 * An animated item placed at startX that moves up one pixel per rise call, from startY to stopY.
 * It then sets finished so that ItemManager can collect it.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class FallingItem extends BaseAnimation
{
    private static int startY;
    private static int stopY;

    protected boolean finished = false;

    private AnimationFrame[] itemFrames = null;

    public FallingItem(int startX)
    {
        // These static fields are rewritten by every constructor and are shared by all items.
        startY = (int) (330 * ScreenConfig.scaleY);
        stopY = (int) (300 * ScreenConfig.scaleY);

        itemFrames = FrameFactory.createFrames(ResourceIds.fallingFrames, 2);
        super.addFrames(itemFrames);

        x = startX;
        y = startY;
    }

    @Override
    protected void update()
    {

    }

    public void rise()
    {
        // At scale 1 the item moves from 330 to 300 over 30 calls, and the 31st call sets
        // finished.
        if (y > stopY)
        {
            y--;
        }
        else
        {
            finished = true;
        }
    }

}
