/*
 * Emits PlainParticle effects that share one dustFrames array. Each spawn places a particle 10
 * scaled pixels up and left of the point and adds it to the inherited list.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;

public class DustEmitter extends ParticleEmitter
{

    private AnimationFrame[] frames = FrameFactory.createFrames(
            ResourceIds.dustFrames, 5);

    public void spawn(int x, int y)
    {
        Particle p = new PlainParticle(frames);
        p.setPosition(x, y);
        super.particles.add(p);
    }

}
