/*
 * Creates crawler enemies just past the right screen edge at a random height and holds the static
 * difficulty values they use. setLevel picks speed and health by level tier, scale compounds the
 * timing values, and reset restores the starting values. Crawler reads moveSpeed live on every
 * step, so a level change also speeds up crawlers already on screen.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

public class CrawlerSpawner extends EnemySpawner {
    
    /**
     * Pixels a crawler moves on each of its moving steps; all crawlers share this value.
     */
    public static int moveSpeed = 3;
    
    private static int baseDelay = 100;
    private static int baseWindow = 100;
    private static int maxHealth = 100;
    
    private static int spawnX;
    private static int minY;
    private static int maxY;

    public CrawlerSpawner() {
        // The static spawn bounds are set on each construction from the screen scale at that
        // moment, 36 scaled pixels right of the visible width.
        spawnX = (int) (ScreenConfig.screenWidth + 36 * ScreenConfig.scaleX);
        minY = (int) (40 * ScreenConfig.scaleY);
        maxY = (int) (240 * ScreenConfig.scaleY);
    }

    protected void spawn() {

        Enemy crawler = new Crawler();
        // Type 1 matches SpawnManager; setLevel raises maxHealth from
        // 100 to 280 with level.
        crawler.init(1, baseDelay, baseWindow, maxHealth);
        // Rejection sampling: heights are drawn over the whole screen until one lands in
        // minY..maxY.
        int spawnY = (int) (ScreenConfig.screenHeight * Math.random());
        while (spawnY < minY || spawnY > maxY) {
            spawnY = (int) (ScreenConfig.screenHeight * Math.random());
        }
        crawler.setPosition(spawnX, spawnY);
        enemies.add(crawler);
    }

    public static void setLevel(int level) {
        // Tiers span 16 levels; for example, level 50 gives speed 5 and health 200.
        if (level < 16) {
            moveSpeed = 3;
            maxHealth = 100;
        } else if (level >= 16 && level < 32) {
            moveSpeed = 4;
            maxHealth = 100;
        } else if (level >= 32 && level < 48) {
            moveSpeed = 4;
            maxHealth = 150;
        } else if (level >= 48 && level < 64) {
            moveSpeed = 5;
            maxHealth = 200;
        } else if (level >= 64 && level < 80) {
            moveSpeed = 5;
            maxHealth = 200;
        } else if (level >= 80 && level < 96) {
            moveSpeed = 5;
            maxHealth = 250;
        }
        else if (level >= 96) {
            moveSpeed = 6;
            maxHealth = 280;
        }
    }
    
    public static void scale(double delayScale, double windowScale) {
        // Each call multiplies and truncates, so factors compound until reset: 100 scaled by 0.9
        // twice becomes 90, then 81.
        baseDelay = (int) (baseDelay * delayScale);
        baseWindow = (int) (baseWindow * windowScale);
    }
    
    public static void reset() {
        baseDelay = 100;
        baseWindow = 100;
        maxHealth = 100;
        moveSpeed = 3;
    }
}
