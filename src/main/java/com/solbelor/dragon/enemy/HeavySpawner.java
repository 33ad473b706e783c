package com.solbelor.dragon.enemy;

public class HeavySpawner extends EnemySpawner {

    private static int baseDelay = 350;
    private static int baseWindow = 450;
    private static int spawnInterval = 800;

    /**
     * FlyingEnemy, the carrier of the heavy bombs, picks its own column and starts at its top
     * line, so no position is set here.
     */
    protected void spawn() {
        Enemy flyer = new FlyingEnemy();

        // Type 8 is the SpawnManager code for this spawner; spawnInterval is passed as maxHealth.
        flyer.init(8, baseDelay, baseWindow, spawnInterval);
        enemies.add(flyer);
    }

    /**
     * Sets health in 16-level bands, from 800 up to 2000 at level 112 and above.
     */
    public static void setLevel(int level) {
        if (level < 16) {
            spawnInterval = 800;
        } else if (level < 32) {
            spawnInterval = 850;
        } else if (level < 48) {
            spawnInterval = 900;
        } else if (level < 64) {
            spawnInterval = 1000;
        } else if (level < 80) {
            spawnInterval = 1200;
        } else if (level < 96) {
            spawnInterval = 1400;
        } else if (level < 112) {
            spawnInterval = 1700;
        } else {
            spawnInterval = 2000;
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
        spawnInterval = 800;
    }
}
