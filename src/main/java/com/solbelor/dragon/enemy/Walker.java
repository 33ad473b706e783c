/*
 * Drives a ground enemy that walks left from the spawn edge to a random column and then fires
 * waves. When killed it tilts, drops and slides left, and once below bottomBoundY it plays the
 * dying sound and is marked removable. It moves by WalkerSpawner's live moveSpeed every second
 * step.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.dragon.bullet.WaveEmitter;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class Walker extends Enemy {
	public Walker() {
		super();

		this.animationFrames = FrameFactory.createFrames(ResourceIds.walkerTextures, 2);
		addFrames(animationFrames);

		// targetX starts at 0, so the loop picks an unscaled column in 150..249 and then scales
		// it.
		while (targetX < 150 || targetX > 250) {
			targetX = 150 + (int) (100 * Math.random());
		}

		this.targetX = (int) (targetX * ScreenConfig.scaleX);
		this.emitter = new WaveEmitter();
	}

	@Override
	public void step() {
		super.step();
		if (!animating || dying) {
			stepCounter++;

			if (dying) {
				if (this.tilt >= -80)
					this.tilt -= 1;
				this.y += 8;
				if (x > leftBoundX)
					x -= 4;
				if (y > bottomBoundY) {
					SoundPlayer.play(SoundPlayer.DYING_SOUND);
					this.removable = true;
				}
			} else {
				if (x > targetX) {
					if (stepCounter > 1) {
						x -= WalkerSpawner.moveSpeed;
						stepCounter = 0;
					}
					firing = false;
				} else {
					firing = true;
				}
			}
		}
	}
}
