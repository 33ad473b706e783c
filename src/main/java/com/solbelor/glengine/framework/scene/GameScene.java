/*
 * Base for a game scene run as a small state machine, where the int state selects both the
 * per-frame update and the draw method. The renderer calls updateState and then renderFrame once
 * per frame on the GL thread. renderFrame clears the frame, resets the batch, lets the current
 * state's draw method queue sprites, and then draws the batch. The back key moves between states
 * through handleBack. The public started, loaded and ready flags are set by the renderer and the
 * activity to track setup, background loading and the first onStart.
 */
package com.solbelor.glengine.framework.scene;

import android.content.Context;
import android.view.MotionEvent;

import com.solbelor.glengine.framework.activity.GLGameActivity;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.texture.BatchManager;

import javax.microedition.khronos.opengles.GL10;

public abstract class GameScene {
    public boolean started = false;
    /**
     * volatile because loadAssets finishes on a loader thread while the GL thread polls this flag.
     */
    public volatile boolean loaded = false;
    public boolean ready = false;

    // 0 start, 1 loading, 2 running, 3 paused, 4 ended
    protected int state;
    protected GLGameActivity activity;

    public GameScene(GLGameActivity activity) {
        this.state = 0;
        this.activity = activity;
    }

    // Loads the assets on a background thread.
    public abstract void loadAssets(Context c);

    // Called once on the GL thread after the assets are loaded.
    public abstract void onStart();

    // Handle Touch event
    public abstract void handleTouch(MotionEvent event);

    // Update Loading
    public abstract void updateLoading();

    // Update Running
    public abstract void updateRunning();

    // Update Paused
    public abstract void updatePaused();

    // Update Ended
    public abstract void updateEnded();

    // Draw onto the canvas.

    public abstract void initScene(Context c, SpriteRenderer renderer);

    public abstract void drawStart(SpriteRenderer renderer);

    public abstract void drawLoading(SpriteRenderer renderer);

    public abstract void drawRunning(SpriteRenderer renderer);

    public abstract void drawPaused(SpriteRenderer renderer);

    public abstract void drawEnded(SpriteRenderer renderer);

    public abstract void onEnterPaused();

    // Pauses a running level, as when the app goes to the background.
    public abstract void pauseGame();

    public void updateState() {
        switch (state) {
            // State 0 has no update, only drawStart, so a scene stays on its start screen until a
            // subclass calls enterLoading or enterRunning.
            case 1:
                updateLoading();
                break;
            case 2:
                updateRunning();
                break;
            case 3:
                updatePaused();
                break;
            case 4:
                updateEnded();
                break;
            default:
                break;
        }
    }

    public void renderFrame(SpriteRenderer renderer) {
        GL10 gl = renderer.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        // The batch is emptied before drawing, so each frame shows only the sprites queued by this
        // frame's draw call; drawTo then sends them to the renderer.
        BatchManager.getInstance().reset();
        renderState(renderer);
        BatchManager.getInstance().drawTo(renderer);
    }

    public void renderState(SpriteRenderer renderer) {
        switch (state) {
            case 0:
                drawStart(renderer);
                break;
            case 1:
                drawLoading(renderer);
                break;
            case 2:
                drawRunning(renderer);
                break;
            case 3:
                drawPaused(renderer);
                break;
            case 4:
                drawEnded(renderer);
                break;
            default:
                break;
        }
    }

    // State transition

    public void enterLoading() {
        state = 1;
    }

    public void enterRunning() {
        state = 2;
    }

    /**
     * onEnterPaused runs after state is set, so it sees isInGame as true and isRunning as false.
     */
    public void enterPaused() {
        state = 3;
        onEnterPaused();
    }

    public void handleBack() {
        // Back from loading exits the activity, from running pauses, from paused resumes, and from
        // ended returns to loading; in state 0 it does nothing.
        switch (state) {
            case 1:
                activity.exitGame();
                break;
            case 2:
                enterPaused();
                break;
            case 3:
                enterRunning();
                break;
            case 4:
                enterLoading();
                break;
            default:
                break;
        }
    }

    public boolean isRunning() {
        return state == 2;
    }

    // A level is running or paused.
    public boolean isInGame() {
        return state == 2 || state == 3;
    }
}
