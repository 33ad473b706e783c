/*
 * Releases a wave of six stars at six fixed scaled x columns, one per update whenever the counter
 * passes that stage's delay. After the sixth star it clears the global star-wave flag and
 * Stats.starWaveTimer. The caller sets active and calls update. Stars do not move, so move only
 * drops stars whose animation has run out.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.menu.Stats;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

import java.util.ArrayList;
import java.util.Iterator;

public class StarSpawner
{
	private AnimationFrame[] starFrames = null;

	/**
	 * The first star comes on the first active update, then the next ones follow after 3, 11, 3,
	 * 11 and 11 more updates.
	 */
	private int[] delays =
	{ 0, 2, 10, 2, 10, 10 };

	private int counter = 0;
	private int stage = 0;

	public boolean active = false;

	protected ArrayList<Star> stars = new ArrayList<Star>();
	private int[] positions;

	public StarSpawner()
	{
		starFrames = FrameFactory.createFrames(ResourceIds.star, 3);

		positions = new int[6];

		positions[0] = (int) (180 * ScreenConfig.scaleX);
		positions[1] = (int) (210 * ScreenConfig.scaleX);
		positions[2] = (int) (400 * ScreenConfig.scaleX);
		positions[3] = (int) (430 * ScreenConfig.scaleX);
		positions[4] = (int) (190 * ScreenConfig.scaleX);
		positions[5] = (int) (410 * ScreenConfig.scaleX);
	}

	private void spawnStar(int type)
	{
		Star star = new Star(starFrames);

		star.type = type;

		// stage picks the column, so the nth star of every wave lands at positions[n].
		star.setX(positions[stage]);

		stars.add(star);
	}

	public void update(int type)
	{
		if (active)
		{
			counter++;

			if (counter > delays[stage])
			{
				spawnStar(type);
				counter = 0;
				stage++;
			}

			// Reached in the same update as the sixth spawn, when stage becomes 6.
			if (stage > 5)
			{
				active = false;
				stage = 0;
				GameConfig.starWaveActive = false;
				
				Stats.starWaveTimer = 0;
			}

		}
	}

	public void draw(SpriteRenderer spriteRenderer)
	{
		for (Star t_star : stars)
		{
			t_star.draw(spriteRenderer);
		}
	}

	public void move()
	{
		Iterator<Star> t_iterator = this.stars.iterator();

		while (t_iterator.hasNext())
		{
			Star t_star = t_iterator.next();
	
			if (t_star.isDead())
			{
				t_iterator.remove();
			}
		}
	}
}
