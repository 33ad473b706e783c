package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Spawns bats at one point just past the right edge. speed and the spawn values are static, so
 * every spawner and every Bat shares them.
 */
public class BatSpawner extends EnemySpawner
{

	private static int spawnX;
	private static int spawnY;

	private static int baseDelay = 300;
	private static int baseWindow = 400;
	private static int maxHealth = 600;

	public static int speed = 5;

	public BatSpawner()
	{
		spawnX = (int) (ScreenConfig.screenWidth + 25);
		spawnY = (int) (355 * ScreenConfig.scaleY);
	}

	protected void spawn()
	{
		Enemy t_enemy = new Bat();

		t_enemy.init(6, baseDelay, baseWindow, maxHealth);

		t_enemy.setPosition(spawnX, spawnY);

		this.enemies.add(t_enemy);
	}
	
	/**
	 * Each 16-level band raises speed (5 up to 8) and maxHealth (600 up to 1100).
	 * baseDelay and baseWindow are left unchanged.
	 */
	public static void setDifficulty(int level)
	{
		if (level < 16)
		{
			speed = 5;
			
			maxHealth = 600;
		}
		else if (level >=16 && level < 32)
		{
			speed = 6;

			maxHealth = 650;

		}
		else if (level >= 32 && level < 48)
		{
			speed = 6;
			maxHealth = 700;			
		}
		else if (level >= 48 && level < 64)
		{
			speed = 7;
			maxHealth = 750;
		}
		else if (level >= 64 && level < 80)
		{
			speed = 7;
			maxHealth = 800;
		}
		else if (level >= 80 && level < 96)
		{
			speed = 7;
			maxHealth = 900;		
		}
		else if (level >= 96)
		{
			speed = 8;
			maxHealth = 1100;
		}
	}
	
	/**
	 * Scales the values in place, so calls compound until reset(). For example, 300 * 1.5 gives
	 * 450, and a second call gives 675.
	 */
	public static void scale(double delayScale, double windowScale)
	{
		baseDelay *= delayScale;
		baseWindow *= windowScale;
	}

	/**
	 * Restores the initial field values.
	 */
	public static void reset()
	{
		baseDelay = 300;
		baseWindow = 400;
		maxHealth = 600;
		
		speed = 5;
	}
}
