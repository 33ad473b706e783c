/*
 * Creates fish just past the right edge at a random height between 40 and 240 scaled. Static
 * delay, window and health values are passed to each new enemy. setDifficulty sets speed and
 * maxHealth by level band, scale multiplies the base timing, and reset restores the defaults.
 * Every value is static, so changes reach fish already on screen through FishSpawner.speed.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Spawns fish just past the right edge at a random height. speed and the spawn values are static
 * and shared.
 */
public class FishSpawner extends EnemySpawner
{

	private static int spawnX;
	private static int minY;
	private static int maxY;

	private static int baseDelay = 150;
	private static int baseWindow = 200;
	private static int maxHealth = 200;

	public static int speed = 4;

	public FishSpawner()
	{
		// 25 scaled pixels past the right edge, so fish enter from offscreen.
		spawnX = (int) (ScreenConfig.screenWidth + 25 * ScreenConfig.scaleX);
		minY = (int) (40 * ScreenConfig.scaleY);
		maxY = (int) (240 * ScreenConfig.scaleY);
	}

	protected void spawn()
	{
		Enemy t_enemy = new Fish();

		t_enemy.init(3, baseDelay, baseWindow, maxHealth);

		int t_y = (int) (ScreenConfig.screenHeight * Math.random());

		// Redraws over the whole screen height until the value lands between minY and maxY. It
		// needs screenHeight above minY to finish.
		while (t_y < minY || t_y > maxY)
		{
			t_y = (int) (ScreenConfig.screenHeight * Math.random());
		}

		t_enemy.setPosition(spawnX, t_y);

		this.enemies.add(t_enemy);
	}
	
	/**
	 * Level bands of 16 raise speed from 4 to 9 and maxHealth from 200 to 500.
	 */
	public static void setDifficulty(int level)
	{
		// Levels below 16, including negatives, fall in the first tier; 112 and above take the top
		// one.
		if (level < 16)
		{
			speed = 4;
			maxHealth = 200;
		}
		else if (level >=16 && level < 32)
		{
			speed = 4;

			maxHealth = 225;

		}
		else if (level >= 32 && level < 48)
		{
			speed = 5;
			maxHealth = 250;	
		}
		else if (level >= 48 && level < 64)
		{
			speed = 6;
			maxHealth = 300;
		}
		else if (level >= 64 && level < 80)
		{
			speed = 6;
			maxHealth = 350;
		}
		else if (level >= 80 && level < 96)
		{
			speed = 7;
			maxHealth = 400;	
		}
		else if (level >= 96 && level < 112)
		{
			speed = 8;
			maxHealth = 425;
		}
		else if (level >= 112)
		{
			speed = 9;
			maxHealth = 500;
		}
	}
	
	/**
	 * Scales in place with truncation to int, so repeated calls compound: baseDelay 150 at 0.8
	 * gives 120, then 96.
	 */
	public static void scale(double delayScale, double windowScale)
	{
		baseDelay *= delayScale;
		baseWindow *= windowScale;
	}

	/**
	 * Puts every tunable back to its field initial value.
	 */
	public static void reset()
	{
		baseDelay = 150;
		baseWindow = 200;
		maxHealth = 200;
		
		speed = 4;
	}
}
