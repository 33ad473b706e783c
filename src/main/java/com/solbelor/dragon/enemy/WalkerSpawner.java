/*
 * Creates walkers just past the right edge at a random height within the scaled band and keeps the
 * static speed and health they use. setLevel picks values per 16-level tier, scale compounds the
 * spawn timing, and reset restores the starting values.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

public class WalkerSpawner extends EnemySpawner {

	private static final int WALKER = 4;

	private static int baseDelay = 200;
	private static int baseWindow = 300;
	private static int maxHealth = 300;

	private static int spawnX;
	private static int minY;
	private static int maxY;

	public static int moveSpeed;

	public WalkerSpawner() {
		spawnX = (int) (ScreenConfig.screenWidth + 36 * ScreenConfig.scaleX);
		minY = (int) (40 * ScreenConfig.scaleY);
		maxY = (int) (240 * ScreenConfig.scaleY);
		
		// This resets the static speed to 5, so a setLevel call made before this constructor loses
		// its speed tier; setLevel should follow construction.
		moveSpeed = 5;
	}

	protected void spawn() {

		Enemy walker = new Walker();
		// WALKER matches the SpawnManager type code 4.
		walker.init(WALKER, baseDelay, baseWindow, maxHealth);
		// Rejection sampling over the full screen height until the value lands in minY..maxY.
		int spawnY = (int) (ScreenConfig.screenHeight * Math.random());
		while (spawnY < minY || spawnY > maxY) {
			spawnY = (int) (ScreenConfig.screenHeight * Math.random());
		}
		walker.setPosition(spawnX, spawnY);
		enemies.add(walker);

	}

	public static void setLevel(int level) {
		// For example, level 70 gives speed 7 and health 550.
		if (level < 16) {
			moveSpeed = 5;
			maxHealth = 300;
		} else if (level >= 16 && level < 32) {
			moveSpeed = 6;
			maxHealth = 350;
		} else if (level >= 32 && level < 48) {
			moveSpeed = 6;
			maxHealth = 400;
		} else if (level >= 48 && level < 64) {
			moveSpeed = 7;
			maxHealth = 500;
		} else if (level >= 64 && level < 80) {
			moveSpeed = 7;
			maxHealth = 550;
		} else if (level >= 80 && level < 96) {
			moveSpeed = 8;
			maxHealth = 600;
		}
		else if (level >= 96) {
			moveSpeed = 8;
			maxHealth = 700;
		}
	}
	
	public static void scale(double delayScale, double windowScale) {
		baseDelay = (int) (baseDelay * delayScale);
		baseWindow = (int) (baseWindow * windowScale);
	}
	
	public static void reset() {
		baseDelay = 200;
		baseWindow = 300;
		maxHealth = 300;
		moveSpeed = 5;
	}
}
