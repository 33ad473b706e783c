/*
 * Loads every texture region and font the game draws into public static fields, in two phases:
 * register fills the three loading-screen regions from their own atlas, and loadImages fills all
 * the rest. loadImages first has SpriteCache load the four atlases, then reads each region by name
 * through get, and pair, frames and font build the arrays and glyph maps from those reads. Any
 * reader of a field must run after the phase that sets it; until then the field holds Java's
 * default of null.
 */
package com.solbelor.dragon.resource;

import android.content.Context;

import com.solbelor.dragon.cache.SpriteCache;
import com.solbelor.glengine.animation.AnimationFrame;
import com.solbelor.glengine.animation.FrameFactory;
import com.solbelor.glengine.font.GlyphMap;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;
import com.solbelor.glengine.sprite.Anchor;
import com.solbelor.glengine.texture.Texture;
import com.solbelor.glengine.texture.TextureManager;
import com.solbelor.glengine.texture.TextureRegion;
import com.solbelor.glengine.texture.TextureRegionFactory;

import java.util.HashMap;

/**
 * Every image and font of the game. The images sit in TexturePacker atlases in the assets (the
 * region names below), drawn for the 854x480 design screen; the fonts are grids of printable ASCII
 * in font.png, 32 glyphs a row.
 */
public class ResourceIds {
    /**
     * Set only by register, so they exist before loadImages starts and the loading screen can draw
     * while the rest loads.
     */
    public static TextureRegion loadingBackground, loadingLabel, loadingDot;

    /**
     * Each array filled by pair holds the first name's region at index 0 and the second's at index
     * 1; soundToggleImage, for example, is {sndOn, sndOff}.
     */
    public static TextureRegion mainMenuImage, subPanelImage, heroButtonImage, hudBackgroundImage,
            offerwallButtonImage, offerwallButtonPressedImage;
    public static TextureRegion[] startButtonImages, trainButtonImages, upgradeButtonImages,
            shopButtonImages, rankButtonImages, battleButtonImages, soundToggleImage,
            friendsButtonImages, settingsButtonImages;

    public static TextureRegion goldShopPanelImage, goldButtonImage, goldButtonPressedImage,
            closeButtonImage, closeButtonPressedImage;

    public static TextureRegion resultPanel, continueButton;

    public static TextureRegion upgradeBackground, upgradeTree, selectionFrame, offerwallButton,
            offerwallButtonPressed, bonusButton, bonusButtonPressed, upgradeButtonPressed,
            startButtonPressed;
    public static TextureRegion repairIcon, foodIcon, castleHpIcon, haulerSpeedIcon, forgeIcon,
            repairmanIcon, paralysisArrowIcon, poisonArrowIcon, laboratoryIcon, addArrowIcon,
            ballistaIcon, mageGuildIcon, windMageIcon, fireMageIcon, iceMageIcon, altarIcon;

    public static TextureRegion healthBarTexture, healthFillTexture, debrisTexture;
    /**
     * Two animation frames per enemy kind; explosionTextures alone has six.
     */
    public static TextureRegion[] crab, fish, bat, crawlerTextures, walkerTextures,
            swoopingEnemyTextures, flyingEnemyTextures, slidingEnemyTextures, explosionTextures;

    public static TextureRegion[] bombFrames, bombEffectFrames, heavyBombFrames,
            heavyBombEffectFrames, laserFrames, waveFrames, waveEffectFrames, smallWaveFrames,
            smallWaveEffectFrames, missileFrames, missileEffectFrames;
    /**
     * Five tiers per kind, the same 1 to 5 range that Stats clamps missileLevel and bulletLevel to
     * before a wave starts.
     */
    public static TextureRegion[] missile1, missile2, missile3, missile4, missile5, bullet1,
            bullet2, bullet3, bullet4, bullet5;

    public static TextureRegion[] star, wave, tree, rock, effectLayerFrames, effectFrames,
            dustFrames, flameFrames, arcFrames, jumpFrames, sparkFrames;
    public static Anchor starOrigin;

    public static TextureRegion fieldImage, groundImage, bombImage1, bombImage2, bombImage3,
            smokeImage, bubbleImage, floatingIcon, bounceSprite, iconNormal, iconAlt,
            specialLevelSprite, hintSprite, achievementBanner;
    public static TextureRegion[] wobbleTextures, swayTextures, slideTextures, slidingFrames,
            pulsingFrames, fallingFrames, animFrames, scoreTextures, digits;
    /**
     * Built from region pairs by FrameFactory, so these are the only animations kept as
     * AnimationFrame objects rather than plain regions.
     */
    public static AnimationFrame[] driftForwardTexture, driftBackTexture;

    public static GlyphMap hudFont, nameFont, nameFontAlt, hintFont, hintFontAlt, levelFont,
            costFont;

