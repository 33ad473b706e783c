/*
 * Keeps the game state in public static fields that other classes read and write directly; load,
 * saveProgress and applyUpdate move part of it to and from the preferences through PrefsHelper.
 * load must come first, because it sets activity, which saveProgress uses as its Context. Saved
 * fields are reached by reflection from two name lists, so each listed name has to stay a public
 * static field of the matching type. LevelTimer adds up play time across pauses.
 */
package com.solbelor.dragon;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.solbelor.dragon.debug.DebugLog;
import com.solbelor.dragon.enemy.SpawnManager;
import com.solbelor.dragon.menu.Stats;
import com.solbelor.util.prefs.PrefsHelper;

import java.lang.reflect.Field;

/**
 * The game's static state: progress, upgrades, per-level counters and switches. load and
 * saveProgress keep the fields named in SAVED_INTS and SAVED_FLAGS in the preferences under their
 * own names; the level is kept under "XML_STAGE", which the home-screen widget reads.
 */
public class GameConfig {

    /**
     * Times a level; it pauses and resumes with the scene.
     */
    public static class LevelTimer {
        private long startTime;
        /**
         * Milliseconds gathered up to the last pause; the span since startTime is added only when
         * pause runs.
         */
        private long elapsed;
        private boolean running;

        public void start() {
            // A new start drops the earlier total instead of adding to it.
            elapsed = 0;
            startTime = SystemClock.uptimeMillis();
            running = true;
        }

        public void stop() {
            pause();
        }

        public void pause() {
            if (running) {
                // Example: started at 1000 and paused at 4000 gives 3000; resumed at 10000 and
                // paused at 12000 gives 5000. The running check keeps a second pause from counting
                // the same span twice.
                elapsed += SystemClock.uptimeMillis() - startTime;
                running = false;
            }
        }

        public void resume() {
            if (!running) {
                // The check keeps a second resume from moving startTime forward and losing the
                // span already run.
                startTime = SystemClock.uptimeMillis();
                running = true;
            }
        }
    }

    // 1 battle, 2 result screen, 3 upgrade panel, 5 options open, 6 game over
    public static int playState = 1;
    /** The scene's state (0 start, 1 loading/menu, 2 running, 3 paused, 4 ended). */
    public static int gameState = 0;
    // 0 until the first start
    public static int level = 0;
    /**
     * One timer shared by every caller; only start clears it.
     */
    public static LevelTimer levelTimer = new LevelTimer();
    /** The battle; the level banner starts its stage when it has slid past. */
    public static Stats stageManager;

    /** Set by GameActivity when it loads its data; the offer walls open on it. */
    public static Activity activity;

    // session
    public static boolean assetsLoaded = false;
    public static boolean playing = false;
    public static boolean paused = false;
    public static boolean leftApp = false;
    public static boolean chinese = false;
    public static boolean signedUp = false;
    public static boolean appWallShown = false;
    public static boolean offerwallOpened = false;
    public static boolean settingsRequested = false;
    public static boolean restartMode = false;
    public static boolean levelStarted = false;
    public static boolean levelAdvanced = false;
    /** Set when the level moves on. */
    public static boolean levelChanged = false;
    /**
     * Set by load when pendingCoins is positive; applyUpdate does the transfer.
     */
    public static boolean pendingUpdate = false;
    public static int channelType = 0;
    public static int controlMode = 0;
    public static boolean altLayout = false;
    public static String userName = "PLAYER";

    // per level
    public static int lives = 3;
    /**
     * resetLevel sets lives and the counters down to playLevelSound back; the wave flags below
     * keep their values.
     */
    public static int killCount = 0;
    public static int shotsFired = 0;
    public static int shotsHit = 0;
    public static boolean playLevelSound = true;
    public static boolean bulletWaveActive = false;
    public static boolean missileWaveActive = false;
    public static boolean starWaveActive = false;

    // achievements
    public static int killTotal = 0;
    /**
     * These, with killTotal, are in SAVED_INTS, so they carry over between launches and resetLevel
     * leaves them alone.
     */
    public static int comboBest = 0;
    public static int bonusTotal = 0;
    public static int streakBest = 0;
    public static int clearTotal = 0;

    // HUD
    public static int progress = 0;
    public static int progressTotal = 0;
    public static int diamonds = 0;
    public static int trainCount = 0;
    public static boolean trainMode = false;

    // battle tuning
    public static int missileLevel = 0;
    public static int missileStartY = 0;
    public static int bulletLevel = 0;
    public static int starLevel = 0;
    public static int effectLevel = 0;
    public static int fireballWidth = 60;
    public static int bombTimer = 50;
    public static boolean reducedEffects = false;
    public static boolean showWave = true;
    public static boolean showRock = true;
    public static boolean showCloud = true;
    public static boolean showTree = true;
    public static boolean showBounceEffect = true;
    public static boolean showWobblingSprite = true;
    public static boolean showSwayingSprite = true;
    public static boolean useAltIcon = false;
    public static boolean showHint = false;

