/*
 * Creates crabs just past the right edge at a random height between 40 and 240 scaled. Their
 * timing and health come from static values. setDifficulty picks speed and maxHealth by level
 * band, scale multiplies the base delay and window, and reset restores the starting values. All of
 * these are static, so crabs already moving pick up a new speed at once.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Spawns crabs just past the right edge at a random height. speed and the spawn values are static
 * and shared.
 */
public class CrabSpawner extends EnemySpawner
{

	private static int spawnX;
	private static int minY;
	private static int maxY;

	private static int baseDelay = 100;
	private static int baseWindow = 150;
	private static int maxHealth = 150;

	public static int speed = 4;

	public CrabSpawner()
	{
		// Beyond the right edge by 25 scaled pixels, so new crabs begin offscreen.
		spawnX = (int) (ScreenConfig.screenWidth + 25 * ScreenConfig.scaleX);
		minY = (int) (40 * ScreenConfig.scaleY);
		maxY = (int) (240 * ScreenConfig.scaleY);
	}

	@Override
	protected void spawn()
	{
		Enemy t_enemy = new Crab();

		t_enemy.init(2, baseDelay, baseWindow, maxHealth);

		int t_y = (int) (ScreenConfig.screenHeight * Math.random());

		// Redraws across the full screen height until the value falls in minY..maxY. It can only
		// end if screenHeight is above minY.
		while (t_y < minY || t_y > maxY)
		{
			t_y = (int) (ScreenConfig.screenHeight * Math.random());
		}

		t_enemy.setPosition(spawnX, t_y);

		this.enemies.add(t_enemy);
	}
	
	/**
	 * Level bands of 16 raise speed from 4 to 8 and maxHealth from 150 to 450. The bands 32..47
	 * and 48..63 are identical.
	 */
	public static void setDifficulty(int level)
	{
		// Any level below 16, negatives included, takes the first tier.
		if (level < 16)
		{
			speed = 4;
			maxHealth = 150;
		}
		else if (level >=16 && level < 32)
		{
			speed = 4;

			maxHealth = 175;

		}
		else if (level >= 32 && level < 48)
		{
			speed = 5;
			maxHealth = 200;	
		}
		else if (level >= 48 && level < 64)
		{
			speed = 5;
			maxHealth = 200;
		}
		else if (level >= 64 && level < 80)
		{
			speed = 5;
			maxHealth = 250;
		}
		else if (level >= 80 && level < 96)
		{
			speed = 6;
			maxHealth = 300;	
		}
		else if (level >= 96 && level < 112)
		{
			speed = 7;
			maxHealth = 350;
		}
		else if (level >= 112)
		{
			speed = 8;
			maxHealth = 450;
		}
	}
	
	/**
	 * Multiplies in place and truncates to int, so calls compound: baseDelay 100 scaled by 0.9
	 * twice gives 90, then 81.
	 */
	public static void scale(double delayScale, double windowScale)
	{
		baseDelay *= delayScale;
		baseWindow *= windowScale;
	}

	/**
	 * Restores all four tunables to their field initial values.
	 */
	public static void reset()
	{
		baseDelay = 100;
		baseWindow = 150;
		maxHealth = 150;
		
		speed = 4;
	}
}
