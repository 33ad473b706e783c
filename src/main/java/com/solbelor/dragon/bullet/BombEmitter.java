/*
 * Emits Bomb shots, loading their sprite and effect frames once and sharing the arrays among all
 * bombs it spawns.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class BombEmitter extends Emitter
{
    public BombEmitter()
    {
        spriteFrames = FrameFactory.createFrames(ResourceIds.bombFrames, 2);
        effectFrames = FrameFactory.createFrames(ResourceIds.bombEffectFrames, 4);
        offsetX = (int) (40 * ScreenConfig.scaleX);
        offsetY = (int) (15 * ScreenConfig.scaleY);
    }

    @Override
    public void spawn(int x, int y)
    {

        Projectile projectile = new Bomb(spriteFrames, effectFrames);
        // The shot starts at x minus and y plus the scaled offsets: with scale 1.0, spawn(200,
        // 100) places it at (160, 115).
        projectile.setPosition(x - offsetX, y + offsetY);
        synchronized (bullets)
        {
            bullets.add(projectile);
        }
    }

}
