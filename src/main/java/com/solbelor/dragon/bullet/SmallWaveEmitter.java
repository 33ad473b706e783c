/*
 * Emits SmallWave shots from sprite and effect frame arrays loaded once and shared by every shot.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class SmallWaveEmitter extends Emitter
{
    public SmallWaveEmitter()
    {

        spriteFrames = FrameFactory.createFrames(ResourceIds.smallWaveFrames, 2);
        effectFrames = FrameFactory.createFrames(ResourceIds.smallWaveEffectFrames, 4);
        offsetX = (int) (22 * ScreenConfig.scaleX);
        offsetY = (int) (55 * ScreenConfig.scaleY);
    }

    @Override
    public void spawn(int x, int y)
    {

        Projectile projectile = new SmallWave(spriteFrames, effectFrames);
        // With scale 1.0, spawn(200, 100) starts the shot at (178, 155).
        projectile.setPosition(x - offsetX, y + offsetY);
        synchronized (bullets)
        {
            bullets.add(projectile);
        }
    }

}
