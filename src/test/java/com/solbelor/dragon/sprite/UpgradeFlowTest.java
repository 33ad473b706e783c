package com.solbelor.dragon.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.Launch;
import com.solbelor.dragon.ice.R;
import com.solbelor.dragon.menu.GoldShop;
import com.solbelor.glengine.sprite.Widget;
import com.solbelor.pay.PayUtil;
import com.solbelor.util.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * After a won level: the result screen, the upgrade panel, the gold shop and the next battle, and
 * the bought upgrade after the app starts again. The screen is 854x480, the design size, so taps
 * use the panel's own coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeFlowTest {

    private Launch launch;

    private void tap(int x, int y) throws Exception {
        launch.tap(x, y);
        launch.frame();
    }

    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText()
                .toString();
    }

    private String page(int page) {
        return launch.activity.getResources().getStringArray(R.array.main_pages)[page - 1];
    }

    private static boolean shopOpen() throws Exception {
        Field panel = GoldShop.class.getDeclaredField("panel");
        panel.setAccessible(true);
        Field enabled = Widget.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        return enabled.getBoolean(panel.get(null));
    }

    /** Home, then the system ends the process, and the app starts again from its first page. */
    private void relaunch() throws Exception {
        launch.controller.pause().stop();
        GameConfig.activity = null;
        GameConfig.laboratoryLevel = 0;
        GameConfig.gold = 0;
        launch = Launch.toMenu();
    }

    @Test
    public void wonLevelLeadsThroughThePanelToTheNextBattle() throws Exception {
        GameConfig.firstPlay = true;
        GameConfig.level = 0;
        GameConfig.laboratoryLevel = 0;
        GameConfig.playState = 1;
        launch = Launch.toMenu();
        launch.tap(259, 344);
        launch.frame();
        assertEquals(1, GameConfig.level);

        // The level is won with 4 kills: bonus 20, points 200, credited to gold once.
        GameConfig.gold = 5800;
        GameConfig.killCount = 4;
        GameConfig.stageManager.levelWon = true;
        launch.frames(3);
        assertEquals(2, GameConfig.playState);
        assertEquals(6000, GameConfig.gold);

        tap(427, 340);
        assertEquals(3, GameConfig.playState);

        // The laboratory (5000) is bought.
        tap(60, 200);
        tap(650, 450);
        assertEquals(1, GameConfig.laboratoryLevel);
        assertEquals(1000, GameConfig.gold);

        // Arrow power, now open, costs 4000: not enough gold.
        tap(250, 150);
        tap(650, 450);
        assertEquals(page(2), dialogText());
        assertEquals(0, GameConfig.arrowPowerLevel);
        assertEquals(1000, GameConfig.gold);

        // The second ballista needs Add Arrow level 2: locked.
        tap(450, 200);
        tap(650, 450);
        assertEquals(page(1), dialogText());
        assertEquals(0, GameConfig.ballistaLevel);

        // The gold shop: a package without payment brings nothing and closes the shop; paid, its
        // gold.
        tap(780, 180);
        assertTrue(shopOpen());
        tap(700, 140);
        assertFalse(shopOpen());
        assertEquals(1000, GameConfig.gold);
        PayUtil.setApproved(true);
        tap(780, 180);
        tap(700, 140);
        PayUtil.setApproved(false);
        assertEquals(51000, GameConfig.gold);
        tap(780, 180);
        assertTrue(shopOpen());
        tap(820, 20);
        assertFalse(shopOpen());

        tap(780, 440);
        assertEquals(1, GameConfig.playState);
        assertEquals(2, GameConfig.level);

        relaunch();
        assertEquals(1, GameConfig.laboratoryLevel);
        assertEquals(51000, GameConfig.gold);
    }

    /** A saved game: the menu's train, the laboratory bought, then Home and a new process. */
    @Test
    public void purchaseOutlivesHome() throws Exception {
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "gold", 10300);
        GameConfig.activity = null;
        GameConfig.gold = GameConfig.pendingCoins = 0;
        GameConfig.laboratoryLevel = 0;
        GameConfig.firstPlay = false;
        GameConfig.playState = 1;
        launch = Launch.toMenu();
        tap(259, 274);
        assertEquals(3, GameConfig.playState);
        tap(60, 200);
        tap(650, 450);
        assertEquals(5300, GameConfig.gold);
        relaunch();
        assertEquals(1, GameConfig.laboratoryLevel);
        assertEquals(5300, GameConfig.gold);
    }
}
