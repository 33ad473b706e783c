/*
 * Emits BurstParticle effects that share one sparkFrames array, each placed exactly at the point.
 * ParticleSystem reaches this emitter with type 5 and draws it after the other emitters.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;

public class SparkEmitter extends ParticleEmitter
{

    private AnimationFrame[] frames = FrameFactory.createFrames(
            ResourceIds.sparkFrames, 10);

    public void spawn(int x, int y)
    {
        Particle p = new BurstParticle(frames);
        p.setPosition(x, y);
        super.particles.add(p);
    }
}
