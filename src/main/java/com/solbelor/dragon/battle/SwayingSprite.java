/*
 * While GameConfig.showSwayingSprite is set, draws a sprite that either plays its frames or holds
 * on the first frame, and rocks it one pixel left-down and back once for each count in remaining.
 * Callers set remaining and call updateSway each tick; active stays true while swings run.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class SwayingSprite extends BaseAnimation {
	private AnimationFrame animationFrames[] = null;
	public boolean showFrame = false;
	private boolean movingDown = true;
	public boolean active = false;
	private int pauseTicks = -1;
	/**
	 * Swings still to run; each finished swing decrements it, and no movement happens while it is
	 * zero or less.
	 */
	public int remaining = -1;
	private int tickCounter = 0;

	private final int offsetX = (int) (ScreenConfig.scaleX * 5);
	private final int offsetY = (int) (ScreenConfig.scaleY * 328);

	public SwayingSprite() {
		super();
		animationFrames = FrameFactory.createFrames(ResourceIds.swayTextures,
				3);
		addFrames(animationFrames);
		this.x = offsetX;
		this.y = offsetY;
	}

	@Override
	public void draw(final SpriteRenderer renderer) {
		if (GameConfig.showSwayingSprite) {
			if (showFrame)
				super.draw(renderer);
			else
				renderer.drawSprite(frames.get(0).texture, x, y);
		}
	}

	public void updateSway() {
		if (GameConfig.showSwayingSprite) {
			if (remaining > 0) {
				active = true;
				// Trace from x = offsetX: tick 1 steps to offsetX-1 with y+1, tick 2 turns and
				// sets pauseTicks to -2, tick 3 steps back, and tick 4 adds 2 so pauseTicks
				// reaches 0 and remaining drops.
				if (pauseTicks < 0) {
					// Moving down
					if (movingDown) {
						if (x > (offsetX - 1)) {
							tickCounter++;
							if (tickCounter > 0) {
								x--;
								y++;
								tickCounter = 0;
							}
						} else {
							movingDown = false;
							pauseTicks--;
						}
						// Moving Up
					} else {
						if (x < offsetX) {
							tickCounter++;
							if (tickCounter > 0) {
								x++;
								y--;
								tickCounter = 0;
							}
						} else {
							movingDown = true;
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
		}

	}

	@Override
	protected void update() {
	}

}
