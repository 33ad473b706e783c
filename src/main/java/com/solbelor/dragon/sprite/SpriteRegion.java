/*
 * Holds a tile-based rectangle scaled to screen pixels, plus parent and child keys, levels, points
 * per level and prices. bounds is computed only in the constructor. reset clears everything but
 * position and bounds.
 */
package com.solbelor.dragon.sprite;

import android.graphics.Rect;

import com.solbelor.glengine.screen.ScreenConfig;

public class SpriteRegion
{
    private int         tileX         = 0;
    private int         tileY         = 0;
    private int         tileWidth     = 0;
    private int         tileHeight    = 0;

    protected Rect      bounds        = new Rect();

    protected String   parentKey     = null;
    protected String[] childKeys     = null;

    protected boolean  childrenUnlocked = false;

    protected int      maxLevel      = 0;
    protected int      level         = 0;

    protected int      pointsPerLevel = 1;
    protected int[]    prices        = null;

    public SpriteRegion(int x, int y, int tileWidth, int tileHeight)
    {
        this.tileX = x;
        this.tileY = y;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        updateBounds();
    }

    public void setLevels(int maxLevel, int level)
    {
        this.maxLevel = maxLevel;
        this.level = level;
    }

    private void updateBounds()
    {
        // Each edge is truncated on its own: with tileX 10, tileWidth 25 and scaleX 1.5, left is
        // 15 and right is (int)(15 + 37.5) = 52.
        bounds.left = (int) (tileX * ScreenConfig.scaleX);
        bounds.top = (int) (tileY * ScreenConfig.scaleY);
        bounds.right = (int) (bounds.left + tileWidth * ScreenConfig.scaleX);
        bounds.bottom = (int) (bounds.top + tileHeight * ScreenConfig.scaleY);
    }

    public void reset()
    {
        parentKey = null;
        childKeys = null;
        childrenUnlocked = false;
        maxLevel = 0;
        level = 0;
        pointsPerLevel = 1;
        prices = null;
    }
}
