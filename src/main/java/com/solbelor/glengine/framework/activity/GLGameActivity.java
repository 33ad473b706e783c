/*
 * Base activity for a full-screen OpenGL game: it sets up the window and a landscape design size,
 * lets a subclass build the game in initGame, forwards pause and resume to the GL view, and routes
 * the back key to the scene, which can call exitGame to finish.
 */
package com.solbelor.glengine.framework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.solbelor.glengine.framework.scene.GameScene;
import com.solbelor.glengine.framework.view.ReplicaGLView;
import com.solbelor.glengine.font.GlyphPageManager;
import com.solbelor.glengine.screen.ScreenConfig;

abstract public class GLGameActivity extends Activity {
	protected ReplicaGLView glView;
	protected GameScene scene;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Runs before initGame, so ScreenConfig already holds the 854 by 480 design size when a
		// subclass builds anything.
		setOrientation(1);
		initGame();
	}

	/**
	 * Must assign glView, because onPause and onResume use it without a null check; exitGame
	 * likewise needs scene to be set.
	 */
	abstract protected void initGame();

	@Override
	public void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void exitGame() {
		scene.ready = false;
		scene.loaded = false;
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroy the font page.
		GlyphPageManager.destroy();
		// Ends the whole process once the glyph pages are released, so static state such as
		// ScreenConfig and the managers starts fresh on the next launch.
		System.exit(0);
	}

	// Override this to decide which key to respond
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		// The search key is swallowed: handled stays true and nothing runs. Back is also consumed
		// even when there is no scene.
		case KeyEvent.KEYCODE_SEARCH:
			break;
		case KeyEvent.KEYCODE_BACK:
			if (scene != null) {
				scene.handleBack();
			}
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	// 1 selects the landscape design size, anything else portrait.
	public void setOrientation(int orientation) {
		if (orientation == 1) {
			ScreenConfig.designWidth = 854;
			ScreenConfig.designHeight = 480;
		} else {
			ScreenConfig.designWidth = 480;
			ScreenConfig.designHeight = 854;
		}
	}
}
