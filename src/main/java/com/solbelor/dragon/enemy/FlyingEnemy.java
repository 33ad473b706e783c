/*
 * Drives an airborne enemy that appears at topY in a random column, descends to bottomY at speed
 * and starts dropping heavy bombs. When its health falls to a third of maximum it stops firing and
 * climbs back at double speed. It then waits 401 steps at the top, descends again and fires for
 * the rest of its life. It cannot be pushed or frozen, and on death it is removed at once with the
 * dying sound.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.dragon.bullet.HeavyBombEmitter;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class FlyingEnemy extends Enemy {
	private static int minX;

	private static int maxX;

	private static int rangeX;

	private static int speed = 1;

	private static int topY;

	private static int bottomY;

	private int hoverTick;

	private boolean descending = true;

	private boolean hovering = false;

	public FlyingEnemy() {
		super();
		this.animationFrames = FrameFactory.createFrames(ResourceIds.flyingEnemyTextures, 2);
		addFrames(animationFrames);

		fireInterval = 2500;
		canBePushed = false;

		minX = (int) (320 * ScreenConfig.scaleX);
		maxX = (int) (460 * ScreenConfig.scaleX);
		rangeX = maxX - minX;

		topY = (int) (500 * ScreenConfig.scaleY);
		bottomY = (int) (380 * ScreenConfig.scaleY);

		// x starts at 0, so the loop always picks a column in minX..maxX.
		while (x < minX || x > maxX) {
			x = minX + (int) (rangeX * Math.random());
		}

		y = topY;
		emitter = new HeavyBombEmitter();
		canFreeze = false;
	}

	@Override
	public void step() {
		super.step();
		if (!animating || dying) {
			stepCounter++;

			if (dying) {
				removable = true;
				SoundPlayer.play(SoundPlayer.DYING_SOUND);
			} else if (descending) {
				if (y > bottomY) {
					y -= speed;
				} else {
					descending = false;
					firing = true;
				}
			} else if (hovering) {
				if (y > bottomY) {
					y -= speed;
				}
				firing = true;
			} else if (health <= maxHealth / 3) {
				firing = false;
				if (y < topY) {
					y += (speed * 2);
				} else {
					hoverTick++;
					if (hoverTick > 400) {
						hoverTick = 0;
						hovering = true;
					}
				}
			}
		}
	}
}
