package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Spawns crabs just past the right edge at a random height. speed and the distances are static and
 * shared.
 */
public class CrabSpawner extends EnemySpawner
{

	private static int spawnX;
	private static int minY;
	private static int maxY;

	private static int minDistance = 100;
	private static int midDistance = 150;
	private static int maxDistance = 150;

	public static int speed = 4;

	public CrabSpawner()
	{
		spawnX = (int) (ScreenConfig.screenWidth + 25 * ScreenConfig.scaleX);
		minY = (int) (40 * ScreenConfig.scaleY);
		maxY = (int) (240 * ScreenConfig.scaleY);
	}

	@Override
	protected void spawn()
	{
		Enemy t_enemy = new Crab();

		t_enemy.init(2, minDistance, midDistance, maxDistance);

		// Rejection sampling over the full height until the value falls in minY..maxY. It needs
		// screenHeight above minY, or the loop never ends.
		int t_y = (int) (ScreenConfig.screenHeight * Math.random());

		while (t_y < minY || t_y > maxY)
		{
			t_y = (int) (ScreenConfig.screenHeight * Math.random());
		}

		t_enemy.setPosition(spawnX, t_y);

		this.enemies.add(t_enemy);
	}
	
	/**
	 * Score bands of 16 raise speed from 4 to 8 and maxDistance from 150 to 450. The bands 32..47
	 * and 48..63 are identical.
	 */
	public static void setDifficulty(int score)
	{
		if (score < 16)
		{
			speed = 4;
			maxDistance = 150;
		}
		else if (score >=16 && score < 32)
		{
			speed = 4;

			maxDistance = 175;

		}
		else if (score >= 32 && score < 48)
		{
			speed = 5;
			maxDistance = 200;	
		}
		else if (score >= 48 && score < 64)
		{
			speed = 5;
			maxDistance = 200;
		}
		else if (score >= 64 && score < 80)
		{
			speed = 5;
			maxDistance = 250;
		}
		else if (score >= 80 && score < 96)
		{
			speed = 6;
			maxDistance = 300;	
		}
		else if (score >= 96 && score < 112)
		{
			speed = 7;
			maxDistance = 350;
		}
		else if (score >= 112)
		{
			speed = 8;
			maxDistance = 450;
		}
	}
	
	/**
	 * Multiplies in place and truncates to int, e.g. 100 * 1.5 gives 150. Calls compound until
	 * reset().
	 */
	public static void scale(double p_f, double p_g)
	{
		minDistance *= p_f;
		midDistance *= p_g;
	}

	public static void reset()
	{
		minDistance = 100;
		midDistance = 150;
		maxDistance = 150;
		
		speed = 4;
	}
}
