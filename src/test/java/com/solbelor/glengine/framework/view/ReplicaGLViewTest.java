package com.solbelor.glengine.framework.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A touch on the game's window reaches the scene through the GL view. The menu's hero button acts
 * on the release, which the window delivers only if the view took the press.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplicaGLViewTest {
	@Test
	public void touchOnTheViewReachesTheScene() throws Exception {
		Launch launch = Launch.toMenu();
		GameConfig.leftApp = false;
		touch(launch, MotionEvent.ACTION_DOWN);
		touch(launch, MotionEvent.ACTION_UP);
		assertTrue(GameConfig.leftApp);
	}

	private static void touch(Launch launch, int action) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 9, 9, 0);
		launch.activity.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
