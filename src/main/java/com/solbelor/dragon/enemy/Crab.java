package com.solbelor.dragon.enemy;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.dragon.bullet.LaserEmitter;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Enemy with a fixed stop column of 130 scaled. It turns on firing once x reaches targetX and sinks
 * when dying.
 */
public class Crab extends Enemy
{

	public Crab()
	{
		animationFrames = FrameFactory.createFrames(ResourceIds.crab, 2);
		this.addFrames(animationFrames);

		emitter = new LaserEmitter();

		targetX = (int) (130 * ScreenConfig.scaleX);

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

				// Falls 8 pixels per update. It also drifts left by 4 until it reaches leftBoundX.
				y += 8;
				if (x > leftBoundX)
				{
					x -= 4;
				}

				if (y > bottomBoundY)
				{
					SoundPlayer.play(SoundPlayer.DYING_SOUND);
					this.removable = true;
				}
			}
			else
			{

				// The walk moves only every second update; firing stays off until the stop column.
				if (x > targetX)
				{
					if (stepCounter > 1)
					{
						x -= CrabSpawner.speed;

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
