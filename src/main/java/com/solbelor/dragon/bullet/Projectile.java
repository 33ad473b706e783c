/*
 * Holds what every shot shares: speed, damage, the expired flag that makes Emitter.updateAll drop
 * it, and the outOfBounds flag that subclass moves set.
 */
package com.solbelor.dragon.bullet;

import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.screen.ScreenConfig;

/**
 * 射击目标
 */
public abstract class Projectile extends BaseAnimation
{
    public int speed;
    public int damage;

    public boolean expired = false; // 为true时，为失效目标
    public boolean outOfBounds = false;
    /**
     * With scaleX 1.5 this is (int) 52.5 = 52 pixels.
     */
    protected int leftLimit = (int) (35 * ScreenConfig.scaleX);

    @Override
    protected void update()
    {
    }

    public abstract void tick();

    public void setPosition(int x, int y)
    {
        this.x = x;
        this.y = y;

    }
}
