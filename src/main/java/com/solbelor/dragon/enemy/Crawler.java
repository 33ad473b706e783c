/*
 * Drives a ground enemy that walks left from its spawn column to a random stop column and then
 * fires small waves. When killed it tilts, falls and is flagged for removal. Its step runs after
 * Enemy.step, and it only moves while no pushback, freeze or dizzy animation is running, or once
 * it is dying.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.dragon.bullet.SmallWaveEmitter;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class Crawler extends Enemy {

	public Crawler() {
		super();
		this.animationFrames = FrameFactory.createFrames(ResourceIds.crawlerTextures, 2);
		addFrames(animationFrames);

		// targetX starts at 0, so the loop always runs and picks an unscaled column in 140..219
		// before scaling it.
		while (targetX < 140 || targetX > 220) {
			targetX = 140 + (int) (80 * Math.random());
		}
		this.targetX = (int) (targetX * ScreenConfig.scaleX);
		emitter = new SmallWaveEmitter();
	}

	@Override
	public void step() {
		super.step();
		if (!animating || dying) {
			stepCounter++;

			if (dying) {
				// Each dying step tilts one more degree down to -80, drops 8 pixels and slides 4
				// left until leftBoundX.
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
					// The crawler moves every second step, by the spawner's current moveSpeed.
					if (stepCounter > 1) {
						x -= CrawlerSpawner.moveSpeed;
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
