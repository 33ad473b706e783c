package com.solbelor.dragon.enemy;

public class BouncerSpawner extends EnemySpawner {

    private static int baseDelay = 300;
    private static int baseWindow = 400;
    private static int maxHealth = 600;

    /**
     * SwoopingEnemy picks its own column and starts at its top line, so no position is set here.
     */
    protected void spawn() {
        Enemy swooper = new SwoopingEnemy();

        // Type 7 is the SpawnManager code for this spawner.
        swooper.init(7, baseDelay, baseWindow, maxHealth);
        enemies.add(swooper);
    }

    /**
     * Sets health in 16-level bands, from 600 up to 1500 at level 112 and above.
     */
    public static void setLevel(int level) {
        if (level < 16) {
            maxHealth = 600;
        } else if (level < 32) {
            maxHealth = 650;
        } else if (level < 48) {
            maxHealth = 700;
        } else if (level < 64) {
            maxHealth = 800;
        } else if (level < 80) {
            maxHealth = 900;
        } else if (level < 96) {
            maxHealth = 1000;
        } else if (level < 112) {
            maxHealth = 1200;
        } else {
            maxHealth = 1500;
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
        maxHealth = 600;
    }
}
