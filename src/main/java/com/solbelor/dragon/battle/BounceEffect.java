package com.solbelor.dragon.battle;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

/**
 * Sprite that rocks back and forth from its resting position a set number of
 * times while its effect is enabled.
 */
public class BounceEffect {
	// Direction of the current swing, plus the state used to time and count swings
	private boolean movingDown = true;
	public boolean active = false;
	/**
	 * -1 while swinging. Turning at the far end drops it to -2 and turning back adds 2, reaching
	 * 0, which counts one swing.
	 */
	private int pauseTicks = -1;
	public int remaining = -1;
	private int tickCounter = 0;
	// Resting position
	private static int baseX;
	/**
	 * Both static, so each new instance rewrites the resting position shared by all. With scaleX
	 * 1.5, baseX is 57.
	 */
	private static int baseY;
	//Sprite draws at this position
	private int curX , curY;
	//Constructor. Determines position base on configuration
	public BounceEffect() {
		baseX = (int) (ScreenConfig.scaleX * 38);
		baseY = (int) (ScreenConfig.scaleY * 164);
		 curX = baseX;
		 curY = baseY;
	}
	/**
	 * Updates the Timing and position of the sprites
	 */
	public void update() {
		if (GameConfig.showBounceEffect) {
			// Stays idle while remaining is -1 or 0.
			if (remaining > 0) {
				active = true;
				// One swing takes four ticks: one pixel out, turn, one pixel back, turn.
				if (pauseTicks < 0) {
					// Moving down
					if (movingDown) {
						if (curX > (baseX - 1)) {
							tickCounter++;
							if (tickCounter > 0) {
								curX--;
								curY++;
								tickCounter = 0;
							}
						} else {
							movingDown = false;
							pauseTicks--;
						}
						// Moving Up
					} else {
						if (curX < baseX) {
							tickCounter++;
							if (tickCounter > 0) {
								curX++;
								curY--;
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
	/**
	 * Used to draw the sprite
	 * @param renderer
	 */
	public void draw(final SpriteRenderer renderer) {
		if (GameConfig.showBounceEffect) {
			renderer.drawSprite(ResourceIds.bounceSprite, curX, curY);
		}
	}

}
