/*
 * Emits JumpParticle effects that share one jumpFrames array. ParticleSystem.emit reaches this
 * emitter with type 4 and places each particle 10 scaled pixels right of the point and 30 below
 * it.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;

public class JumpEmitter extends ParticleEmitter
{

    private AnimationFrame[] frames = FrameFactory.createFrames(
            ResourceIds.jumpFrames, 6);

    public void spawn(int x, int y)
    {
        Particle p = new JumpParticle(frames);
        p.setPosition(x, y);
        super.particles.add(p);
    }

}
