/*
 * Queues unlocked achievements and shows only the head. update counts ticks for it and drops it
 * after the limit, and draw renders the banner with the head's title. All methods are
 * synchronized, so adding from one thread while another updates and draws is serialized.
 */
package com.solbelor.dragon.achievement;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

import java.util.LinkedList;

/**
 * Shows newly unlocked achievements during play, one banner at a time, each for showTicks
 * updates.
 */
public class AchievementPopup
{
    private static final int showTicks = 90;

    private LinkedList<Achievement> queue = new LinkedList<Achievement>();

    private int ticks = 0;

    public synchronized void add(Achievement achievement)
    {
        queue.add(achievement);
    }

    public synchronized void clear()
    {
        queue.clear();
        ticks = 0;
    }

    public synchronized void update()
    {
        // Ticks count only while something is queued, so the head is dropped on the 91st update,
        // when ticks reaches 91.
        if (!queue.isEmpty() && ++ticks > showTicks)
        {
            queue.removeFirst();
            ticks = 0;
        }
    }

    public synchronized void draw(SpriteRenderer renderer)
    {
        if (queue.isEmpty())
        {
            return;
        }
        // Fixed position in base units, scaled to the screen.
        float x = 300 * ScreenConfig.scaleX;
        float y = 60 * ScreenConfig.scaleY;
        renderer.drawSprite(ResourceIds.achievementBanner, x, y);
        renderer.drawText(queue.getFirst().title, x + 60 * ScreenConfig.scaleX,
                y + 16 * ScreenConfig.scaleY, ResourceIds.hintFont);
    }
}
