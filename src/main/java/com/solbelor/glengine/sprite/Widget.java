/*
 * Base for a touchable rectangle in a tree of widgets. Each setter keeps position, size and bounds
 * in step, and children sit at an offset from their parent and follow it when it is dragged.
 * dispatchTouch turns a raw action into an event code through an idle, pressed and dragging state
 * machine and calls any listener registered for that code. It then passes the touch on to the
 * children, while a touch outside the bounds resets the widget and its direct children to idle.
 * render draws the widget and then its children in insertion order.
 */
package com.solbelor.glengine.sprite;

import android.graphics.RectF;

import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.listener.TouchHandler;
import com.solbelor.glengine.listener.TouchListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public abstract class Widget {
	/**
	 * -1 marks an unset position or offset; hasOffset relies on it to skip rescaling offsets that
	 * were never set.
	 */
	private static float defaultPos = -1;
	private static int defaultSize = -1;
	protected static int STATE_IDLE = 1;
	protected static int STATE_PRESSED = 2;
	protected static int STATE_DRAGGING = 3;

	protected int state;

	protected Vector<Widget> children;
	/**
	 * Maps an event code to at most one listener, so setTouchListener replaces any earlier one for
	 * 8193.
	 */
	protected Map<Integer, TouchListener> listeners;
	protected RectF bounds;

	protected float posX = defaultPos;
	protected float posY = defaultPos;
	protected float offsetX = defaultPos;
	protected float offsetY = defaultPos;
	protected int lastX = 0;
	protected int lastY = 0;

	protected int width = defaultSize;
	protected int height = defaultSize;

	protected boolean enabled = true;
	protected boolean releaseEnabled = true;
	protected boolean draggable = false;
	protected boolean childrenFollow = true;

	protected Widget parent;
	protected TextureRegion texture = null;
	protected int reserved1 = 0;
	protected int reserved2 = 0;
	protected int reserved3 = 0;
	protected int reserved4 = 0;
	protected int reserved5 = 0;
	protected int reserved6 = 0;
	protected int reserved7 = 0;
	protected int reserved8 = 0;

	/**
	 * Set by addChild to the child's index at insertion.
	 */
	private int layer = 0;

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public Widget() {
		initFields();
	}

	public Widget(float x, float y, int width, int height) {
		this();
		setBounds(x, y, width, height);
	}

	public Widget(int width, int height) {
		this(0, 0, width, height);
	}

	private void initFields() {
		this.children = new Vector<Widget>();
		this.listeners = new HashMap<Integer, TouchListener>();
		this.bounds = new RectF();
		this.state = STATE_IDLE;
	}

	public void rescale(float xFactor, float yFactor) {
		if (shouldScale()) {
			// Position and offset are scaled by SpriteManager's factors while width and height use
			// the arguments, each truncated to whole pixels; for example, posX 100 with scaleX 1.5
			// becomes 150.
			posX = (int) (posX * SpriteManager.scaleX);
			posY = (int) (posY * SpriteManager.scaleY);
		}
		if (hasOffset()) {
			offsetX = (int) (offsetX * SpriteManager.scaleX);
			offsetY = (int) (offsetY * SpriteManager.scaleY);
		}
		width = (int) (width * xFactor);
		height = (int) (height * yFactor);
		// onResize runs before bounds are updated, so it sees the new size but the old bounds.
		onResize();
		bounds.set(posX, posY, posX + width, posY + height);
	}

	private boolean shouldScale() {
		return true;
	}

	private boolean hasOffset() {
		return offsetX >= 0 && offsetY >= 0;
	}

	public void setBounds(float x, float y, int width, int height,
			boolean scale) {
		if (scale) {
			posX = (int) (SpriteManager.scaleX * x);
			posY = (int) (SpriteManager.scaleY * y);
			this.width = (int) (width * SpriteManager.scaleX);
			this.height = (int) (height * SpriteManager.scaleY);
		} else {
			posX = x;
			posY = y;
			this.width = width;
			this.height = height;
		}
		bounds.set(posX, posY, posX + this.width, posY + this.height);
	}

	protected void setBounds(float x, float y, int width, int height) {
		setBounds(x, y, width, height, false);
	}

	/**
	 * Does nothing without a parent, which is why addChild sets the parent first; the child's
	 * position becomes the parent's position plus the offset.
	 */
	private void setOffset(float offsetX, float offsetY) {
		if (parent != null) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			posX = parent.posX + this.offsetX;
			posY = parent.posY + this.offsetY;
			bounds.set(posX, posY, posX + width, posY + height);
		}
	}

	public void setWidth(int width) {
		this.width = width;
		bounds.set(posX, posY, posX + this.width, posY + height);
	}

	public void setHeight(int height) {
		this.height = height;
		bounds.set(posX, posY, posX + width, posY + this.height);
	}

	public abstract void onResize();

	public abstract void onDraw(SpriteRenderer renderer);

	public abstract void onPress();

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setParent(Widget parent) {
		this.parent = parent;
	}

	public void addChild(Widget child, float offsetX, float offsetY) {
		synchronized (this) {
			child.setParent(this);
			child.setOffset(offsetX, offsetY);
			// Layer records insertion order, matching the index that reverse dispatch walks from.
			child.setLayer(children.size());
			children.add(child);
		}
	}

	public Vector<Widget> getChildren() {
		return children;
	}

	// 8193 is the event code of a press that was released on the widget.
	public void setTouchListener(TouchHandler listener) {
		listeners.put(8193, listener);
	}

	public boolean dispatchTouch(Anchor anchor) {
		return dispatchTouch(anchor, false);
	}

	public boolean dispatchTouch(Anchor anchor, boolean dispatchLayer) {
		if (anchor != null && bounds != null && enabled) {
			if (bounds.contains(anchor.getX(), anchor.getY())) {

				// toEventCode changes state, so it must run before handleDrag, which reads the new
				// state to start or continue a drag.
				int eventCode = toEventCode(anchor.getAction());
				handleDrag(anchor);
				TouchListener listener = listeners.get(eventCode);
				// On a completed press, onPress and the 8197 listener run before the 8193
				// listener.
				if (eventCode == 8193) {
					onPress();
					TouchListener l2 = listeners.get(8197);
					if (l2 != null)
						l2.onTouch(anchor);
				}
				if (listener != null) {
					listener.onTouch(anchor);
				}
				int size = children.size();
				// Layered dispatch tries the last-added child first and stops at the first one
				// whose bounds contain the touch; otherwise every child gets the touch.
				if (dispatchLayer) {
					int i = 0;
					// Reverse Dispatch, the last one has a higher index
					for (i = 0; i < size; i++) {
						if (children.get(size - i - 1).dispatchTouch(anchor,
								true))
							break;
					}
				} else {
					for (Widget w : children) {
						w.dispatchTouch(anchor);
					}
				}
				return true;
			} else {
				// Only direct children are reset here, not deeper descendants.
				onTouchMiss(anchor);
				int size = children.size();
				for (int i = 0; i < size; i++) {
					children.get(i).onTouchMiss(anchor);
				}
			}
		}
		return false;
	}

	public void onTouchMiss(Anchor anchor) {
		// Fires 8197 only when leaving a pressed or dragging state, so repeated misses call it
		// once.
		if (state != STATE_IDLE) {
			setState(Widget.STATE_IDLE);
			TouchListener listener = listeners.get(8197);
			if (listener != null)
				listener.onTouch(anchor);
		}
	}

	public void setState(int state) {
		this.state = state;
	}

	protected void handleDrag(Anchor event) {
		int x = event.getX();
		int y = event.getY();
		if (!draggable) {
			return;
		}
		// Moves by the change since the last event; for example, lastX 10 and x 14 shift posX and
		// offsetX by 4.
		if (state == STATE_DRAGGING) {
			int deltaX = x - lastX;
			int deltaY = y - lastY;
			lastX = x;
			lastY = y;
			posX += deltaX;
			posY += deltaY;
			offsetX += deltaX;
			offsetY += deltaY;
			bounds.set(posX, posY, posX + width, posY + height);
			if (childrenFollow) {
				syncChildren();
			}
		} else if (state == STATE_PRESSED) {
			// A press records the start point, so the first drag step measures from it.
			lastX = x;
			lastY = y;
		}
	}

	protected void syncChildren() {
		for (Widget child : children) {
			child.syncWithParent();
		}
	}

	private void syncWithParent() {
		// Uses the parent's current position, so it must run after the parent has moved; only one
		// level of children is synced.
		posX = parent.posX + offsetX;
		posY = parent.posY + offsetY;
		bounds.set(posX, posY, posX + width, posY + height);
	}

	/**
	 * Action 2 from idle gives pressed and 8194. Action 1 from pressed (if releaseEnabled)
	 * gives idle and 8193, or from dragging gives idle and 8196. Action 3 from pressed, when
	 * draggable, gives dragging and 8195. Anything else returns -1 and leaves state unchanged.
	 */
	protected int toEventCode(int action) {
		int ret = -1;
		switch (action) {
		case 2:
			if (state == STATE_IDLE) {
				state = STATE_PRESSED;
				ret = 8194;
			}
			break;
		case 1:
			if (state == STATE_PRESSED && releaseEnabled) {
				state = STATE_IDLE;
				ret = 8193;
			} else if (state == STATE_DRAGGING) {
				state = STATE_IDLE;
				ret = 8196;
			}
			break;
		case 3:
			if (state == STATE_PRESSED && draggable) {
				state = STATE_DRAGGING;
				ret = 8195;
			}
			break;
		}

		return ret;
	}

	public void render(SpriteRenderer renderer) {
		if (enabled) {
			onDraw(renderer);
			// childrenFollow also decides whether children are drawn, not only whether they move
			// with a drag.
			if (childrenFollow) {
				renderChildren(renderer);
			}
		}
	}

	protected void renderChildren(SpriteRenderer renderer) {

		int size = children.size();
		for (int i = 0; i < size; i++) {
			children.get(i).render(renderer);
		}
	}
}
