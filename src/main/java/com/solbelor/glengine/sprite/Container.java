/*
 * Widget with no drawing, press or resize behaviour of its own; appendChild adds a child without
 * setting its offset or layer.
 */
package com.solbelor.glengine.sprite;

import com.solbelor.glengine.render.SpriteRenderer;

public class Container extends Widget {
	public void appendChild(Widget child) {
		child.setParent(this);
		this.children.add(child);
	}

	@Override
	public void onPress() {
	}

	@Override
	public void onDraw(SpriteRenderer renderer) {
	}

	@Override
	public void onResize() {
	}
}
