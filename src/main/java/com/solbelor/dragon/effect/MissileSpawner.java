/*
 * Releases a wave of five missiles, at most one per update, whenever the counter passes the
 * current stage's delay. Each missile goes into a distinct column out of five scaled x positions.
 * The owner sets active and calls update each tick to advance the wave, while move and draw
 * animate the missiles and drop those that have fallen off the screen. After the fifth spawn the
 * column marks are cleared and GameConfig.missileWaveActive is lowered.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class MissileSpawner
{

	/**
	 * Columns already used in the current wave; reset clears them.
	 */
	private boolean[] fired = new boolean[5];

	/**
	 * Ticks per stage: the first missile appears on the first active update, the next after 16
	 * more, because counter must exceed 15.
	 */
	private int[] delays =
	{ 0, 15, 20, 15, 15 };

	private int counter = 0;
	private int stage = 0;

	public int level = 1;

	public boolean active = false;

	protected ArrayList<Missile> missiles = new ArrayList<Missile>();
	private ArrayList<AnimationFrame[]> patterns;
	private int[] positions;

	public MissileSpawner(ArrayList<AnimationFrame[]> p_patterns)
	{
		patterns = p_patterns;

		positions = new int[5];

		positions[0] = (int) (60 * ScreenConfig.scaleX);
		positions[1] = (int) (140 * ScreenConfig.scaleX);
		positions[2] = (int) (200 * ScreenConfig.scaleX);
		positions[3] = (int) (300 * ScreenConfig.scaleX);
		positions[4] = (int) (400 * ScreenConfig.scaleX);

	}

	private void spawnMissile(int level)
	{
		// level is 1-based: level 1 picks patterns.get(0).
		Missile t_missile = new Missile(patterns.get(level - 1));

		// each missile of a wave takes a column not used yet
		int t_number = (int) (Math.random() * 5);

		// A wave has at most five spawns between clears of the marks, so a free column is left for
		// this loop.
		while (fired[t_number])
		{
			t_number = (int) (Math.random() * 5);
		}

		fired[t_number] = true;

		t_missile.setX(positions[t_number]);
		t_missile.setY(-10);

		missiles.add(t_missile);
	}

	public void update(int level)
	{
		if (active)
		{
			counter++;

			if (counter > delays[stage])
			{
				spawnMissile(level);
				counter = 0;
				stage++;
			}

			// Reached in the same update as the fifth spawn, which moves stage to 5.
			if (stage > 4)
			{
				active = false;
				stage = 0;
				reset();
			}

		}
	}

	public void draw(SpriteRenderer spriteRenderer)
	{
		for (Missile t_missile : missiles)
		{
			t_missile.draw(spriteRenderer);
		}
	}

	/**
	 * Missiles leave the list through the iterator, so removal during the loop is allowed.
	 */
	public void move()
	{
		Iterator<Missile> t_iterator = this.missiles.iterator();

		while (t_iterator.hasNext())
		{
			Missile t_missile = t_iterator.next();
			t_missile.move();

			if (t_missile.isOffscreen())
			{
				t_iterator.remove();
			}
		}
	}

	public void reset()
	{
		for (int i = 0; i < fired.length; i++)
		{
			fired[i] = false;
		}
		
		// Also called from SpawnManager.reset, which leaves stage and counter as they are.
		GameConfig.missileWaveActive = false;
	}
}
