/*
 * Keeps a list of Fireball effects that all share one frame array, built in the constructor. spawn
 * appends a new effect, update moves each one and drops any that report isOffscreen after moving,
 * and draw paints the rest.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.render.SpriteRenderer;

import java.util.ArrayList;
import java.util.Iterator;

public class EffectManager
{
    protected ArrayList<Fireball> effects = new ArrayList<Fireball>();

    public int level = 1;

    private AnimationFrame[] frames = null;

    public EffectManager()
    {
        frames = FrameFactory.createFrames(ResourceIds.effectFrames, 3);
    }

    public void spawn(int type)
    {
        effects.add(new Fireball(frames));
    }

    public void draw(SpriteRenderer renderer)
    {
        for (Fireball e : effects)
        {
            e.draw(renderer);
        }
    }

    public void update()
    {
        Iterator<Fireball> itr = effects.iterator();

        while (itr.hasNext())
        {
            Fireball e = itr.next();
            // Moving before the check means an effect that leaves the screen during this frame is
            // removed without being drawn again.
            e.move();
            if (e.isOffscreen())
            {
                itr.remove();
            }
        }
    }
}
