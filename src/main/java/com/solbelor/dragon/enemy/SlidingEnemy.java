/*
 * Drives a ground enemy that starts at the fixed spawn height and slides left by the spawner's
 * live moveSpeed every second step until it reaches a random column. From then on it fires bombs
 * for good. It cannot be pushed or frozen and is removed as soon as it starts dying.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.dragon.bullet.BombEmitter;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class SlidingEnemy extends Enemy {
    
    private static int minX;
    private static int maxX;
    private static int rangeX;

    public SlidingEnemy() {
        super();
        minX = (int) (280 * ScreenConfig.scaleX);
        maxX = (int) (420 * ScreenConfig.scaleX);
        rangeX = maxX - minX;

        this.animationFrames = FrameFactory.createFrames(ResourceIds.slidingEnemyTextures, 2);
        addFrames(animationFrames);
        this.fireInterval = 2500;
        this.canBePushed = false;

        // targetX starts at 0, so a column in minX..maxX is always drawn; the bounds are already
        // scaled.
        while (targetX < minX || targetX > maxX) {
            targetX = minX + (int) (rangeX * Math.random());
        }

        this.emitter = new BombEmitter();
        canFreeze = false;
    }

    @Override
    public void step() {
        super.step();
        if (!animating || dying) {
            stepCounter++;

            if (dying) {
                this.removable = true;
                SoundPlayer.play(SoundPlayer.DYING_SOUND);
            } else {
                if (x > targetX) {
                    // stepCounter reaches 2 on every second qualifying step, so movement happens
                    // at half rate.
                    if (stepCounter > 1) {
                        x -= SlidingSpawner.moveSpeed;
                        stepCounter = 0;
                    }
                } else {
                    firing = true;
                }
            }
        }
    }
}
