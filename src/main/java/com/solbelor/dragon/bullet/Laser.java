/*
 * Projectile that never moves; it hands the same frames to addFrames and setFrames and, on the
 * tick where frameCount() returns 0, sets outOfBounds.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.glengine.animation.AnimationFrame;

public class Laser extends Projectile
{
    @Override
    protected void update()
    {
    }

    /**
     * Called from tick only; the beam leaves play by its flag, not by its position.
     */
    protected void expire()
    {
        outOfBounds = true;
    }

    public Laser(AnimationFrame[] frames)
    {
        this.addFrames(frames);
        this.setFrames(frames);
        this.speed = 100;
        this.damage = 2;
    }

    @Override
    public void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;

    }

    @Override
    public void tick()
    {
        if (this.frameCount() == 0)
        {
            expire();
        }

    }
}
