/*
 * Creates sliding enemies just past the right edge at a fixed height and holds the static
 * difficulty values they use. setLevel sets speed and health per 16-level tier, scale compounds
 * the spawn timing values, and reset restores the starting values. SlidingEnemy reads moveSpeed on
 * every step, so a level change affects sliders already on screen.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

public class SlidingSpawner extends EnemySpawner {

    private static int baseDelay = 250;
    private static int baseWindow = 400;
    private static int maxHealth = 500;
    public static int moveSpeed = 4;
    
    private int spawnX;
    private int spawnY;

    protected void spawn() {

        // The position is recomputed on each spawn, so it follows the current screen scale.
        this.spawnX = (int) (ScreenConfig.screenWidth + 25 * ScreenConfig.scaleX);
        this.spawnY = (int) (355 * ScreenConfig.scaleY);

        Enemy slider = new SlidingEnemy();

        // Type 5 is the SpawnManager code for this spawner; maxHealth follows the level,
        // so setLevel raises health from 500 up to 1200.
        slider.init(5, baseDelay, baseWindow, maxHealth);
        slider.setPosition(spawnX, spawnY);
        enemies.add(slider);
    }

    public static void setLevel(int level) {
        // For example, level 100 gives speed 8 and health 1000.
        if (level < 16) {
            moveSpeed = 4;
            maxHealth = 500;
        } else if (level >= 16 && level < 32) {
            moveSpeed = 5;
            maxHealth = 550;
        } else if (level >= 32 && level < 48) {
            moveSpeed = 6;
            maxHealth = 600;
        } else if (level >= 48 && level < 64) {
            moveSpeed = 6;
            maxHealth = 700;
        } else if (level >= 64 && level < 80) {
            moveSpeed = 7;
            maxHealth = 750;
        } else if (level >= 80 && level < 96) {
            moveSpeed = 7;
            maxHealth = 800;
        } else if (level >= 96 && level < 112) {
            moveSpeed = 8;
            maxHealth = 1000;
        } else if (level >= 112) {
            moveSpeed = 9;
            maxHealth = 1200;
        }
    }
    
    public static void scale(double delayScale, double windowScale) {
        // Each multiply is truncated: 250 scaled by 0.9 twice gives 225, then 202.
        baseDelay = (int) (baseDelay * delayScale);
        baseWindow = (int) (baseWindow * windowScale);
    }
    
    public static void reset() {
        baseDelay = 250;
        baseWindow = 400;
        maxHealth = 500;
        moveSpeed = 4;
    }
}
