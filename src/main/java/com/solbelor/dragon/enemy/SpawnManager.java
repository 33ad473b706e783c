/*
 * Central entry point for enemy creation and the per-tick loop. spawnOfType maps type codes 1 to 8
 * to one spawner each, while update and draw walk the shared EnemySpawner.enemies list that every
 * spawner adds to. The static setLevel, scale and reset calls fan out to every spawner type. Those
 * difficulty values are static, so they apply to all instances and to later spawns.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.glengine.render.SpriteRenderer;

public class SpawnManager {

    /**
     * Each spawner is created once here; some constructors set static spawn positions from the
     * current screen scale.
     */
    private CrawlerSpawner crawlerSpawner;
    private CrabSpawner crabSpawner;
    private FishSpawner fishSpawner;
    private WalkerSpawner walkerSpawner;
    private SlidingSpawner slidingSpawner;
    private BatSpawner batSpawner;
    private BouncerSpawner bouncerSpawner;
    private HeavySpawner heavySpawner;

    public SpawnManager() {
        crawlerSpawner = new CrawlerSpawner();
        crabSpawner = new CrabSpawner();
        fishSpawner = new FishSpawner();
        walkerSpawner = new WalkerSpawner();
        slidingSpawner = new SlidingSpawner();
        batSpawner = new BatSpawner();
        bouncerSpawner = new BouncerSpawner();
        heavySpawner = new HeavySpawner();
    }

    public void spawnOfType(int type) {
        // The crawler, walker and sliding spawners pass the same codes 1, 4 and 5 to Enemy.init,
        // which uses the type for health bar placement. Codes outside 1 to 8 spawn nothing.
        switch (type) {
        case 1:
            crawlerSpawner.spawn();
            break;
        case 2:
            crabSpawner.spawn();
            break;
        case 3:
            fishSpawner.spawn();
            break;
        case 4:
            walkerSpawner.spawn();
            break;
        case 5:
            slidingSpawner.spawn();
            break;
        case 6:
            batSpawner.spawn();
            break;
        case 7:
            bouncerSpawner.spawn();
            break;
        case 8:
            heavySpawner.spawn();
            break;
        }
    }

    public void draw(SpriteRenderer spriteRenderer) {
        for (Enemy enemy : EnemySpawner.enemies) {
            enemy.draw(spriteRenderer);
        }
    }

    public void update() {
        for (Enemy enemy : EnemySpawner.enemies) {
            enemy.step();
        }
    }
    
    public static void setLevel(int level) {
        // Spawners name this method either setLevel or setDifficulty; each takes the same level
        // number.
        CrawlerSpawner.setLevel(level);
        CrabSpawner.setDifficulty(level);
        FishSpawner.setDifficulty(level);
        WalkerSpawner.setLevel(level);
        SlidingSpawner.setLevel(level);
        BatSpawner.setDifficulty(level);
        BouncerSpawner.setLevel(level);
        HeavySpawner.setLevel(level);
    }
    
    public static void scale(double delayScale, double windowScale) {
        // Factors compound across calls until reset.
        CrawlerSpawner.scale(delayScale, windowScale);
        CrabSpawner.scale(delayScale, windowScale);
        FishSpawner.scale(delayScale, windowScale);
        WalkerSpawner.scale(delayScale, windowScale);
        SlidingSpawner.scale(delayScale, windowScale);
        BatSpawner.scale(delayScale, windowScale);
        BouncerSpawner.scale(delayScale, windowScale);
        HeavySpawner.scale(delayScale, windowScale);
    }
    
    public static void reset() {
        CrawlerSpawner.reset();
        CrabSpawner.reset();
        FishSpawner.reset();
        WalkerSpawner.reset();
        SlidingSpawner.reset();
        BatSpawner.reset();
        BouncerSpawner.reset();
        HeavySpawner.reset();
    }
}
