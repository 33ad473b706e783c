/*
 * While GameConfig.showWobblingSprite is set, moves a sprite through the same one-pixel swing as
 * the swaying sprite once for each count in remaining. When showFrame is on, the sprite also
 * drifts up and down between minY and maxY. updateWobble advances both motions once per call. draw
 * either plays the frames or holds on the first one.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class WobblingSprite extends BaseAnimation {
	/**
	 * Static, so each construction overwrites the values shared by all instances.
	 */
	private static int startX, maxY, minY;
	private AnimationFrame animationFrames[] = null;
	public boolean showFrame = false;
	private boolean movingLeft = true;
	private boolean movingUp = true;
	public boolean active = false;
	private int pauseTicks = -1;
	public int remaining = -1;
	private int tickCounter = 0;

	public WobblingSprite() {
		super();
		startX = (int) (ScreenConfig.scaleX * 37);
		maxY = (int) (ScreenConfig.scaleY * 220);
		minY = (int) (ScreenConfig.scaleY * 154);

		animationFrames = FrameFactory.createFrames(ResourceIds.wobbleTextures,
				3);
		addFrames(animationFrames);
		this.x = startX;
		this.y = maxY;
	}

	@Override
	public void draw(final SpriteRenderer renderer) {
		if (GameConfig.showWobblingSprite) {
			if (showFrame)
				super.draw(renderer);
			else
				renderer.drawSprite(frames.get(0).texture, x, y);
		}
	}

	public void updateWobble() {
		if (GameConfig.showWobblingSprite) {
			if (remaining > 0) {
				active = true;
				if (pauseTicks < 0) {
					// Moving down
					if (movingLeft) {
						// x > startX - 1 means x is at or right of startX; tickCounter is reset
						// after each step, so the sprite moves on every tick.
						if (x > (startX - 1)) {
							tickCounter++;
							if (tickCounter > 0) {
								x--;
								y++;
								tickCounter = 0;
							}
						} else {
							movingLeft = false;
							pauseTicks--;
						}
						// Moving Up
					} else {
						if (x < startX) {
							tickCounter++;
							if (tickCounter > 0) {
								x++;
								y--;
								tickCounter = 0;
							}
						} else {
							movingLeft = true;
							pauseTicks += 2;
						}
					}
				}
				// A full swing out and back has finished
				if (pauseTicks == 0) {
					pauseTicks = -1;
					remaining--;
				}
			} else {
				active = false;
			}
			// Float between minY and maxY while the animation is shown
			if (showFrame)
			{
				// The drift runs even after remaining reaches zero; ignoring the swing's own y
				// steps, y goes one pixel past each bound before turning, so it ranges from minY-1
				// to maxY+1.
				if (movingUp) {
					y--;
					if (y < minY) {
						movingUp = !movingUp;
					}
				} else {
					y++;
					if (y > maxY) {
						movingUp = !movingUp;
					}
				}
			}
		}
	}

	@Override
	protected void update() {
	}

}
