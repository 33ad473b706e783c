/*
 * A particle with the default offsets, drawn 10 scaled pixels up and left of its point.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.animation.AnimationFrame;

public class PlainParticle extends Particle
{

    public PlainParticle(AnimationFrame[] frames)
    {
        super(frames);
    }

}
