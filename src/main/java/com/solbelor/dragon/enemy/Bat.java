/*
 * An enemy that steps left by BatSpawner.speed every other update until it reaches a random stop
 * column between 300 and 460 scaled, then starts firing missiles. It cannot be pushed. When dying
 * it is flagged removable in the first qualifying step, with a death sound and no death animation.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.dragon.bullet.MissileEmitter;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class Bat extends Enemy
{
	private static int minX;
	private static int maxX;
	private static int spanX;

	public Bat()
	{
		// These bounds are static and refreshed by each constructor call.
		minX = (int) (300 * ScreenConfig.scaleX);
		maxX = (int) (460 * ScreenConfig.scaleX);
		spanX = maxX - minX;

		animationFrames = FrameFactory.createFrames(ResourceIds.bat, 2);

		this.addFrames(animationFrames);

		fireInterval = 2500;
		canBePushed = false;

		// pick a random stop position between minX and maxX
		while (targetX < minX || targetX > maxX)
		{
			// spanX * random is below spanX, so one pass gives a value from minX to maxX - 1. The
			// loop is skipped if targetX already lies in range.
			targetX = minX + (int) (spanX * Math.random());
		}

		emitter = new MissileEmitter();
		
		hasDeathAnimation = false;
	}

	@Override
	public void step()
	{
		super.step();

		// Movement runs only while the base animation is not playing, or once the bat is dying.
		if (!animating || dying)
		{

			stepCounter++;

			if (dying)
			{
				removable = true;
				SoundPlayer.play(SoundPlayer.DYING_SOUND);
			}
			else
			{

				if (x > targetX)
				{
					// stepCounter goes 0, 1, 2, so x drops by BatSpawner.speed at most once every
					// second update.
					if (stepCounter > 1)
					{
						x -= BatSpawner.speed;

						stepCounter = 0;
					}

				}
				else
				{
					firing = true;
				}
			}
		}
	}
}
