/*
 * Projectile that, on each tick where frameCount() returns 0, moves left by a scaled step and sets
 * outOfBounds once x falls below leftLimit; it differs from Bomb only in its speed value.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.screen.ScreenConfig;

public class HeavyBomb extends Projectile
{
    private static int stepX;

    @Override
    protected void update()
    {

    }

    protected void move()
    {
        x -= stepX;
        if (x < leftLimit)
        {
            outOfBounds = true;
        }
    }

    public HeavyBomb(AnimationFrame[] frames, AnimationFrame[] effect)
    {
        // With scaleX 2.0 the step is 36 pixels per tick.
        stepX = (int) (18 * ScreenConfig.scaleX);
        this.addFrames(frames);
        this.setFrames(effect);
        this.speed = 200;
        this.damage = 5;
    }

    @Override
    public void tick()
    {
        if (this.frameCount() == 0)
        {
            move();
        }
    }

}
