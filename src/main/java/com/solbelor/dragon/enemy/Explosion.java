/*
 * Wraps an animation built from the explosion frames; its manager positions it, and it is marked
 * finished once its frame count reports zero.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;

public class Explosion extends BaseAnimation{
	public boolean finished = false;
	public Explosion(AnimationFrame[] frames)
	{
		setFrames(frames);
		addFrames(frames);
	}
	
	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	@Override
	protected void update()
	{
		
	}
	
	public void checkFinished()
	{
		if(frameCount() == 0)
		{
			finished = true;
		}
	}
}