    // saved
    public static int launchCount = 0;
    /**
     * Not in SAVED_INTS: saveProgress stores it under "gold", and load adds the stored amount to
     * whatever is here.
     */
    public static int gold = 0;
    /**
     * Kept across launches until applyUpdate moves it into gold.
     */
    public static int pendingCoins = 0;
    /** Used up by each win's bonus; the panel's food adds to it. */
    public static int reserve = 50;
    public static int upgradePoints = 0;
    public static boolean newPlayer = true;
    public static boolean firstPlay = true;
    public static boolean soundOn = true;
    public static boolean tipShown = false;
    public static boolean infoShown = false;

    /**
     * Each int from here on is in SAVED_INTS and each boolean in SAVED_FLAGS; the values shown are
     * what load keeps when a key was never saved.
     */
    public static int castleHp = 1000;
    public static int castleMaxHp = 1000;
    public static int castleHpLevel = 0;
    public static boolean castleHpUnlocked = false;
    public static int haulerSpeedLevel = 0;
    public static int haulerMoveTime = 5;
    public static boolean haulerSpeedUnlocked = false;
    public static int haulerCrewLevel = 0;
    public static int haulerPickTime = 200;
    public static int laboratoryLevel = 0;
    public static boolean laboratoryBuilt = false;
    public static boolean laboratoryUnlocked = false;
    public static int arrowPower = 50;
    public static int arrowPowerLevel = 0;
    public static int arrowCount = 1;
    public static int addArrowLevel = 0;
    public static boolean addArrowUnlocked = false;
    public static int ballistaLevel = 0;
    public static boolean secondBallista = false;
    public static boolean ballistaUnlocked = false;
    public static int secondArrowLevel = 0;
    public static int secondArrowCount = 0;
    public static int forgeLevel = 0;
    public static boolean forgeBuilt = false;
    public static boolean forgeShown = false;
    public static boolean forgeUnlocked = false;
    public static int repairmanLevel = 0;
    public static int repairSpeed = 0;
    public static boolean repairmanHired = false;
    public static boolean repairmanUnlocked = false;
    public static int paralysisArrowLevel = 0;
    public static int paralysisCdTime = 0;
    public static boolean paralysisArrowUnlocked = false;
    public static int paralysisPowerLevel = 0;
    public static int dizzyTime = 0;
    public static boolean paralysisEnabled = false;
    public static int poisonArrowLevel = 0;
    public static int poisonCdTime = 0;
    public static boolean poisonArrowUnlocked = false;
    public static int poisonPowerLevel = 0;
    public static int poisonPower = 0;
    public static boolean poisonEnabled = false;
    public static int mageGuildLevel = 0;
    public static boolean mageGuildUnlocked = false;
    public static int fireMageLevel = 0;
    public static int fireCdTime = 0;
    public static boolean fireMageUnlocked = false;
    public static boolean fireMageActive = false;
    public static int fireMagicLevel = 0;
    public static int firePower = 0;
    public static boolean fireMagicEnabled = false;
    public static int iceMageLevel = 0;
    public static int iceCdTime = 0;
    public static boolean iceMageUnlocked = false;
    public static boolean iceMageActive = false;
    public static int iceMagicLevel = 0;
    public static int icePower = 0;
    public static boolean iceMagicEnabled = false;
    public static int windMageLevel = 0;
    public static int windCdTime = 0;
    public static boolean windMageUnlocked = false;
    public static boolean windMageActive = false;
    public static int windMagicLevel = 0;
    public static int windPower = 0;
    public static boolean windMagicEnabled = false;
    public static int altarLevel = 0;
    public static boolean altarBuilt = false;
    public static boolean altarUnlocked = false;

    /**
     * Each name is both a preferences key and a public static int field, found with getField. A
     * name with no such field throws and ends that pass. Renaming a field changes its key, so the
     * value saved under the old name is no longer read.
     */
    private static final String[] SAVED_INTS = { "launchCount", "pendingCoins", "reserve",
            "upgradePoints", "diamonds", "castleHp", "castleMaxHp", "castleHpLevel",
            "haulerSpeedLevel", "haulerMoveTime", "haulerCrewLevel", "haulerPickTime",
            "laboratoryLevel", "arrowPower", "arrowPowerLevel", "arrowCount", "addArrowLevel",
            "ballistaLevel", "secondArrowLevel", "secondArrowCount", "forgeLevel",
            "repairmanLevel", "repairSpeed", "paralysisArrowLevel", "paralysisCdTime",
            "paralysisPowerLevel", "dizzyTime", "poisonArrowLevel", "poisonCdTime",
            "poisonPowerLevel", "poisonPower", "mageGuildLevel", "fireMageLevel", "fireCdTime",
            "fireMagicLevel", "firePower", "iceMageLevel", "iceCdTime", "iceMagicLevel", "icePower",
            "windMageLevel", "windCdTime", "windMagicLevel", "windPower", "altarLevel", "killTotal",
            "comboBest", "bonusTotal", "streakBest", "clearTotal" };

