/*
 * Emits Laser shots; only sprite frames are loaded, since a Laser takes no effect frames.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class LaserEmitter extends Emitter
{
    public LaserEmitter()
    {
        spriteFrames = FrameFactory.createFrames(ResourceIds.laserFrames, 2);
        offsetX = (int) (90 * ScreenConfig.scaleX);
        offsetY = (int) (23 * ScreenConfig.scaleY);
    }

    @Override
    public void spawn(int x, int y)
    {
        Projectile projectile = new Laser(spriteFrames);
        // With scale 1.0, spawn(200, 100) puts the beam at (110, 123).
        projectile.setPosition(x - offsetX, y + offsetY);
        synchronized (bullets)
        {
            bullets.add(projectile);
        }
    }

}
