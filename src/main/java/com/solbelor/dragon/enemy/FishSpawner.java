package com.solbelor.dragon.enemy;

import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Spawns fish just past the right edge at a random height. speed and the distances are static and
 * shared.
 */
public class FishSpawner extends EnemySpawner
{

	private static int spawnX;
	private static int minY;
	private static int maxY;

	private static int minDistance = 150;
	private static int midDistance = 200;
	private static int maxDistance = 200;

	public static int speed = 4;

	public FishSpawner()
	{
		spawnX = (int) (ScreenConfig.screenWidth + 25 * ScreenConfig.scaleX);
		minY = (int) (40 * ScreenConfig.scaleY);
		maxY = (int) (240 * ScreenConfig.scaleY);
	}

	protected void spawn()
	{
		Enemy t_enemy = new Fish();

		t_enemy.init(3, minDistance, midDistance, maxDistance);

		// Draws over the full screen height until the value lands in minY..maxY. For example, at
		// height 480 and scaleY 1, about 42% of draws are accepted. The loop never ends unless
		// screenHeight exceeds minY.
		int t_y = (int) (ScreenConfig.screenHeight * Math.random());

		while (t_y < minY || t_y > maxY)
		{
			t_y = (int) (ScreenConfig.screenHeight * Math.random());
		}

		t_enemy.setPosition(spawnX, t_y);

		this.enemies.add(t_enemy);
	}
	
	/**
	 * Score bands of 16 raise speed from 4 to 9 and maxDistance from 200 to 500.
	 */
	public static void setDifficulty(int score)
	{
		if (score < 16)
		{
			speed = 4;
			maxDistance = 200;
		}
		else if (score >=16 && score < 32)
		{
			speed = 4;

			maxDistance = 225;

		}
		else if (score >= 32 && score < 48)
		{
			speed = 5;
			maxDistance = 250;	
		}
		else if (score >= 48 && score < 64)
		{
			speed = 6;
			maxDistance = 300;
		}
		else if (score >= 64 && score < 80)
		{
			speed = 6;
			maxDistance = 350;
		}
		else if (score >= 80 && score < 96)
		{
			speed = 7;
			maxDistance = 400;	
		}
		else if (score >= 96 && score < 112)
		{
			speed = 8;
			maxDistance = 425;
		}
		else if (score >= 112)
		{
			speed = 9;
			maxDistance = 500;
		}
	}
	
	/**
	 * Multiplies in place and truncates to int, e.g. 150 * 1.25 gives 187. Calls compound until
	 * reset().
	 */
	public static void scale(double p_f, double p_g)
	{
		minDistance *= p_f;
		midDistance *= p_g;
	}

	public static void reset()
	{
		minDistance = 150;
		midDistance = 200;
		maxDistance = 200;
		
		speed = 4;
	}
}
