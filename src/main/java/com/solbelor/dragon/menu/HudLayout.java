/*
 * Draws the top status bar: a background image, then progress, user name, gold, diamonds, level
 * and a training slot as text in one font. layout must run before draw. It converts fixed design
 * coordinates to screen pixels with the current scale and stores them in static fields that
 * drawStats reads.
 */
package com.solbelor.dragon.menu;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;

public class HudLayout {

    private static int progressX;

    private static int progressY;

    private static int userNameX;

    private static int userNameY;

    private static int goldX;

    private static int goldY;

    private static int diamondX;

    private static int diamondY;

    private static int levelX;

    private static int levelY;

    private static int trainX;

    private static int trainY;

    /**
     * Each scaled position is truncated to int. With scaleX 1.5, gold goes to 308 * 1.5 = 462, and
     * every item shares the row y = 5 * scaleY. Call it again if the scale changes, or the text
     * keeps the old positions.
     */
    public static void layout() {
        progressX = (int) (31 * ScreenConfig.scaleX);
        progressY = (int) (5 * ScreenConfig.scaleY);

        userNameX = (int) (188 * ScreenConfig.scaleX);
        userNameY = (int) (5 * ScreenConfig.scaleY);

        goldX = (int) (308 * ScreenConfig.scaleX);
        goldY = (int) (5 * ScreenConfig.scaleY);

        diamondX = (int) (421 * ScreenConfig.scaleX);
        diamondY = (int) (5 * ScreenConfig.scaleY);

        levelX = (int) (578 * ScreenConfig.scaleX);
        levelY = (int) (5 * ScreenConfig.scaleY);

        trainX = (int) (764 * ScreenConfig.scaleX);
        trainY = (int) (5 * ScreenConfig.scaleY);
    }

    private static void drawStats(SpriteRenderer renderer) {
        // Draws progress over total.
        renderer.drawText(GameConfig.progress + "/" + GameConfig.progressTotal,
                progressX, progressY, ResourceIds.hudFont);

        // Concatenating with an empty string turns any value into text; a null name draws as the
        // word null instead of throwing.
        renderer.drawText(GameConfig.userName + "", userNameX, userNameY,
                ResourceIds.hudFont);

        renderer.drawText(GameConfig.gold + "", goldX, goldY, ResourceIds.hudFont);

        renderer.drawText(GameConfig.diamonds + "", diamondX, diamondY,
                ResourceIds.hudFont);

        renderer.drawText(GameConfig.level + "", levelX, levelY, ResourceIds.hudFont);
        // The training slot shows either the fixed label or the count, never both.
        if (GameConfig.trainMode) {
            renderer.drawText("TRAIN", trainX, trainY, ResourceIds.hudFont);
        } else {
            // train
            renderer.drawText(GameConfig.trainCount + "", trainX, trainY, ResourceIds.hudFont);
        }
    }

    private static void drawBackground(SpriteRenderer renderer) {
        renderer.drawSpriteTinted(ResourceIds.hudBackgroundImage, 0.0F, 0.0F, null);
    }

    /**
     * The background is drawn first so the stats text lands on top of it.
     */
    public static void draw(SpriteRenderer renderer) {
        drawBackground(renderer);
        drawStats(renderer);
    }

}
