/*
 * Base for effect particles: an animation placed relative to a spawn point by its offsets. tick
 * marks it dead once frameCount() reads 0, after which its emitter drops it.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.screen.ScreenConfig;

public class Particle extends BaseAnimation
{

    public boolean dead = false;

    protected int offsetY = (int) (ScreenConfig.scaleY * 10);
    protected int offsetX = (int) (ScreenConfig.scaleX * 10);

    public Particle(AnimationFrame[] frames)
    {
        addFrames(frames);
        setFrames(frames);
    }

    public void tick()
    {
        if (frameCount() == 0)
        {
            dead = true;
        }
    }

    public void setPosition(int posX, int posY)
    {
        // Subclass constructors set the offsets after these field defaults run, so this must be
        // called after construction, as every emitter does. The default offsets move the particle
        // 10 scaled pixels up and to the left.
        x = posX - offsetX;
        y = posY - offsetY;
    }

    @Override
    protected void update()
    {

    }
}
