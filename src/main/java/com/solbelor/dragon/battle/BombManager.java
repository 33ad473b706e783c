/*
 * Holds the live bombs. spawn builds and prepares one and counts it in GameConfig.shotsFired while
 * playing, update advances or drops each bomb, and draw paints them. spawn, draw and update all
 * lock on the list, so an add from one thread cannot overlap an iteration in another.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.glengine.render.SpriteRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BombManager
{

    public List<Bomb> bombs = new ArrayList<Bomb>();

    public void spawn(int speed, float angle, int type, int launcher)
    {
        Bomb b = new Bomb(type, launcher);
        b.speed = speed;
        b.angle = angle;
        // prepare must follow the speed and angle assignments, because it caches values derived
        // from them.
        b.prepare();
        synchronized (bombs)
        {
            bombs.add(b);
        }

        if (GameConfig.playing)
        {
            GameConfig.shotsFired++;
        }
    }

    public void draw(SpriteRenderer renderer)
    {
        synchronized (bombs)
        {
            for (Bomb bomb : bombs)
            {
                bomb.draw(renderer);
            }
        }
    }

    public void update()
    {
        synchronized (bombs)
        {
            Iterator<Bomb> itr = bombs.iterator();
            while (itr.hasNext())
            {
                Bomb b = itr.next();
                // A bomb flagged dead during update is only removed on the next pass, so it is
                // drawn once more in between.
                if (b.dead)
                {
                    itr.remove();
                }
                else
                {
                    b.applyGravity();
                    b.update();
                }
            }
        }
    }
}
