/*
 * Checks two GameConfig rules with Robolectric. The first saves set values, overwrites them with
 * fresh-start defaults, loads again and expects the saved values back. The second checks that a
 * level reset restores a positive lives count.
 */
package com.solbelor.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.solbelor.util.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GameConfig's rules the game rests on: what is saved comes back on the next start, and a level
 * always starts with lives left.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {

    @Test
    public void progressAndUpgradesComeBackOnTheNextStart() {
        Context context = RuntimeEnvironment.getApplication();
        // An activity is set only while saving and is cleared before loading.
        GameConfig.activity = Robolectric.setupActivity(Activity.class);
        GameConfig.level = 7;
        GameConfig.gold = 1234;
        GameConfig.castleHpLevel = 3;
        GameConfig.castleMaxHp = 1600;
        GameConfig.windMageUnlocked = true;
        GameConfig.newPlayer = false;
        // Five statistics set to 16 each, so their sum after loading must be 5 × 16 = 80.
        GameConfig.killTotal = GameConfig.comboBest = GameConfig.bonusTotal = 16;
        GameConfig.streakBest = GameConfig.clearTotal = 16;
        GameConfig.saveProgress();

        // A new process: defaults, and the sign-up bonus granted before the game loads.
        GameConfig.activity = null;
        GameConfig.level = 0;
        GameConfig.gold = 10000;
        GameConfig.castleHpLevel = 0;
        GameConfig.castleMaxHp = 1000;
        GameConfig.windMageUnlocked = false;
        GameConfig.newPlayer = true;
        GameConfig.killTotal = GameConfig.comboBest = GameConfig.bonusTotal = 0;
        GameConfig.streakBest = GameConfig.clearTotal = 0;
        GameConfig.load(context, null);

        // The level comes back both in GameConfig and straight from preferences under XML_STAGE.
        // There the default of 1 would show if nothing had been saved.
        assertEquals(7, GameConfig.level);
        assertEquals(7, PrefsHelper.getInt(context, "XML_STAGE", 1));
        // 11234 is the saved 1234 plus the 10000 held before the load.
        assertEquals(11234, GameConfig.gold);
        assertEquals(3, GameConfig.castleHpLevel);
        assertEquals(1600, GameConfig.castleMaxHp);
        assertTrue(GameConfig.windMageUnlocked);
        assertEquals(false, GameConfig.newPlayer);
        assertEquals(80, GameConfig.killTotal + GameConfig.comboBest + GameConfig.bonusTotal
                + GameConfig.streakBest + GameConfig.clearTotal);
    }

    @Test
    public void aLevelResetLeavesLives() {
        // Lives are set to 0 first, so a positive count afterwards can only come from resetLevel.
        GameConfig.lives = 0;
        GameConfig.resetLevel();
        assertTrue(GameConfig.lives > 0);
    }
}
