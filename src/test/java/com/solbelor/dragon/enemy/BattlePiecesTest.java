package com.solbelor.dragon.enemy;

import static org.junit.Assert.assertTrue;

import com.solbelor.dragon.Launch;
import com.solbelor.dragon.battle.Bomb;
import com.solbelor.glengine.screen.ScreenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Enemies, debris and bombs of a started game: where they stand, and how they leave.
 */
@RunWith(RobolectricTestRunner.class)
public class BattlePiecesTest
{
    private static void assertBetween(final int low, final int high, final int value)
    {
        assertTrue(value + " not in " + low + ".." + high, value >= low && value <= high);
    }

    /** On a screen twice the design size, each enemy's column lies in its band, scaled once. */
    @Test
    public void enemiesKeepTheirBandOnALargerScreen() throws Exception
    {
        Launch.toMenu();
        ScreenConfig.setScreen(1708, 960);
        try
        {
            assertBetween(600, 920, new Bat().targetX);
            assertBetween(640, 920, new FlyingEnemy().getX());
            assertBetween(640, 920, new SwoopingEnemy().getX());
            assertBetween(560, 840, new SlidingEnemy().targetX);
        }
        finally
        {
            ScreenConfig.setScreen(854, 480);
        }
    }

    /** Debris shrinks step by step before it bounces; a bomb that bounced off drifts away and dies. */
    @Test
    public void debrisShrinksAndBouncedBombsDie() throws Exception
    {
        Launch.toMenu();
        final DebrisManager manager = new DebrisManager();
        manager.spawn(100);
        final Debris piece = manager.debris.get(0);
        for (int i = 0; i < 14; i++)
        {
            piece.update();
        }
        assertTrue(piece.visible);
        assertTrue(piece.scale < 2);

        final Bomb bomb = new Bomb(1, 1);
        bomb.bouncing = true;
        for (int i = 0; i < 100 && !bomb.dead; i++)
        {
            bomb.update();
        }
        assertTrue(bomb.dead);
    }
}