    /**
     * The same rule for boolean fields; setBoolean and getBoolean fail on a field of another type.
     */
    private static final String[] SAVED_FLAGS = { "newPlayer", "firstPlay", "soundOn", "tipShown",
            "infoShown", "castleHpUnlocked", "haulerSpeedUnlocked", "laboratoryBuilt",
            "laboratoryUnlocked", "addArrowUnlocked", "secondBallista", "ballistaUnlocked",
            "forgeBuilt", "forgeShown", "forgeUnlocked", "repairmanHired", "repairmanUnlocked",
            "paralysisArrowUnlocked", "paralysisEnabled", "poisonArrowUnlocked", "poisonEnabled",
            "mageGuildUnlocked", "fireMageUnlocked", "fireMageActive", "fireMagicEnabled",
            "iceMageUnlocked", "iceMageActive", "iceMagicEnabled", "windMageUnlocked",
            "windMageActive", "windMagicEnabled", "altarBuilt", "altarUnlocked" };

    /** { gold amount, price } for the four gold shop buttons. */
    public static final float[][] defaultGoldPackages = { { 50000, 0.99f }, { 150000, 2.99f },
            { 350000, 5.99f }, { 2000000, 19.99f } };
    /**
     * Holds the same array as defaultGoldPackages, not a copy, so writing into its rows changes
     * the defaults too.
     */
    public static float[][] goldPackages = defaultGoldPackages;
    public static int selectedGoldPackage = 0;

    /**
     * Reads the saved state. Only the first call in a process reads it; gold already granted
     * before that (the sign-up bonus) is added to the saved gold.
     */
    public static void load(Context context, GameActivity gameActivity) {
        // activity is null only until the first load, which tells the first call apart from later
        // ones.
        boolean first = activity == null;
        // Updated on every call, so saveProgress and the offer walls use the newest activity even
        // when nothing is reread.
        activity = gameActivity;
        if (!first) {
            return;
        }
        try {
            for (String name : SAVED_INTS) {
                Field f = GameConfig.class.getField(name);
                // The field's current value is the default, so a key never saved leaves the
                // in-code value in place.
                f.setInt(null, PrefsHelper.getInt(context, name, f.getInt(null)));
            }
            for (String name : SAVED_FLAGS) {
                Field f = GameConfig.class.getField(name);
                f.setBoolean(null, PrefsHelper.getBoolean(context, name, f.getBoolean(null)));
            }
        } catch (Exception e) {
            // A failure stops the rest of both loops. Fields not reached keep their values, and
            // the steps below still run.
            DebugLog.log("GameConfig", "load " + e);
        }
        // Read outside the loops because its key differs from the field name.
        level = PrefsHelper.getInt(context, "XML_STAGE", level);
        // Adding keeps gold granted before load: 500 granted and 2000 stored give 2500.
        gold += PrefsHelper.getInt(context, "gold", 0);
        launchCount++;
        // Stored at once, so each process start adds one even if saveProgress never runs.
        PrefsHelper.putInt(context, "launchCount", launchCount);
        // Offer-wall rewards earned outside a battle wait for the next launch.
        pendingUpdate = pendingCoins > 0;
    }

    public static void saveProgress() {
        // With no Context nothing is written, so the defaults cannot replace stored progress that
        // load has not read yet.
        if (activity == null) {
            return;
        }
        try {
            // A failure here skips the remaining names, but level and gold are still written.
            for (String name : SAVED_INTS) {
                PrefsHelper.putInt(activity, name, GameConfig.class.getField(name).getInt(null));
            }
            for (String name : SAVED_FLAGS) {
                PrefsHelper.putBoolean(activity, name,
                        GameConfig.class.getField(name).getBoolean(null));
            }
        } catch (Exception e) {
            DebugLog.log("GameConfig", "save " + e);
        }
        PrefsHelper.putInt(activity, "XML_STAGE", level);
        PrefsHelper.putInt(activity, "gold", gold);
    }

    /**
     * Moves the offer-wall coins that waited in pendingCoins into gold.
     */
    public static void applyUpdate() {
        // Example: gold 1000 and pendingCoins 300 give gold 1300 and pendingCoins 0. Both are then
        // written, provided load has run.
        gold += pendingCoins;
        pendingCoins = 0;
        saveProgress();
    }

    public static void nextLevel() {
        // Nothing is saved here; the new level is kept once saveProgress runs.
        level++;
        firstPlay = false;
    }

    /**
     * Clears the per-level counters before a level (re)starts.
     */
    public static void resetLevel() {
        lives = 3;
        killCount = 0;
        shotsFired = 0;
        shotsHit = 0;
        playLevelSound = true;
    }

    /**
     * Leaves the fast spawning that a restart (message 5000) switched on.
     */
    public static void applyRestart() {
        restartMode = false;
        SpawnManager.reset();
        // Takes level as it stands at the call, so after nextLevel the spawner is set for the new
        // level.
        SpawnManager.setLevel(level);
    }
}
