package com.solbelor.dragon.score;

import android.graphics.Rect;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

/**
 * The result screen of a won level (playState 2): the level's bonus and points, and the continue
 * button that opens the upgrade panel. The counters are static and shared with the battle.
 */
public class Score {

    public static int bonus = 0;

    public static int points = 0;

    /**
     * Set by GameController on a win. The next draw credits points to gold and clears it, so the
     * points are credited once.
     */
    public static boolean updated = false;

    public static int bonusScore = 0;

    public static int levelScore = 0;

    public static int killCount = 0;

    public static int hitCount = 0;

    public static int value = 0;

    private Rect continueRect = new Rect();

    private boolean continuePressed = false;

    public Score() {
        continueRect.left = (int) (327 * ScreenConfig.scaleX);
        continueRect.top = (int) (310 * ScreenConfig.scaleY);
        continueRect.right = continueRect.left + ResourceIds.continueButton.getWidth();
        continueRect.bottom = continueRect.top + ResourceIds.continueButton.getHeight();
    }

    public void draw(SpriteRenderer renderer) {
        if (updated) {
            updated = false;
            GameConfig.gold += points;
        }

        renderer.drawSprite(ResourceIds.resultPanel, 200 * ScreenConfig.scaleX,
                90 * ScreenConfig.scaleY);
        renderer.drawText("BONUS", 250 * ScreenConfig.scaleX, 160 * ScreenConfig.scaleY,
                ResourceIds.hudFont);
        renderer.drawText(bonus + "", 450 * ScreenConfig.scaleX, 160 * ScreenConfig.scaleY,
                ResourceIds.hudFont);
        renderer.drawText("POINTS", 250 * ScreenConfig.scaleX, 230 * ScreenConfig.scaleY,
                ResourceIds.hudFont);
        renderer.drawText(points + "", 450 * ScreenConfig.scaleX, 230 * ScreenConfig.scaleY,
                ResourceIds.hudFont);
        renderer.drawSprite(ResourceIds.continueButton, continueRect.left, continueRect.top);
    }

    public void touchDown(int x, int y) {
        continuePressed = continueRect.contains(x, y);
    }

    /**
     * A press and release on the continue button opens the upgrade panel.
     */
    public void touchUp(int x, int y) {
        if (continuePressed && continueRect.contains(x, y)) {
            GameConfig.playState = 3;
        }
        continuePressed = false;
    }
}
