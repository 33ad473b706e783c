package com.solbelor.dragon.enemy;

public class HeavySpawner extends EnemySpawner {

    private static int baseDelay = 350;
    private static int baseWindow = 450;
    private static int maxHealth = 800;

    /**
     * FlyingEnemy, the carrier of the heavy bombs, picks its own column and starts at its top
     * line, so no position is set here.
     */
    protected void spawn() {
        Enemy flyer = new FlyingEnemy();

        // Type 8 is the SpawnManager code for this spawner.
        flyer.init(8, baseDelay, baseWindow, maxHealth);
        enemies.add(flyer);
    }

    /**
     * Sets health in 16-level bands, from 800 up to 2000 at level 112 and above.
     */
    public static void setLevel(int level) {
        if (level < 16) {
            maxHealth = 800;
        } else if (level < 32) {
            maxHealth = 850;
        } else if (level < 48) {
            maxHealth = 900;
        } else if (level < 64) {
            maxHealth = 1000;
        } else if (level < 80) {
            maxHealth = 1200;
        } else if (level < 96) {
            maxHealth = 1400;
        } else if (level < 112) {
            maxHealth = 1700;
        } else {
            maxHealth = 2000;
        }
    }

    /**
     * Scaling compounds across calls until reset; results are truncated to int.
     */
    public static void scale(double delayScale, double windowScale) {
        baseDelay = (int) (baseDelay * delayScale);
        baseWindow = (int) (baseWindow * windowScale);
    }

    public static void reset() {
        baseDelay = 350;
        baseWindow = 450;
        maxHealth = 800;
    }
}
