package com.solbelor.glengine.framework.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A GLSurfaceView that hands touches to its renderer and tells it when the GL context is lost on
 * pause.
 */
public class ReplicaGLView extends GLSurfaceView {
	public interface Renderer extends GLSurfaceView.Renderer {
		// Textures and glyph pages are gone with the context and must be reloaded.
		void onSurfaceLost();

		boolean onTouchEvent(MotionEvent event);
	}

	private Renderer renderer;

	public ReplicaGLView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
		super.setRenderer(renderer);
	}

	@Override
	public void onPause() {
		super.onPause();
		renderer.onSurfaceLost();
	}

	// Always consumed, so the view keeps receiving the rest of the gesture.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		renderer.onTouchEvent(event);
		return true;
	}
}
