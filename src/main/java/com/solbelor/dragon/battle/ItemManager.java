/*
 * Keeps the items spawned at given x positions, moves each one up on every update, and pays out
 * when one reaches its stop line. draw paints the items and clear empties the list, all under the
 * list's lock.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.score.Score;
import com.solbelor.glengine.render.SpriteRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemManager
{
    private List<FallingItem> items = new ArrayList<FallingItem>();

    public void spawn(int x)
    {
        FallingItem item = new FallingItem(x);
        // All list access in this class takes this lock.
        synchronized (items)
        {
            items.add(item);
        }
    }

    public void draw(SpriteRenderer renderer)
    {
        synchronized (items)
        {
            for (FallingItem b : items)
            {
                b.draw(renderer);
            }
        }
    }

    public void update()
    {
        synchronized (items)
        {
            Iterator<FallingItem> itr = items.iterator();

            while (itr.hasNext())
            {
                FallingItem item = itr.next();
                // rise runs before the check, so an item is removed on the same call in which it
                // finds itself at or above stopY.
                item.rise();
                // Each item reaching its stop line is removed once and adds 20 to both
                // GameConfig.gold and Score.value.
                if (item.finished)
                {
                    // Removal goes through the iterator because the list is being walked at the
                    // time.
                    itr.remove();

                    GameConfig.gold += 20;
                    Score.value += 20;
                }
            }
        }
    }

    public void clear()
    {
        if (items != null)
        {
            synchronized (items)
            {
                items.clear();
            }
        }
    }
}
