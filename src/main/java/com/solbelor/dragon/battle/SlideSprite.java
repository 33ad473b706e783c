/*
 * Sets up a frame animation from the slide textures, built with a count of 6, at a scaled y of
 * 398; its per-tick update does nothing.
 */
package com.solbelor.dragon.battle;

import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.BaseAnimation;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.screen.ScreenConfig;

public class SlideSprite extends BaseAnimation {
	private AnimationFrame animationFrames[] = null;

	public SlideSprite() {
		super();

		animationFrames = FrameFactory.createFrames(ResourceIds.slideTextures,
				6);
		addFrames(animationFrames);
		this.y = (int)(ScreenConfig.scaleY * 398);
	}

	@Override
	protected void update() {
	}

}
