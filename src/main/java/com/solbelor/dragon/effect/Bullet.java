/*
 * A falling projectile that moves down and to the right by fixed steps on each move call. It
 * counts as offscreen once its y passes the screen height.
 */
package com.solbelor.dragon.effect;

import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.screen.ScreenConfig;

public class Bullet extends BaseAnimation
{

	/**
	 * Both steps are static and recomputed by every constructor call, so all bullets share them.
	 * At scaleX 1, speedX is 18 and speedY is (int)(18 * 1.192f) = 21.
	 */
	protected static int speedX;
	protected static int speedY;

	public int startHeight = 100;

	private int offscreenY;

	public Bullet(AnimationFrame[] p_frames)
	{
		speedX = (int) (18 * ScreenConfig.scaleX);
		speedY = (int) (speedX * 1.192f);
		offscreenY = (int) ScreenConfig.screenHeight;

		addFrames(p_frames);
	}

	public boolean isOffscreen()
	{
		return y > offscreenY;
	}

	public void move()
	{
		x += speedX;
		y += speedY;
	}

	@Override
	protected void update()
	{
	}
}
