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
		animationFrames = FrameFactory.createFrames(ResourceIds.fish, 2);

		this.addFrames(animationFrames);

		// (int)(100 * random) + 140 gives 140..239, so one pass lands in range. The loop is
		// skipped if targetX already lies in range.
		while (targetX < 140 || targetX > 240)
		{
			targetX = (int) (100 * Math.random()) + 140;
		}

		targetX = (int) (targetX * ScreenConfig.scaleX);

		emitter = new SparkEmitter();

	}

	@Override
	public void step()
	{
		super.step();

		if (!animating || dying)
		{

			stepCounter++;

			if (dying)
			{
				// tilt and sink until below the removal line
				if (tilt >= -80)
				{
					tilt -= 1;
				}

				y += 8;
				if (x > leftBoundX)
				{
					x -= 4;
				}

				// Removal waits until y passes bottomBoundY, at 8 pixels per update.
				if (y > bottomBoundY)
				{
					SoundPlayer.play(SoundPlayer.DYING_SOUND);
					this.removable = true;
				}
			}
			else
			{

				if (x > targetX)
				{
					if (stepCounter > 1)
					{
						x -= FishSpawner.speed;

						stepCounter = 0;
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
