/*
 * A projectile like Bullet: each move adds shared x and y steps, and it is offscreen once y passes
 * the screen height.
 */
package com.solbelor.dragon.effect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.screen.ScreenConfig;

public class Missile extends BaseAnimation
{
	public int startX = GameConfig.missileLevel;
	public int startY = GameConfig.missileStartY;
	/**
	 * The speeds and offscreenY are static and refreshed by every constructor. At scaleX 1, speedX
	 * is 18 and speedY is (int)(18 * 1.192f) = 21.
	 */
	protected static int speedX;
	protected static int speedY;
	private static int offscreenY;

	public Missile(AnimationFrame[] p_frames)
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
