/*
 * A still scenery sprite made from three frames of the wave resource, placed 35 scaled pixels from
 * the left and 80 down. Its update does nothing.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class Wave extends BaseAnimation
{
	private AnimationFrame[] parts = null;

	public Wave()
	{
		// Built for each Wave and passed to the base animation.
		parts = FrameFactory.createFrames(ResourceIds.wave, 3);

		this.addFrames(parts);

		x = (int) (35 * ScreenConfig.scaleX);
		y = (int) (80 * ScreenConfig.scaleY);
	}

	@Override
	protected void update()
	{

	}
}
