package com.solbelor.dragon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.solbelor.dragon.ice.FirstPage;
import com.solbelor.dragon.ice.R;
import com.solbelor.dragon.scene.GameController;
import com.solbelor.glengine.framework.activity.GLGameActivity;
import com.solbelor.glengine.framework.view.ReplicaGLView;
import com.solbelor.glengine.stub.StubGL;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts the app as a user would: FirstPage, its Start button, then GameActivity, and plays the
 * GL thread on the renderer GameActivity set on its ReplicaGLView.
 */
public final class Launch
{
    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final ReplicaGLView view;
    public final ReplicaGLView.Renderer renderer;
    /** Each scene state the frames went through, in order. */
    public final List<Integer> states = new ArrayList<Integer>();
    /** The codes posted to the controller since recordCodes. */
    public final List<Integer> codes = new ArrayList<Integer>();
    private final GL10 gl = StubGL.create();

    private Launch(final Intent start) throws Exception
    {
        // Robolectric's MediaPlayer plays any source once it is described.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(GameActivity.class, start).setup();
        activity = controller.get();
        view = (ReplicaGLView) activity.findViewById(R.id.game_view);
        final Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        renderer = (ReplicaGLView.Renderer) field.get(view);
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 854, 480);
    }

    /** Launches FirstPage, presses Start and returns once the game reached its main menu. */
    public static Launch toMenu() throws Exception
    {
        final FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        page.findViewById(android.R.id.button1).performClick();
        final Launch launch = new Launch(shadowOf(page).getNextStartedActivity());
        launch.until(1);
        return launch;
    }

    /** The scene's state: 0 loading screen, 1 menu, 2 running, 3 paused, 4 ended. */
    public int state() throws Exception
    {
        return field(com.solbelor.glengine.framework.scene.GameScene.class, scene(), "state");
    }

    /** The dragon scene GameActivity created. */
    public com.solbelor.dragon.scene.GameScene scene() throws Exception
    {
        final Field field = GLGameActivity.class.getDeclaredField("scene");
        field.setAccessible(true);
        return (com.solbelor.dragon.scene.GameScene) field.get(activity);
    }

    private static int field(final Class<?> type, final Object owner, final String name)
            throws Exception
    {
        final Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(owner);
    }

    /** One frame of the GL thread, then the main looper runs what was posted to it. */
    public void frame() throws Exception
    {
        renderer.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
        if (states.isEmpty() || states.get(states.size() - 1) != state())
        {
            states.add(state());
        }
        // The loader thread waits for the GL thread's signal; give it its turn.
        Thread.sleep(2);
    }

    /** Frames until the scene reaches the state, or fails after 20 seconds. */
    public void until(final int wanted) throws Exception
    {
        final long end = System.currentTimeMillis() + 20000;
        while (state() != wanted)
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("scene state " + state() + ", not " + wanted);
            }
            frame();
        }
    }

    public void frames(final int count) throws Exception
    {
        for (int i = 0; i < count; i++)
        {
            frame();
        }
    }

    /** A touch on the GL view, in screen pixels (854x480 here). */
    public void touch(final int action, final float x, final float y)
    {
        final long now = SystemClock.uptimeMillis();
        final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void tap(final float x, final float y)
    {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** From now on, each code posted to the controller is added to codes before it is handled. */
    public void recordCodes()
    {
        final Handler game = GameController.eventHandler;
        GameController.eventHandler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(final Message msg)
            {
                codes.add(msg.what);
                game.handleMessage(msg);
            }
        };
    }

    /** Posts a message code to the game's controller and runs it. */
    public void post(final int code)
    {
        GameController.eventHandler.sendEmptyMessage(code);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
