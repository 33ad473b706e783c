/*
 * Draws one texture region at a fixed screen position. The design coordinates are scaled by
 * ScreenConfig once, at construction. The sprite stays hidden until visible is set, because draw
 * checks it on every call.
 */
package com.solbelor.dragon.sprite;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;
import com.solbelor.glengine.texture.TextureRegion;

public class ImageSprite
{
    protected boolean  visible = false;

    private float      x       = 0;
    private float      y       = 0;

    private TextureRegion texture = null;

    public ImageSprite(int x, int y, TextureRegion texture)
    {
        // With x = 100 and scaleX 1.5, the stored x is 150.0.
        this.x = x * ScreenConfig.scaleX;
        this.y = y * ScreenConfig.scaleY;
        this.texture = texture;
    }

    public void draw(SpriteRenderer spriteRenderer)
    {
        if (visible)
        {
            spriteRenderer.drawSprite(texture, x, y);
        }
    }
}
