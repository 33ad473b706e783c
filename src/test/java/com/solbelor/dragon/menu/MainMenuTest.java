package com.solbelor.dragon.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.solbelor.dragon.AchievementActivity;
import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.Launch;
import com.solbelor.dragon.dialog.ItemDialog;
import com.solbelor.dragon.gamebox.DragonHighScore;
import com.solbelor.dragon.sound.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The main menu and the pause panel: each button, touched on screen, posts its code and the
 * controller's handler acts on it. Taps land 10 px inside each button's place in MainMenu.init.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private Launch launch;

    /** Opens the menu and records every code posted to the controller before it handles it. */
    private void toMenu(boolean firstPlay) throws Exception {
        GameConfig.firstPlay = firstPlay;
        GameConfig.playState = 1;
        GameConfig.leftApp = false;
        GameConfig.offerwallOpened = false;
        launch = Launch.toMenu();
        launch.recordCodes();
        launch.frame();
    }

    /** menuPanel sits at -1, -1, so a button offset x, y is hit at x + 9, y + 9. */
    private void tapMenu(int x, int y) throws Exception {
        launch.tap(x + 9, y + 9);
        launch.frame();
    }

    /** subPanel sits at 139, 89. */
    private void tapPause(int x, int y) throws Exception {
        tapMenu(140 + x, 90 + y);
    }

    private String started() {
        Intent intent = shadowOf(launch.activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    private void back() {
        launch.activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void menuButtonsPostTheirCodes() throws Exception {
        toMenu(true);
        tapMenu(0, 0); // hero: the report page
        assertEquals(Intent.ACTION_SENDTO, started());
        assertTrue(GameConfig.leftApp);
        tapMenu(250, 405); // upgrade
        assertEquals(DragonHighScore.class.getName(), started());
        tapMenu(620, 378); // shop
        assertEquals(Intent.ACTION_VIEW, started());
        tapMenu(690, 377); // rank
        assertEquals(AchievementActivity.class.getName(), started());
        // Train, battle and the offer wall are off on first play.
        tapMenu(250, 265);
        tapMenu(520, 372);
        tapMenu(721, 234);
        assertFalse(GameConfig.offerwallOpened);
        int level = GameConfig.level;
        tapMenu(250, 335); // start, first play
        assertEquals(2, launch.state());
        assertEquals(level + 1, GameConfig.level);
        assertFalse(GameConfig.firstPlay);

        launch.post(8);
        launch.frame();
        tapMenu(250, 335); // start, returning player
        assertTrue(ShadowDialog.getLatestDialog() instanceof ItemDialog);
        tapMenu(250, 265); // train
        assertEquals(3, GameConfig.playState);
        launch.post(8);
        tapMenu(520, 372); // battle
        assertTrue(GameConfig.restartMode);
        launch.post(8);
        assertFalse(GameConfig.restartMode);
        tapMenu(721, 234); // offer wall
        assertTrue(GameConfig.offerwallOpened);
        assertEquals(Arrays.asList(10, 11, 6000, 12, 3000, 8, 500, 2000, 8, 5000, 8), launch.codes);
    }

    /** On channel 1 train and the offer wall stay off for a returning player too. */
    @Test
    public void channelOneKeepsTrainAndOfferWallOff() throws Exception {
        GameConfig.channelType = 1;
        try {
            toMenu(false);
            tapMenu(250, 265);
            tapMenu(721, 234);
        } finally {
            GameConfig.channelType = 0;
        }
        assertFalse(GameConfig.offerwallOpened);
        assertTrue(launch.codes.isEmpty());
    }

    @Test
    public void pausePanelResumesTogglesSoundAndLeaves() throws Exception {
        toMenu(true);
        tapMenu(250, 335);
        back();
        assertEquals(3, launch.state());
        boolean sound = GameConfig.soundOn;
        tapPause(388, 131); // sound toggle
        assertEquals(!sound, GameConfig.soundOn);
        assertEquals(GameConfig.soundOn, SoundPlayer.enabled);
        tapPause(295, 224); // friends: resume
        assertEquals(2, launch.state());
        back();
        tapPause(341, 303); // settings: back to the menu
        assertEquals(1, launch.state());
        assertNotNull(MainMenu.menuPanel);
        assertEquals(Arrays.asList(3000, 4000, 8), launch.codes);
    }
}
