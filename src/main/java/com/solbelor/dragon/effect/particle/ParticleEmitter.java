/*
 * Holds the particles for one kind of effect: subclasses add them in spawn, and draw paints each
 * one. update ticks each particle and removes any that turn dead in the same pass, so a finished
 * particle is never drawn again.
 */
package com.solbelor.dragon.effect.particle;

import com.solbelor.glengine.render.SpriteRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ParticleEmitter
{
    protected List<Particle> particles = new ArrayList<Particle>();

    public void draw(SpriteRenderer renderer)
    {
        for (Particle p : particles)
        {
            p.draw(renderer);
        }
    }

    public void update()
    {
        Iterator<Particle> itr = particles.iterator();
        while (itr.hasNext())
        {
            Particle p = itr.next();
            p.tick();
            if (p.dead)
            {
                itr.remove();
            }
        }
    }
}