    /**
     * Runs on the GL thread before the loader starts, so the loading screen draws at once.
     */
    public static void register(SpriteRenderer renderer, Context context) {
        // The texture is loaded with the renderer's GL object, so this call needs the GL thread
        // that register runs on.
        Texture texture = TextureManager.getInstance().loadTexture(renderer.getGL(), context,
                "load.png");
        // The atlas maps region names to areas of the texture just loaded; regions.get on a
        // HashMap returns null for a name the atlas lacks.
        HashMap<String, TextureRegion> regions = TextureManager.getInstance().loadAtlas(context,
                "load.json", texture);
        loadingBackground = regions.get("bg");
        loadingLabel = regions.get("label");
        loadingDot = regions.get("dot");
    }

    /**
     * Runs on the loader thread: each texture waits for the GL thread to upload it. Must finish
     * before any enemy class loads, since Enemy reads the health bar size statically.
     */
    public static void loadImages(Context context) {
        // Every get below reads from SpriteCache, so this load has to come first; the four names
        // are the atlases the regions are taken from.
        SpriteCache.load(context, new String[] {
                "menu", "game", "up", "fx"
        });

        mainMenuImage = get("menu");
        subPanelImage = get("pause");
        hudBackgroundImage = get("hud");
        heroButtonImage = get("hero");
        // From here on, pair keeps the order of its arguments, which for most buttons is {normal,
        // pressed}.
        startButtonImages = pair("start", "startP");
        trainButtonImages = pair("train", "trainP");
        upgradeButtonImages = pair("upgr", "upgrP");
        shopButtonImages = pair("shop", "shopP");
        // MainMenu passes these two as {pressed, normal}.
        rankButtonImages = pair("rankP", "rank");
        battleButtonImages = pair("battleP", "battle");
        offerwallButtonImage = get("offer");
        offerwallButtonPressedImage = get("offerP");
        soundToggleImage = pair("sndOn", "sndOff");
        friendsButtonImages = pair("friends", "friendsP");
        settingsButtonImages = pair("set", "setP");

        fieldImage = get("field");
        goldShopPanelImage = get("shopBg");
        goldButtonImage = get("gold");
        goldButtonPressedImage = get("goldP");
        closeButtonImage = get("close");
        closeButtonPressedImage = get("closeP");

        // The background holds the unpressed upgrade and start buttons.
        upgradeBackground = get("upBg");
        upgradeTree = get("upTree");
        selectionFrame = get("sel");
        upgradeButtonPressed = get("buyP");
        startButtonPressed = get("goP");
        offerwallButton = get("wall");
        offerwallButtonPressed = get("wallP");
        bonusButton = get("bonus");
        bonusButtonPressed = get("bonusP");
        repairIcon = get("repair");
        foodIcon = get("food");
        castleHpIcon = get("hp");
        haulerSpeedIcon = get("hauler");
        forgeIcon = get("forge");
        repairmanIcon = get("mender");
        paralysisArrowIcon = get("para");
        poisonArrowIcon = get("poison");
        laboratoryIcon = get("lab");
        addArrowIcon = get("arrow");
        ballistaIcon = get("ballista");
        mageGuildIcon = get("guild");
        windMageIcon = get("wind");
        fireMageIcon = get("fire");
        iceMageIcon = get("ice");
        altarIcon = get("altar");

        // The health bar pair is also drawn by Stats.drawBar, which takes the bar's height from
        // healthBarTexture.
        healthBarTexture = get("hpBar");
        healthFillTexture = get("hpFill");
        debrisTexture = get("debris");
        // frames("crab", 2) reads the regions crab0 and crab1.
        crab = frames("crab", 2);
        fish = frames("fish", 2);
        bat = frames("bat", 2);
        crawlerTextures = frames("crawler", 2);
        walkerTextures = frames("walker", 2);
        swoopingEnemyTextures = frames("swooper", 2);
        flyingEnemyTextures = frames("flyer", 2);
        slidingEnemyTextures = frames("slider", 2);
        explosionTextures = frames("boom", 6);

        bombFrames = frames("bomb", 2);
        bombEffectFrames = frames("bombHit", 2);
        heavyBombFrames = frames("heavy", 2);
        heavyBombEffectFrames = frames("heavyHit", 2);
        laserFrames = frames("laser", 2);
        waveFrames = frames("wave", 2);
        waveEffectFrames = frames("waveHit", 2);
        smallWaveFrames = frames("ripple", 2);
        smallWaveEffectFrames = frames("rippleHit", 2);
        missileFrames = frames("missile", 2);
        missileEffectFrames = frames("missileHit", 2);
        // The underscore keeps the frame names apart from the tier digit: frame 0 of tier 1 is
        // rain1_0, where "rain1" + "0" would give rain10.
        missile1 = frames("rain1_", 2);
        missile2 = frames("rain2_", 2);
        missile3 = frames("rain3_", 2);
        missile4 = frames("rain4_", 2);
        missile5 = frames("rain5_", 2);
        bullet1 = frames("shot1_", 2);
        bullet2 = frames("shot2_", 2);
        bullet3 = frames("shot3_", 2);
        bullet4 = frames("shot4_", 2);
        bullet5 = frames("shot5_", 2);

        star = frames("star", 2);
        // Stars strike the enemies' path, just above the ground line.
        starOrigin = new Anchor();
        // The 290 is in design-screen units, multiplied by scaleY so the height follows the actual
        // screen.
        starOrigin.set(0, 0, 290 * ScreenConfig.scaleY);
        wave = frames("scenery", 2);
        tree = frames("tree", 2);
        rock = frames("rock", 2);
        effectLayerFrames = frames("glow", 2);
        effectFrames = frames("effect", 2);
        dustFrames = frames("dust", 2);
        flameFrames = frames("flame", 2);
        arcFrames = frames("arc", 2);
        jumpFrames = frames("jump", 2);
        sparkFrames = frames("spark", 2);

        groundImage = get("ground");
        bombImage1 = get("stone1");
        bombImage2 = get("stone2");
        bombImage3 = get("stone3");
        smokeImage = get("smoke");
        bubbleImage = get("bubble");
        floatingIcon = get("float");
        bounceSprite = get("bounce");
        iconNormal = get("icon");
        iconAlt = get("iconAlt");
        specialLevelSprite = get("special");
        hintSprite = get("hint");
        resultPanel = get("result");
        continueButton = get("continue");
        achievementBanner = get("medal");
        wobbleTextures = frames("wobble", 2);
        swayTextures = frames("sway", 2);
        slideTextures = frames("slide", 2);
        slidingFrames = frames("sliding", 2);
        pulsingFrames = frames("pulse", 2);
        fallingFrames = frames("falling", 2);
        animFrames = frames("anim", 2);
        scoreTextures = frames("banner", 2);
        // The two regions each come from frames, so the names read are driftFw0, driftFw1,
        // driftBk0 and driftBk1.
        driftForwardTexture = FrameFactory.createFrames(frames("driftFw", 2), 2);
        driftBackTexture = FrameFactory.createFrames(frames("driftBk", 2), 2);
        // Ordered 1..9, then 0.
        digits = new TextureRegion[10];
        for (int i = 0; i < 10; i++) {
            // (i + 1) % 10 shifts the names by one: digits[0] is n1, digits[8] is n9 and digits[9]
            // is n0.
            digits[i] = get("n" + (i + 1) % 10);
        }

        // All seven fonts are cut from this one texture, which is loaded from the assets apart
        // from the atlases.
        Texture texture = TextureManager.getInstance().loadAssetTexture(context, "font.png");
        // Each font's 95 glyphs take three rows of 32, so the next band starts three cell heights
        // lower: 0 + 3 × 19 = 57, 57 + 3 × 27 = 138, 138 + 3 × 27 = 219, and so on down to 390.
        hudFont = font(texture, 0, 10, 19);
        nameFont = font(texture, 57, 13, 27);
        nameFontAlt = font(texture, 138, 13, 27);
        hintFont = font(texture, 219, 10, 19);
        hintFontAlt = font(texture, 276, 10, 19);
        levelFont = font(texture, 333, 10, 19);
        costFont = font(texture, 390, 11, 22);
    }

