/*
 * Emits Spark shots but loads the missile sprite and effect frame sets, shared by every spark it
 * spawns.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class SparkEmitter extends Emitter
{

    public SparkEmitter()
    {

        spriteFrames = FrameFactory.createFrames(ResourceIds.missileFrames, 2);
        effectFrames = FrameFactory.createFrames(ResourceIds.missileEffectFrames, 4);
        offsetX = (int) (25 * ScreenConfig.scaleX);
        offsetY = (int) (50 * ScreenConfig.scaleY);
    }

    @Override
    public void spawn(int x, int y)
    {
        Projectile projectile = new Spark(spriteFrames, effectFrames);
        // With scale 1.0, spawn(200, 100) starts the spark at (175, 150).
        projectile.setPosition(x - offsetX, y + offsetY);
        synchronized (bullets)
        {

            bullets.add(projectile);
        }
    }

}
