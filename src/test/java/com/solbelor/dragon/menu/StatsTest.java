package com.solbelor.dragon.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.Launch;
import com.solbelor.dragon.achievement.Achievement;
import com.solbelor.dragon.achievement.AchievementData;
import com.solbelor.dragon.dialog.ExitDialog;
import com.solbelor.dragon.enemy.Enemy;
import com.solbelor.dragon.enemy.EnemySpawner;
import com.solbelor.dragon.enemy.SpawnManager;
import com.solbelor.dragon.resource.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The battle from the menu's Start: throws are swipes on the screen, aimed so the bomb's arc tops
 * out on the enemy.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private Launch launch;

    /** A new player's first level, from the menu's Start; codes records what is posted. */
    private Stats startLevel(int castleHp) throws Exception {
        GameConfig.firstPlay = true;
        GameConfig.level = 0;
        GameConfig.playState = 1;
        GameConfig.castleHp = castleHp;
        launch = Launch.toMenu();
        launch.recordCodes();
        launch.tap(259, 344);
        launch.frame();
        return GameConfig.stageManager;
    }

    /**
     * Swipes up and to the right so that the bomb's arc has its top at the enemy's centre: twice
     * the slope of the line of sight, and the speed (half the swipe length) that gets there.
     */
    private void throwAt(Enemy e) throws Exception {
        double dx = e.getBounds().centerX() - ResourceIds.bombImage1.getWidth() / 2 - 92;
        double rise = 288 - (e.getBounds().centerY() - ResourceIds.bombImage1.getHeight() / 2);
        double angle = Math.atan(2 * rise / dx);
        double speed = dx / (Math.cos(angle) * Math.sqrt(rise / 5));
        int length = (int) Math.round(2 * speed);
        float x = 300, y = 420;
        launch.touch(MotionEvent.ACTION_DOWN, x, y);
        x += (float) (length * Math.cos(angle));
        y -= (float) (length * Math.sin(angle));
        launch.touch(MotionEvent.ACTION_MOVE, x, y);
        launch.touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void levelIsWonByThrows() throws Exception {
        startLevel(GameConfig.castleMaxHp);
        assertEquals(2, launch.state());
        assertEquals(1, GameConfig.playState);
        final long end = System.currentTimeMillis() + 60000;
        // The win is set at the end of a frame and counted in the next one.
        while (GameConfig.playState == 1) {
            assertTrue("level not won in time", System.currentTimeMillis() < end);
            for (Enemy e : EnemySpawner.enemies) {
                // The next throw waits for an enemy that has stopped on its column.
                if (!e.dying && e.getX() < 460 && e.getBounds().width() > 0) {
                    int x = e.getX();
                    launch.frames(2);
                    if (x == e.getX()) {
                        throwAt(e);
                    }
                    break;
                }
            }
            launch.frames(20);
        }
        assertEquals(2, GameConfig.playState);
        assertEquals(GameConfig.progressTotal, GameConfig.killCount);
        assertTrue(GameConfig.shotsHit > 0 && GameConfig.shotsHit <= GameConfig.shotsFired);
        assertTrue(AchievementData.getAchievements(launch.activity).get(0).unlocked);
    }

    @Test
    public void lostCastleEndsTheGame() throws Exception {
        startLevel(1);
        final long end = System.currentTimeMillis() + 60000;
        while (GameConfig.playState == 1) {
            assertTrue("castle not lost in time", System.currentTimeMillis() < end);
            launch.frames(10);
        }
        assertEquals(6, GameConfig.playState);
        assertTrue(launch.codes.contains(300));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
    }

    /** A bomb hurts one enemy once; a kill counts once; a tap throws nothing. */
    @Test
    public void hitsAndKillsCountOnce() throws Exception {
        final Stats stats = startLevel(GameConfig.castleMaxHp);
        // The banner is still sliding, so the level's own enemies have not come yet.
        new SpawnManager().spawnOfType(1);
        final Enemy crawler = EnemySpawner.enemies.get(0);
        crawler.setPosition(140, 120);
        launch.frames(2);

        throwAt(crawler);
        launch.frames(25);
        assertEquals(crawler.maxHealth - GameConfig.arrowPower, crawler.health);
        assertEquals(1, GameConfig.shotsFired);
        assertEquals(1, GameConfig.shotsHit);

        launch.tap(300, 420);
        launch.frames(25);
        assertEquals(1, GameConfig.shotsFired);

        throwAt(crawler);
        launch.frames(25);
        assertTrue(crawler.dying);
        assertEquals(1, GameConfig.killCount);
        launch.frames(40);
        assertEquals(1, GameConfig.killCount);
        assertFalse(EnemySpawner.enemies.contains(crawler));
        assertFalse(stats.levelWon);
    }

    /** Each bought arrow level adds an arrow to the second ballista's one. */
    @Test
    public void secondBallistaThrowsAnArrowMoreALevel() throws Exception {
        startLevel(GameConfig.castleMaxHp);
        GameConfig.arrowCount = 1;
        GameConfig.secondBallista = true;
        GameConfig.secondArrowCount = 1;
        launch.touch(MotionEvent.ACTION_DOWN, 300, 420);
        launch.touch(MotionEvent.ACTION_MOVE, 400, 320);
        launch.touch(MotionEvent.ACTION_UP, 400, 320);
        GameConfig.secondBallista = false;
        GameConfig.secondArrowCount = 0;
        assertEquals(3, GameConfig.shotsFired);
    }

    /** An achievement is reported once; a retry's load brings back only what was saved. */
    @Test
    public void achievementFiresOnce() throws Exception {
        final List<String> fired = new ArrayList<String>();
        final android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        AchievementData.init(context);
        AchievementData.setListener(a -> fired.add(a.title));
        AchievementData.save(context);
        AchievementData.update(0, 0, 10, 0, 0, 0);
        AchievementData.update(0, 0, 12, 0, 0, 0);
        assertEquals(1, fired.size());
        AchievementData.load(context);
        AchievementData.update(0, 0, 12, 0, 0, 0);
        assertEquals(2, fired.size());
        AchievementData.onLevelStart();
        AchievementData.load(context);
        AchievementData.update(0, 0, 12, 0, 0, 0);
        assertEquals(2, fired.size());
        Achievement a = AchievementData.getAchievements(context).get(2);
        assertTrue(a.unlocked);
    }
}
