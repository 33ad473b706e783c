/*
 * Keeps the live explosions. spawn creates one from a frame set built once in the constructor and
 * shared by every explosion, offset slightly from the given point; draw renders them all, and
 * update drops those whose animation has finished.
 */
package com.solbelor.dragon.enemy;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExplosionManager {
	/**
	 * Per-texture frame counts passed to FrameFactory alongside explosionTextures.
	 */
	private static final int[] frameCounts = { 2, 2, 1, 1, 2, 1 };

	private static int offsetX = (int) (8 * ScreenConfig.scaleX);

	private static int offsetY = (int) (10 * ScreenConfig.scaleY);

	private AnimationFrame[] frames = null;

	protected List<Explosion> explosions = new ArrayList<Explosion>();

	public ExplosionManager() {
		frames = FrameFactory.createFrames(ResourceIds.explosionTextures, frameCounts);
		// The offsets are static but recomputed here, so they follow the screen scale at
		// construction time.
		offsetX = (int) (8 * ScreenConfig.scaleX);
		offsetY = (int) (10 * ScreenConfig.scaleY);
	}

	public void spawn(int x, int y) {
		Explosion explode = new Explosion(frames);
		explode.setPosition(offsetX + x, offsetY + y);
		explosions.add(explode);
	}

	public void draw(SpriteRenderer spriteRenderer) {
		for (Explosion explode : explosions) {
			explode.draw(spriteRenderer);
		}
	}

	public void update() {
		Explosion explode = null;
		Iterator<Explosion> iter = explosions.iterator();
		while (iter.hasNext()) {
			explode = iter.next();
			explode.checkFinished();
			if (explode.finished) {
				iter.remove();
			}
		}
	}

	public void clear() {
		if (this.explosions != null) {
			this.explosions.clear();
		}
	}
}
