package com.solbelor.dragon.enemy;

public class BouncerSpawner extends EnemySpawner {

    private static int baseDelay = 300;
    private static int baseWindow = 400;
    private static int spawnInterval = 600;

    /**
     * SwoopingEnemy picks its own column and starts at its top line, so no position is set here.
     */
    protected void spawn() {
        Enemy swooper = new SwoopingEnemy();

        // Type 7 is the SpawnManager code for this spawner; spawnInterval is passed as maxHealth.
        swooper.init(7, baseDelay, baseWindow, spawnInterval);
        enemies.add(swooper);
    }

    /**
     * Sets health in 16-level bands, from 600 up to 1500 at level 112 and above.
     */
    public static void setLevel(int level) {
        if (level < 16) {
            spawnInterval = 600;
        } else if (level < 32) {
            spawnInterval = 650;
        } else if (level < 48) {
            spawnInterval = 700;
        } else if (level < 64) {
            spawnInterval = 800;
        } else if (level < 80) {
            spawnInterval = 900;
        } else if (level < 96) {
            spawnInterval = 1000;
        } else if (level < 112) {
            spawnInterval = 1200;
        } else {
            spawnInterval = 1500;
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
        baseDelay = 300;
        baseWindow = 400;
        spawnInterval = 600;
    }
}
