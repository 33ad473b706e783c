package com.solbelor.dragon.effect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.screen.ScreenConfig;

public class Fireball extends BaseAnimation
{
	private static int stepX;
	public int type;
	public static int width;

	/**
	 * stepX and width are static and recomputed per construction. type keeps effectLevel as it
	 * was at creation.
	 */
	public Fireball(AnimationFrame[] p_frames)
	{
		stepX = (int) (30 * ScreenConfig.scaleX);
		type = GameConfig.effectLevel;
		width = (int) (GameConfig.fireballWidth * ScreenConfig.scaleX);

		this.addFrames(p_frames);

		this.y = (int) (300 * ScreenConfig.scaleY);
	}

	public boolean isOffscreen()
	{
		return x > ScreenConfig.screenWidth;
	}

	/**
	 * Moves right by stepX, which is 30 pixels at scaleX 1.
	 */
	public void move()
	{
		x += stepX;
	}

	@Override
	protected void update()
	{

	}
}