    /**
     * Every region outside the loading screen is read through this lookup, by its name in the
     * atlases that SpriteCache loaded.
     */
    private static TextureRegion get(String name) {
        return SpriteCache.getTexture(name);
    }

    /**
     * The array keeps the argument order, so callers that need {pressed, normal} pass the pressed
     * name first.
     */
    private static TextureRegion[] pair(String first, String second) {
        return new TextureRegion[] {
                get(first), get(second)
        };
    }

    /**
     * Regions name0 to name(count - 1).
     */
    private static TextureRegion[] frames(String name, int count) {
        // The regions are read in index order, so frame i of the array is the region named name +
        // i.
        TextureRegion[] frames = new TextureRegion[count];
        for (int i = 0; i < count; i++) {
            frames[i] = get(name + i);
        }
        return frames;
    }

    /**
     * Glyphs of ' ' to '~' in cells of width x height, 32 a row, from the band starting at top.
     */
    private static GlyphMap font(Texture texture, int top, int width, int height) {
        // 95 is the number of printable ASCII characters, from ' ' (32) to '~' (126) inclusive.
        char[] chars = new char[95];
        TextureRegion[] glyphs = new TextureRegion[95];
        for (int i = 0; i < 95; i++) {
            chars[i] = (char) (' ' + i);
            // Glyph i sits in column i % 32 and row i / 32; for hudFont, i = 40 ('H') gives x = 8
            // × 10 = 80 and y = 0 + 1 × 19 = 19.
            glyphs[i] = TextureRegionFactory.createRegionBySize(texture, i % 32 * width, top + i
                    / 32 * height, width, height);
        }
        // GlyphMap receives the characters as one string and their glyphs as an array in the same
        // order, so the character at position i is drawn with glyphs[i].
        return new GlyphMap(new String(chars), glyphs);
    }
}
