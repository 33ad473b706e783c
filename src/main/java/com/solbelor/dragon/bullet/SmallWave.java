/*
 * Projectile that, on each tick while frameCount() returns 0, steps left and toward larger y
 * together, and sets outOfBounds once x is below leftLimit; the bound test uses x alone.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.screen.ScreenConfig;

public class SmallWave extends Projectile
{
    private static int stepX;
    private static int stepY;

    @Override
    protected void update()
    {

    }

    public SmallWave(AnimationFrame[] frames, AnimationFrame[] effect)
    {
        stepX = (int) (12 * ScreenConfig.scaleX);
        stepY = (int) (4 * ScreenConfig.scaleY);
        this.addFrames(frames);
        this.setFrames(effect);
        this.speed = 50;
        this.damage = 1;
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
        y += stepY;
        // With scale 1.0 and a start at x = 100, x runs 88, 76, 64, 52, 40, 28, so the sixth move
        // ends below 35 and sets the flag.
        if (x < leftLimit)
        {
            outOfBounds = true;
        }
    }
}
