/*
 * A particle that its offsetY override places 10 scaled pixels below its point and 10 to the left
 * of it.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.screen.ScreenConfig;

public class RisingParticle extends Particle
{

    public RisingParticle(AnimationFrame[] frames)
    {
        super(frames);
        offsetY = (int) (-10 * ScreenConfig.scaleY);
    }

}
