package com.solbelor.dragon.enemy;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.dragon.bullet.SparkEmitter;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Enemy that swims to a random stop column and fires there. When dying, it tilts and sinks.
 */
public class Fish extends Enemy
{

	public Fish()
	{
		enemyFrames = FrameFactory.createFrames(ResourceIds.fish, 2);

		this.addFrames(enemyFrames);

		// (int)(100 * random) + 140 gives 140..239, so one pass lands in range. The loop is
		// skipped if stopX already lies in range.
		while (stopX < 140 || stopX > 240)
		{
			stopX = (int) (100 * Math.random()) + 140;
		}

		stopX = (int) (stopX * ScreenConfig.scaleX);

		emitter = new SparkEmitter();

	}

	@Override
	public void updateMotion()
	{
		super.updateMotion();

		if (!animating || dying)
		{

			frameCount++;

			if (dying)
			{
				// tilt and sink until below the removal line
				if (tilt >= -80)
				{
					tilt -= 1;
				}

				y += 8;
				if (x > sinkMinX)
				{
					x -= 4;
				}

				// Removal waits until y passes sinkMaxY, at 8 pixels per update.
				if (y > sinkMaxY)
				{
					SoundPlayer.play(SoundPlayer.enemyDeath);
					this.removable = true;
				}
			}
			else
			{

				if (x > stopX)
				{
					if (frameCount > 1)
					{
						x -= FishSpawner.speed;

						frameCount = 0;
					}

					firing = false;
				}
				else
				{
					firing = true;
				}
			}

		}
	}
}
