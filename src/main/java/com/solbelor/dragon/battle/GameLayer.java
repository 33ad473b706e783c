/*
 * Paints the field background at the origin. Each GameLayer that is built replaces the static
 * overlay with a new SlideSprite.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;

public class GameLayer
{

    public static SlideSprite overlay = null;

    public void draw(SpriteRenderer renderer)
    {
        renderer.drawSprite(ResourceIds.fieldImage, 0f, 0f);
    }

    public GameLayer()
    {
        overlay = new SlideSprite();
    }
}
