/*
 * A still scenery sprite made from three frames of the rock resource, placed at the left edge and
 * 80 scaled pixels down. Its update does nothing.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class Rock extends BaseAnimation
{
	private AnimationFrame[] parts = null;

	public Rock()
	{

		// Built once per Rock and then handed to the base animation.
		parts = FrameFactory.createFrames(ResourceIds.rock, 3);

		x = (int) (0 * ScreenConfig.scaleX);
		y = (int) (80 * ScreenConfig.scaleY);

		this.addFrames(parts);

	}

	@Override
	protected void update()
	{
	}
}
