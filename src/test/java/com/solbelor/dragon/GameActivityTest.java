/*
 * Drives GameActivity through Launch after the app has reached its main menu. It checks how ad
 * calls change view visibility, where offer-wall gold goes in the menu and in a level, and how a
 * pause and resume through the ActivityController affects the scene state. Each test posts work to
 * the main looper and idles it before asserting, so posted changes are applied before they are
 * checked.
 */
package com.solbelor.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.solbelor.dragon.ice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * GameActivity's own jobs once the game is up: ad codes, offer-wall rewards, pausing on the
 * lifecycle, the way back to the menu and Back in the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
    /**
     * Replaced at the start of each test by toMenu.
     */
    private Launch launch;

    private void toMenu() throws Exception
    {
        // Cleared so every test starts with leftApp false; the test for another opened screen then
        // checks that it turns true and is cleared again.
        GameConfig.leftApp = false;
        launch = Launch.toMenu();
    }

    private void idle()
    {
        // Runs everything queued on the main looper, so view changes posted by the activity are
        // applied before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(final int id)
    {
        return launch.activity.findViewById(id).getVisibility();
    }

    @Test
    public void adCodesShowAndHideTheAdViews() throws Exception
    {
        toMenu();
        // onInit showed and hid the slide ad.
        assertEquals(View.GONE, visibility(R.id.slide_ad1));
        // Every ad call is followed by idle, so a change posted to the main looper shows up before
        // it is checked.
        launch.activity.showSlideAd();
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.slide_ad1));
        launch.activity.hideSlideAd();
        idle();
        assertEquals(View.GONE, visibility(R.id.slide_ad1));

        launch.activity.hideAds();
        launch.activity.showSecondaryAd();
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.ad2));
        launch.activity.hideSecondaryAd();
        idle();
        assertEquals(View.GONE, visibility(R.id.ad2));

        // Code 1 shows ad1 on 80% of its rolls, the house ad otherwise.
        for (int i = 0; i < 50 && visibility(R.id.ad1) != View.VISIBLE; i++)
        {
            // Each pass hides and shows again. With 80% per roll, the chance that all 50 passes
            // miss is 0.2^50, about 1e-35.
            launch.activity.hideAds();
            launch.activity.showAds();
            idle();
        }
        assertEquals(View.VISIBLE, visibility(R.id.ad1));
        launch.activity.hideAdsDelayed();
        idle();
        // Still visible right after idle, so the hide waits for a delay.
        assertEquals(View.VISIBLE, visibility(R.id.ad1));
        // Moving the looper clock 8000 ms on lets the delayed hide run, so that delay is at most 8
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals(View.GONE, visibility(R.id.ad1));
    }

    @Test
    public void offerWallRewardAddsGoldDuringPlayAndWaitsOtherwise() throws Exception
    {
        toMenu();
        final int gold = GameConfig.gold;
        final int pending = GameConfig.pendingCoins;
        launch.activity.earnPoints(50);
        // In the menu the reward is held in pendingCoins and gold is left unchanged.
        assertEquals(pending + 50, GameConfig.pendingCoins);
        assertEquals(gold, GameConfig.gold);
        assertEquals("You earned 50 gold!", ShadowToast.getTextOfLatestToast());

        // After this posted code the scene is expected to be running (state 2).
        launch.post(3000);
        assertEquals(2, launch.state());
        // Gold is read again after the level starts, so the check counts only the 120.
        final int playing = GameConfig.gold;
        launch.activity.earnPoints(120);
        assertEquals(playing + 120, GameConfig.gold);
        assertEquals("You earned 120 gold!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseAndResumeDuringALevelPausesIt() throws Exception
    {
        toMenu();
        launch.post(3000);
        assertEquals(2, launch.state());
        // Runs onPause and then onResume. A running level is expected to come back paused (state
        // 3) with playing cleared.
        launch.controller.pause().resume();
        idle();
        assertEquals(3, launch.state());
        assertFalse(GameConfig.playing);
    }

    @Test
    public void menuComesBackAfterAnotherScreenWasOpened() throws Exception
    {
        toMenu();
        launch.post(3000);
        // After this code leftApp is expected to be set, and the pause and resume that follow
        // return the scene to the menu.
        launch.post(12);
        assertTrue(GameConfig.leftApp);
        launch.controller.pause().resume();
        idle();
        assertEquals(1, launch.state());
        assertFalse(GameConfig.leftApp);
    }

    @Test
    public void backInTheMenuOpensTheExitAd() throws Exception
    {
        toMenu();
        // Back is sent straight to onKeyDown, so no view or focus is involved.
        launch.activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Its OK hands over to the scene's exit listener, which ends the process: not pressed here.
        final AlertDialog exitAd = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exitAd.isShowing());
        // The negative button only closes the dialog, leaving the scene in the menu.
        exitAd.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exitAd.isShowing());
        assertEquals(1, launch.state());
    }
}
