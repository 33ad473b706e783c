package com.solbelor.dragon.battle;

import com.solbelor.glengine.texture.TextureRegion;

/**
 * an abstract class for sprite animations, designed to be written over
 */
public abstract class Animation {

	protected int x = 0;

	protected int y = 0;
	protected TextureRegion[] frames = null;

	protected int frameCount = 0;
	// Which image render
	public int frameIndex = 0;
	protected float elapsed = 0;

	// Rotation angle.
	public float angle = 0;

	protected TextureRegion sprite = null;
	/**
	 * resets the animation to the first frame
	 */
	public void resetFrame() {
		// Only the frame index is reset. elapsed and frameCount keep their values.
		this.frameIndex = 0;
	}

}
