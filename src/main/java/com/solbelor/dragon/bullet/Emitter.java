/*
 * Keeps the live shots of one weapon type: spawn in each subclass adds shots, updateAll ticks each
 * one and removes those whose expired flag is set, and draw renders the rest. All three lock the
 * bullets list, so spawning on one thread cannot clash with iterating on another.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.render.SpriteRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Emitter
{
    public List<Projectile> bullets = new ArrayList<Projectile>();
    protected AnimationFrame[] spriteFrames;
    protected AnimationFrame[] effectFrames;
    protected int offsetX;
    protected int offsetY;

    public void draw(SpriteRenderer renderer)
    {
        synchronized (bullets)
        {
            for (Projectile p : bullets)
            {
                p.draw(renderer);
            }
        }
    }

    public void updateAll()
    {
        synchronized (bullets)
        {
            Iterator<Projectile> iterator = bullets.iterator();
            while (iterator.hasNext())
            {
                Projectile b = iterator.next();
                b.tick();
                if (b.expired)
                {
                    // Removing through the iterator keeps the loop free of
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    public abstract void spawn(int x, int y);

}
