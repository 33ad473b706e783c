package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Spawns bats at one point just past the right edge. speed and the distances are static, so every
 * spawner and every Bat shares them.
 */
public class BatSpawner extends EnemySpawner
{

	private static int spawnX;
	private static int spawnY;

	private static int minDistance = 300;
	private static int midDistance = 400;
	private static int maxDistance = 600;

	public static int speed = 5;

	public BatSpawner()
	{
		spawnX = (int) (ScreenConfig.screenWidth + 25);
		spawnY = (int) (355 * ScreenConfig.scaleY);
	}

	protected void spawn()
	{
		Enemy t_enemy = new Bat();

		t_enemy.init(6, minDistance, midDistance, maxDistance);

		t_enemy.setPosition(spawnX, spawnY);

		this.enemies.add(t_enemy);
	}
	
	/**
	 * Each 16-point score band raises speed (5 up to 8) and maxDistance (600 up to 1100).
	 * minDistance and midDistance are left unchanged.
	 */
	public static void setDifficulty(int score)
	{
		if (score < 16)
		{
			speed = 5;
			
			maxDistance = 600;
		}
		else if (score >=16 && score < 32)
		{
			speed = 6;

			maxDistance = 650;

		}
		else if (score >= 32 && score < 48)
		{
			speed = 6;
			maxDistance = 700;			
		}
		else if (score >= 48 && score < 64)
		{
			speed = 7;
			maxDistance = 750;
		}
		else if (score >= 64 && score < 80)
		{
			speed = 7;
			maxDistance = 800;
		}
		else if (score >= 80 && score < 96)
		{
			speed = 7;
			maxDistance = 900;		
		}
		else if (score >= 96)
		{
			speed = 8;
			maxDistance = 1100;
		}
	}
	
	/**
	 * Scales the values in place, so calls compound until reset(). For example, 300 * 1.5 gives
	 * 450, and a second call gives 675.
	 */
	public static void scale(double p_f, double p_g)
	{
		minDistance *= p_f;
		midDistance *= p_g;
	}

	/**
	 * Restores the initial field values.
	 */
	public static void reset()
	{
		minDistance = 300;
		midDistance = 400;
		maxDistance = 600;
		
		speed = 5;
	}
}
