/*
 * A star sprite placed at the star origin's height and tagged with a type. It counts as dead once
 * the base animation reports no frames left.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;

public class Star extends BaseAnimation
{
	public int type = 1;

	public Star(AnimationFrame[] p_frames)
	{
		this.addFrames(p_frames);
		this.setFrames(p_frames);

		this.y = ResourceIds.starOrigin.getY();
	}

	public boolean isDead()
	{
		return this.frameCount() <= 0;
	}

	@Override
	protected void update()
	{

	}

}
