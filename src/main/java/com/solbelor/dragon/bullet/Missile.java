/*
 * Projectile that moves left by a scaled step on each tick while frameCount() returns 0 and sets
 * outOfBounds when x passes below leftLimit.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.screen.ScreenConfig;

public class Missile extends Projectile
{
    /**
     * Set both at class load and again in every constructor, from the same scaled value; with
     * scaleX 1.0 it is 18.
     */
    private static int stepX = (int) (18 * ScreenConfig.scaleX);

    @Override
    protected void update()
    {

    }

    public Missile(AnimationFrame[] frames, AnimationFrame[] effect)
    {
        stepX = (int) (18 * ScreenConfig.scaleX);
        this.addFrames(frames);
        this.setFrames(effect);
        this.speed = 150;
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

    protected void move()
    {
        x -= stepX;
        if (x < leftLimit)
        {
            outOfBounds = true;
        }
    }
}
