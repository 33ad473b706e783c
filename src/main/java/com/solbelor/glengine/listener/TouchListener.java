/*
 * Callback that receives the touch anchor a widget dispatched to it.
 */
package com.solbelor.glengine.listener;

import com.solbelor.glengine.sprite.Anchor;

public interface TouchListener {
	public void onTouch(Anchor eventPointer);
}
