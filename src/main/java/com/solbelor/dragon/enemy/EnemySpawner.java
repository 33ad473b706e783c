package com.solbelor.dragon.enemy;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the spawners. enemies is static, so every spawner adds to the one list that
 * SpawnManager steps and draws.
 */
public abstract class EnemySpawner {

    public static List<Enemy> enemies = new ArrayList<Enemy>();

    protected abstract void spawn();
}
