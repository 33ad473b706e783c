/*
 * Drives the game from the GL thread. onSurfaceCreated sets fixed 2D GL state and creates the
 * texture, batch and glyph managers on first creation or after a loss. onSurfaceChanged sets a
 * pixel-space orthographic projection and builds the sprite canvas; the first time only, it also
 * initialises the scene and starts a background thread to load its assets. onDrawFrame uploads
 * pending textures, starts the scene once loading has finished, then updates and renders it. The
 * scene's started, loaded and ready flags carry this sequence.
 */
package com.solbelor.glengine.framework.activity;

import android.content.Context;
import android.opengl.GLU;
import android.view.MotionEvent;

import com.solbelor.glengine.framework.scene.GameScene;
import com.solbelor.glengine.framework.view.ReplicaGLView;
import com.solbelor.glengine.font.GlyphPageManager;
import com.solbelor.glengine.render.GLStateCache;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.BatchManager;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.screen.ScreenConfig;
import com.solbelor.glengine.glyph.CharTable;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A basic renderer model.
 */
public class GLRenderer implements ReplicaGLView.Renderer {

	private Context context;

	private SpriteRenderer glCanvas;

	private GameScene gameScene;
	private boolean needsReload = false;

	private Object lock = new Object();

	public GLRenderer(Context context, GameScene gameScene) {
		this.context = context;
		this.gameScene = gameScene;
	}

	private void createCanvas(GL10 gl) {
		glCanvas = SpriteRenderer.create(gl);
	}

	class GameLoader extends Thread {
		@Override
		public void run() {
			// Runs off the GL thread; loaded is volatile in GameScene, so onDrawFrame sees it once
			// loadAssets returns.
			if (!gameScene.loaded) {
				gameScene.loadAssets(context);
				gameScene.loaded = true;
			}
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (!gameScene.loaded || needsReload) {
			GLStateCache.resetState(gl);
			gl.glClearColor(1, 1, 1, 1);
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
			gl.glShadeModel(GL10.GL_FLAT);
			gl.glDisable(GL10.GL_LIGHTING);
			gl.glDisable(GL10.GL_DITHER);
			gl.glDisable(GL10.GL_DEPTH_TEST);
			gl.glDisable(GL10.GL_MULTISAMPLE);
			gl.glEnable(GL10.GL_BLEND);
			// A source factor of GL_ONE expects colors already premultiplied by alpha.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			BatchManager.initInstance();
			TextureManager.initInstance();
			GlyphPageManager.create();
		}

		// Reload happens only after the scene has loaded. If the surface is lost before that,
		// needsReload stays true and the next creation only resets the GL state above.
		if (gameScene.loaded && needsReload) {
			TextureManager.getInstance().reloadAll(gl, context);
			GlyphPageManager.getInstance().reload(gl);
			needsReload = false;
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		ScreenConfig.setScreen(width, height);
		// ScreenConfig gets the real height first; the clamp to 1 only guards the viewport and
		// projection, so a zero height never gives an empty ortho range.
		if (height == 0) {
			height = 1;
		}
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluOrtho2D(gl, 0, width, 0, height);
		createCanvas(gl);
		// started keeps a later surface change from initialising the scene again or starting a
		// second loader while the first load is still running.
		if (!gameScene.loaded && !gameScene.started) {
			gameScene.started = true;
			CharTable.initInstance();
			gameScene.initScene(context, glCanvas);
			new GameLoader().start();
		}
	}

	// Releases textures and glyph pages when the surface is lost; they are
	// reloaded when the surface is created again.
	@Override
	public void onSurfaceLost() {
		TextureManager.getInstance().unloadAll();
		GlyphPageManager manager = GlyphPageManager.getInstance();
		if (manager != null) {
			manager.clear();
		}
		needsReload = true;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Remembers whether textures were flushed this frame, so notifySignal runs only after the
		// frame has been drawn.
		boolean pending = false;
		if (TextureManager.getInstance().hasPending()) {
			TextureManager.getInstance().flushPending(gl);
			pending = true;
		}

		// Start the scene only once its assets are loaded.
		if (gameScene.loaded && !gameScene.ready) {
			gameScene.onStart();
			gameScene.ready = true;
		}

		TextureManager.getInstance().releaseQueued(gl);
		synchronized (lock) {
			gameScene.updateState();
			gameScene.renderFrame(glCanvas);
		}
		if (pending) {
			TextureManager.getInstance().notifySignal();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gameScene.handleTouch(event);
		return false;
	}
}
