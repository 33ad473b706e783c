/*
 * Emits WaveShot shots from the wave sprite and effect frame sets, loaded once and shared by every
 * shot.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class WaveEmitter extends Emitter
{
    public WaveEmitter()
    {

        spriteFrames = FrameFactory.createFrames(ResourceIds.waveFrames, 2);
        effectFrames = FrameFactory.createFrames(ResourceIds.waveEffectFrames, 4);
        offsetX = (int) (15 * ScreenConfig.scaleX);
        offsetY = (int) (40 * ScreenConfig.scaleY);
    }

    @Override
    public void spawn(int x, int y)
    {

        Projectile projectile = new WaveShot(spriteFrames, effectFrames);
        // With scale 1.0, spawn(200, 100) starts the shot at (185, 140).
        projectile.setPosition(x - offsetX, y + offsetY);
        synchronized (bullets)
        {
            bullets.add(projectile);
        }
    }

}
