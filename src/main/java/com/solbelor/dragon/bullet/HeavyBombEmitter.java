/*
 * Emits HeavyBomb shots from frame arrays loaded once and shared by every shot it spawns.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class HeavyBombEmitter extends Emitter
{
    public HeavyBombEmitter()
    {
        spriteFrames = FrameFactory.createFrames(ResourceIds.heavyBombFrames, 2);
        effectFrames = FrameFactory.createFrames(ResourceIds.heavyBombEffectFrames, 4);
        offsetX = (int) (45 * ScreenConfig.scaleX);
        offsetY = (int) (10 * ScreenConfig.scaleY);
    }

    @Override
    public void spawn(int x, int y)
    {

        Projectile projectile = new HeavyBomb(spriteFrames, effectFrames);
        // Unlike the other emitters the vertical offset is subtracted: with scale 1.0, spawn(200,
        // 100) starts the shot at (155, 90).
        projectile.setPosition(x - offsetX, y - offsetY);
        synchronized (bullets)
        {
            bullets.add(projectile);
        }
    }

}
