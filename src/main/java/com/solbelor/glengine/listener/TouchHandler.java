/*
 * Adapter that forwards onTouch to an abstract handleTouch for subclasses.
 */
package com.solbelor.glengine.listener;

import com.solbelor.glengine.sprite.Anchor;

public abstract class TouchHandler implements TouchListener {
	@Override
	public void onTouch(Anchor anchor) {
		handleTouch(anchor);
	}

	public abstract void handleTouch(Anchor anchor);
}
