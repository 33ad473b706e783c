/*
 * Emits RisingParticle effects at given points. All of them share one arcFrames array, made when
 * the emitter is built.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;

public class ArcEmitter extends ParticleEmitter
{

    private AnimationFrame[] frames = FrameFactory.createFrames(
            ResourceIds.arcFrames, 7);

    public void spawn(int x, int y)
    {
        Particle p = new RisingParticle(frames);
        // setPosition subtracts the particle's offsets from x and y.
        p.setPosition(x, y);
        super.particles.add(p);
    }
}
