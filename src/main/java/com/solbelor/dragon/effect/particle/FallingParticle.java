/*
 * A particle drawn 10 scaled pixels below the given point and, through the default offsetX, 10
 * pixels to the left of it.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.screen.ScreenConfig;

public class FallingParticle extends Particle
{

    public FallingParticle(AnimationFrame[] frames)
    {
        super(frames);
        offsetY = (int) (-10 * ScreenConfig.scaleY);
    }

}
