/*
 * A particle whose offsets are zero, so setPosition places it exactly at the given point instead
 * of 10 scaled pixels up and to the left.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.screen.ScreenConfig;

public class BurstParticle extends Particle
{

    public BurstParticle(AnimationFrame[] frames)
    {
        super(frames);
        offsetX = (int) (ScreenConfig.scaleX * 0);
        offsetY = (int) (ScreenConfig.scaleY * 0);
    }

}
