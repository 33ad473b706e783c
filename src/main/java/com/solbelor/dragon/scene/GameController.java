/*
 * Runs the game flow on top of a GameScene: a static Handler turns integer message codes into
 * dialogs, activity launches and level transitions such as next level, retry, restart and resume
 * after the lite dialog. The scene's per-frame update, draw and touch calls arrive at update,
 * render and the touch methods. These branch on the shared GameConfig.playState to route work to
 * battle (Stats), resultScreen (Score) or upgradePanel. updateGame ends a won level by scoring it
 * and then posting dialogs through the same handler. Every level transition repeats one sequence:
 * reset config, reload upgradePanel, clear and init battle, start it, set the scene running and
 * start levelTimer.
 */
package com.solbelor.dragon.scene;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.solbelor.bannerad.report.Reporter;
import com.solbelor.counter.PlayCounter;
import com.solbelor.dragon.AchievementActivity;
import com.solbelor.dragon.GameActivity;
import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.achievement.Achievement;
import com.solbelor.dragon.achievement.AchievementCallback;
import com.solbelor.dragon.achievement.AchievementData;
import com.solbelor.dragon.achievement.AchievementPopup;
import com.solbelor.dragon.sound.MusicPlayer;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.dragon.dialog.ExitDialog;
import com.solbelor.dragon.dialog.InfoDialog;
import com.solbelor.dragon.dialog.ItemDialog;
import com.solbelor.dragon.dialog.MainDialog;
import com.solbelor.dragon.dialog.OptionDialog;
import com.solbelor.dragon.dialog.RankDialog;
import com.solbelor.dragon.dialog.WarnDialog;
import com.solbelor.dragon.enemy.SpawnManager;
import com.solbelor.dragon.gamebox.DragonHighScore;
import com.solbelor.dragon.ice.R;
import com.solbelor.dragon.menu.Stats;
import com.solbelor.dragon.score.Score;
import com.solbelor.dragon.score.ScoreKeeper;
import com.solbelor.dragon.sprite.SpriteController;
import com.solbelor.gamebox.AppRecommender;
import com.solbelor.gamebox.GameBox;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.util.LiteVersion;

public class GameController {

    /**
     * The handler cases and the level transitions move this scene between its running, paused and
     * loading states.
     */
    private GameScene scene;

    protected SpriteController upgradePanel;

    protected Stats battle;

    protected Score resultScreen;

    /**
     * The Context handed to the constructor must be a GameActivity, or the cast in the constructor
     * throws ClassCastException.
     */
    private GameActivity activity;

    /**
     * Static and replaced by every constructor call. GameScene.pauseGame, updateGame, checkDefeat
     * and the lite dialog's OK button all post to it. Created with the no-argument Handler
     * constructor, so it is bound to the Looper of the thread that builds the controller, and its
     * messages run there.
     */
    public static Handler eventHandler;

    /**
     * Built once by createLiteDialog and shown only by message 900.
     */
    private Dialog liteDialog;

    /**
     * One dialog with several pages; messages 200, 100, 111, 222 and 333 open pages 1, 2, 3, 4 and
     * 5.
     */
    private MainDialog mainDialog;
    private RankDialog rankDialog;
    private ItemDialog itemDialog;
    private WarnDialog warnDialog;
    private InfoDialog infoDialog;

    private OptionDialog optionDialog;

    private ExitDialog exitDialog;

    public GameController(Context context, GameScene scene) {
        this.scene = scene;
        activity = (GameActivity) context;
        mainDialog = new MainDialog(context);
        rankDialog = new RankDialog(context);
        itemDialog = new ItemDialog(context);
        warnDialog = new WarnDialog(context);
        infoDialog = new InfoDialog(context);
        optionDialog = new OptionDialog(context);
        exitDialog = new ExitDialog(context);

        liteDialog = createLiteDialog(context);

        // Each dialog case dismisses the dialog if it is showing and then shows it again. Any
        // exception from that is printed and dropped, so the handler keeps running.
        eventHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case 333:
                        // Only message 333 records appWallShown before it opens its page.
                        GameConfig.appWallShown = true;
                        try {
                            if (mainDialog.isShowing()) {
                                mainDialog.dismiss();
                            }
                            mainDialog.showPage(5);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;


                    case 200:
                        try {
                            if (mainDialog.isShowing()) {
                                mainDialog.dismiss();
                            }
                            mainDialog.showPage(1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Of the mainDialog page messages, only 200 and 100 play the button sound.
                        SoundPlayer.play(SoundPlayer.buttonSound);

                        break;

                    case 100:
                        try {
                            if (mainDialog.isShowing()) {
                                mainDialog.dismiss();
                            }
                            mainDialog.showPage(2);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        SoundPlayer.play(SoundPlayer.buttonSound);
                        break;

                    case 111:
                        try {
                            if (mainDialog.isShowing()) {
                                mainDialog.dismiss();
                            }
                            mainDialog.showPage(3);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case 222:
                        try {
                            if (mainDialog.isShowing()) {
                                mainDialog.dismiss();
                            }

                            mainDialog.showPage(4);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 300:
                        try {
                            if (exitDialog.isShowing()) {
                                exitDialog.dismiss();
                            }
                            exitDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case 400:

                        // option
                        try {
                            if (optionDialog.isShowing()) {
                                optionDialog.dismiss();
                            }
                            optionDialog.show();

                            // Opening options also switches to the menu music.
                            MusicPlayer.playMenuMusic();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 500:
                        // item
                        try {
                            if (itemDialog.isShowing()) {
                                itemDialog.dismiss();
                            }
                            itemDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 600:
                        // ranking
                        try {
                            if (rankDialog.isShowing()) {
                                rankDialog.dismiss();
                            }
                            rankDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case 1000:
                        // in running -> pause

                        if (GameController.this.scene.isRunning()) {
                            GameConfig.levelTimer.pause();
                            GameController.this.scene.enterPaused();
                        }

                        break;

                    case 3000:

                        // start the next level
                        startNextLevel();
                        break;

                    case 2000:
                        // retry level
                        retryLevel();
                        break;

                    case 5000:
                        // restart level
                        restartLevel();
                        break;

                    case 6000:
                        // enter help
                        try {
                            // Picks the help image URL from GameConfig.chinese and opens it with
                            // an ACTION_VIEW intent. leftApp is set whether or not startActivity
                            // throws.
                            Uri uri;
                            if (GameConfig.chinese) {
                                uri = Uri
                                        .parse("http://www.studio.example/gamebox/dragon_help_zh.jpg");
                            } else {
                                uri = Uri
                                        .parse("http://www.studio.example/gamebox/dragon_help.jpg");
                            }
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                        } catch (Exception e) {
                            e.printStackTrace();
                            GameConfig.leftApp = true;
                        }
                        GameConfig.leftApp = true;
                        break;

                    case 4000:

                        // resume from pause
                        GameConfig.levelTimer.resume();
                        GameController.this.scene.enterRunning();

                        break;

                    case 8:

                        // Sent by the lite dialog's OK button. It restores playState 1 and clears
                        // resultPending so submitResult stops. It also resumes the timer, applies
                        // a pending restart when restartMode is set, and returns the scene to
                        // loading.
                        GameConfig.playState = 1;

                        resultPending = false;

                        GameConfig.levelTimer.resume();

                        if (GameConfig.restartMode) {
                            GameConfig.applyRestart();
                        }

                        GameController.this.scene.enterLoading();

                        break;

                    case 13:
                        // related apps
                        // arg1 from the sender is passed straight to show.
                        new AppRecommender(activity).show(activity, msg.arg1);
                        break;

                    case 12:
                        // achievement
                        AchievementData.load(activity);
                        activity.startActivity(new Intent(activity,
                                AchievementActivity.class));

                        GameConfig.leftApp = true;
                        break;

                    case 11:
                        // game box
                        Intent intent = new Intent(activity,
                                DragonHighScore.class);

                        // The high-score activity gets the package name that GameBox works out
                        // from this activity.
                        intent.putExtra("package_name", GameBox
                                .packageNameOf(activity));
                        activity.startActivity(intent);

                        break;

                    case 10:
                        // Reports with this app's package name and marks that the player left the
                        // app.
                        Reporter
                                .report(activity, activity.getPackageName());
                        GameConfig.leftApp = true;

                        break;

                    case 5555:
                        // tip
                        try {
                            if (warnDialog.isShowing()) {
                                warnDialog.dismiss();
                            }
                            warnDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case 5566:

                        try {
                            if (infoDialog.isShowing()) {
                                infoDialog.dismiss();
                            }
                            infoDialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    case 900:

                        try {
                            // Posted by updateGame when the lite limit is reached.
                            liteDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        upgradePanel = new SpriteController();
        battle = new Stats();

        resultScreen = new Score();
    }

    /**
     * Called each frame from GameScene.drawRunning and drawPaused, so the paused view draws the
     * same layers under the menu.
     */
    public void render(SpriteRenderer renderer) {
        // playState 1 is play plus achievement popups, 2 is the score over the idle scene, 3 is
        // upgradePanel over the idle scene, 5 and 6 are the scene alone. Other states draw nothing.
        switch (GameConfig.playState) {

            case 1:
                battle.draw(renderer);

                // render achievements
                achievementPopup.draw(renderer);
                break;


            case 2:
                battle.drawIdle(renderer);
                resultScreen.draw(renderer);
                break;

            case 3:
                battle.drawIdle(renderer);
                upgradePanel.draw(renderer);
                break;


            case 5:
                battle.draw(renderer);
                break;

            case 6:
                battle.draw(renderer);
                break;

            default:
                break;
        }
    }

    public void onTouchDown(int x, int y, int swipeLength, float swipeAngle) {
        switch (GameConfig.playState) {
            case 1:
                battle.touchDown(x, y);
                break;

            case 2:
                resultScreen.touchDown(x, y);
                break;

            case 3:
                upgradePanel.onTouchDown(x, y);

                break;

            default:
                break;
        }
    }

    /**
     * In state 2, leaving the score screen also drops queued achievement popups. In state 3,
     * upgradePanel is advanced before checkBattleStart checks battleStarted.
     */
    public void onTouchUp(int x, int y, int swipeLength, float swipeAngle) {
        switch (GameConfig.playState) {
            case 1:
                // Length and angle come from the most recent ACTION_MOVE that GameScene handled.
                battle.release(swipeLength, swipeAngle);
                break;

            case 2:
                resultScreen.touchUp(x, y);

                achievementPopup.clear();

                break;

            case 3:
                upgradePanel.onTouchUp();
                checkBattleStart();
                break;

            default:
                break;
        }
    }

    /**
     * GameScene calls this on every move while the scene is running, whatever the playState, so
     * aiming follows the finger even outside battle.
     */
    public void onSwipe(int swipeLength, float swipeAngle) {
        battle.aim(swipeLength, swipeAngle);
    }

    private void checkBattleStart() {

        // Acts once: clearing battleStarted stops a later touch-up from repeating the reset.
        if (upgradePanel.battleStarted) {
            // Clearing the battle and resetting its gauge before start gives the new battle an
            // empty field. Setting playState 1 makes the next update call updateGame.
            battle.clear();
            battle.gauge.reset();
            battle.start();
            GameConfig.playState = 1;
            upgradePanel.battleStarted = false;
        }
    }

    /**
     * update reaches this only in playState 1. On a win it stops the timer and then takes one of
     * three paths: freeze for the lite dialog, go to the ranking dialog when the reserve runs out,
     * or move to the score screen. A win that does not return still falls through to the settings
     * check and battle.update in the same call.
     */
    protected void updateGame() {

        if (battle.levelWon) {
            // level won

            GameConfig.levelTimer.stop();

            if (LiteVersion.isLite() && GameConfig.level == 16) {

                eventHandler.sendEmptyMessage(900);
                // Frozen, as in playState 5 below, until the dialog's message 8 resumes play.
                GameConfig.playState = 5;
                return;
            }

            GameConfig.playState = 2;

            // count the score
            Score.bonus = GameConfig.killCount * 5;
            // Both values derive from kills. For example, killCount 12 gives bonus 60 and points
            // 600; a reserve of 100 then drops to 40.
            Score.points = Score.bonus * 10;

            GameConfig.reserve -= Score.bonus;

            // Clamped to zero so the reserve never shows negative. Running out skips the score
            // screen: the ranking dialog opens and playState 6 stops further game updates.
            if (GameConfig.reserve <= 0) {

                GameConfig.reserve = 0;

                eventHandler.sendEmptyMessage(600);
                GameConfig.playState = 6;

                return;

            } else if (!GameConfig.tipShown && GameConfig.level % 5 == 0) {
                eventHandler.sendEmptyMessage(5555);

            } else if (!GameConfig.infoShown && GameConfig.level % 7 == 0) {
                eventHandler.sendEmptyMessage(5566);
            }

            // Decremented only on wins that reach the score screen, not on the lite or
            // out-of-reserve exits.
            battle.levelCounter--;

            Score.updated = true;

        }

        // settingsRequested is not cleared here; startNextLevel clears it. Until then playState 5
        // keeps update from calling updateGame again.
        if (GameConfig.settingsRequested) {
            eventHandler.sendEmptyMessage(400);
            GameConfig.playState = 5;
        } else {

            // The level intro stays visible until the gauge first holds a positive value.
            if (battle.gauge.value > 0) {

                battle.showLevelIntro = false;
            }

            battle.update();
        }

    }

    // update the achievement
    private void submitResult() {
        // The three tier checks run in ascending order, so the highest one met overwrites the
        // others. At level 70, 80 hits of 100 shots gives accuracy 80: the checks yield tier 1,
        // then tier 2, but not tier 3. Integer division truncates, so 2 hits of 3 shots gives 66.
        int accuracyTier = 0;

        // This guard prevents division by zero when no shots were fired.
        if (GameConfig.shotsHit == 0 || GameConfig.shotsFired == 0) {
            accuracyTier = 0;
        } else {
            int accuracy = 100 * GameConfig.shotsHit / GameConfig.shotsFired;

            if (GameConfig.level >= 33 && accuracy >= 75) {
                accuracyTier = 1;
            }

            if (GameConfig.level >= 65 && accuracy >= 70) {
                accuracyTier = 2;
            }

            if (GameConfig.level >= 81 && accuracy >= 70) {
                accuracyTier = 3;
            }

        }

        // Runs on every frame of playState 1 while resultPending is set, so the achievement data
        // is refreshed continually during the level. The popup is then updated with any new
        // unlocks.
        AchievementData.update(GameConfig.killTotal, accuracyTier,
                GameConfig.comboBest, GameConfig.bonusTotal, GameConfig.streakBest,
                GameConfig.clearTotal);
        achievementPopup.update();

    }

    /**
     * Set by startNextLevel and retryLevel; cleared by restartLevel and message 8. While it is
     * false, update skips submitResult.
     */
    private boolean resultPending = false;

    public void update() {
        // The defeat check runs before the state dispatch, so lives at zero switch to playState 6
        // before any more game updates happen.
        checkDefeat();

        switch (GameConfig.playState) {
            case 1:

                updateGame();
                if (resultPending) {
                    submitResult();
                }

                break;
        }
    }

    // item unlocks per milestone and control mode
    public static void unlockItem(int milestone) {
        // Milestones from 16 to 128, in steps of 16, map to item milestone/16. In controlMode 1
        // the item is always unlocked. Mode 0 instead upgrades items 2, 4 and 6, and both unlocks
        // and upgrades items 7 and 8. Any other milestone or mode changes nothing.
        switch (milestone) {
            case 16:
                switch (GameConfig.controlMode) {
                    case 0:
                        Stats
                                .unlock(1);
                        break;
                    case 1:
                        Stats
                                .unlock(1);
                        break;
                    default:
                        break;
                }

                break;
            case 32:
                switch (GameConfig.controlMode) {

                    case 0:
                        Stats
                                .upgrade(2);

                        break;
                    case 1:
                        Stats
                                .unlock(2);
                        break;

                    default:
                        break;
                }

                break;

            case 48:
                switch (GameConfig.controlMode) {

                    case 0:
                        Stats
                                .unlock(3);

                        break;
                    case 1:
                        Stats
                                .unlock(3);
                        break;
                    default:
                        break;
                }

                break;

            case 64:
                switch (GameConfig.controlMode) {

                    case 0:
                        Stats
                                .upgrade(4);
                        break;
                    case 1:
                        Stats
                                .unlock(4);
                        break;
                    default:
                        break;
                }

                break;

            case 80:
                switch (GameConfig.controlMode) {

                    case 0:
                        Stats
                                .unlock(5);

                        break;
                    case 1:
                        Stats
                                .unlock(5);
                        break;
                    default:
                        break;
                }

                break;

            case 96:
                switch (GameConfig.controlMode) {
                    case 0:
                        Stats
                                .upgrade(6);
                        break;
                    case 1:
                        Stats
                                .unlock(6);
                        break;
                    default:
                        break;
                }

                break;
            case 112:
                switch (GameConfig.controlMode) {
                    case 0:
                        Stats
                                .unlock(7);
                        Stats
                                .upgrade(7);
                        break;
                    case 1:
                        Stats
                                .unlock(7);
                        break;
                    default:
                        break;
                }

                break;
            case 128:
                switch (GameConfig.controlMode) {
                    case 0:
                        Stats
                                .unlock(8);
                        Stats
                                .upgrade(8);
                        break;
                    case 1:
                        Stats
                                .unlock(8);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    private void checkDefeat() {
        // Lives are clamped to zero. The exit dialog is posted only on the frame that first enters
        // playState 6, so later frames in state 6 do not post it again.
        if (GameConfig.lives <= 0) {
            GameConfig.lives = 0;
            if (GameConfig.playState != 6) {
                eventHandler.sendEmptyMessage(300);
            }
            GameConfig.playState = 6;
        }
    }

    /**
     * restart the current level
     */

    private void restartLevel() {

        // Replays the same level. restartMode is set so that a later message 8 calls applyRestart.
        // resultPending is cleared, so submitResult does not run during the restarted play.
        GameConfig.resetLevel();
        upgradePanel.reload();
        GameConfig.playState = 1;

        battle.clear();
        battle.init();

        GameConfig.levelStarted = true;
        GameConfig.restartMode = true;

        resultPending = false;

        SpawnManager.scale(0.05, 0.05);

        // clear the achievement list
        achievementPopup.clear();
        ScoreKeeper.reset();

        battle.start();
        // Stats.resetAll comes after battle.start here, as it also does in startNextLevel.
        Stats.resetAll();
        // go into the state of running
        scene.enterRunning();
        GameConfig.levelTimer.start();
    }

    /**
     * start next level
     */

    private void startNextLevel() {
        // Saves the achievement data and then attaches a listener that queues each unlocked
        // achievement on the popup.
        MusicPlayer.playGameMusic();

        AchievementData.save(activity);
        AchievementData.setListener(new AchievementCallback() {

            @Override
            public void onUnlocked(Achievement achievement) {
                achievementPopup.add(achievement);
            }

        });

        GameConfig.settingsRequested = false;
        // The level is advanced before SpawnManager.setLevel further down, so spawning uses the
        // new level number.
        GameConfig.nextLevel();

        PlayCounter.increase();
        GameConfig.restartMode = false;

        SpawnManager.reset();

        upgradePanel.reload();

        battle.clear();
        battle.init();

        GameConfig.levelStarted = true;

        battle.start();

        scene.enterRunning();

        SpawnManager.setLevel(GameConfig.level);

        Stats.resetAll();
        // Turns on per-frame achievement submission for this level.
        resultPending = true;
        // clear the achievement list
        achievementPopup.clear();

        // show next level
        battle.showLevelIntro = true;

        GameConfig.levelAdvanced = true;
        // levelAdvanced is set before progress is saved.
        GameConfig.saveProgress();

        GameConfig.levelTimer.start();
    }

    /**
     * retry current level
     */

    private void retryLevel() {
        MusicPlayer.playGameMusic();

        // Reloads the stored achievement data instead of saving it, then attaches the same popup
        // listener.
        AchievementData.load(activity);
        AchievementData.setListener(new AchievementCallback() {

            @Override
            public void onUnlocked(Achievement achievement) {
                achievementPopup.add(achievement);
            }

        });

        GameConfig.resetLevel();
        upgradePanel.reload();
        // The level drops by one but never below 1: level 5 becomes 4, and level 1 stays 1.
        if (GameConfig.level > 1) {
            GameConfig.level--;
        }
        // Starts in playState 3 rather than 1; the next battle-starting touch-up returns play to
        // 1.
        GameConfig.playState = 3;

        battle.clear();
        battle.init();

        GameConfig.levelStarted = true;

        battle.start();
        scene.enterRunning();

        GameConfig.restartMode = false;

        SpawnManager.reset();

        SpawnManager.setLevel(GameConfig.level);

        resultPending = true;
        // clear the achievement list
        achievementPopup.clear();

        GameConfig.levelTimer.start();

    }

    /**
     * Field initializers run before the constructor body, so the popup exists before the handler
     * or any listener uses it.
     */
    private AchievementPopup achievementPopup = new AchievementPopup();

    /**
     * The OK button posts message 8, which resumes play state and returns the scene to loading.
     */
    private Dialog createLiteDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.lite_title);
        builder.setMessage(R.string.lite_content);
        builder.setPositiveButton(context.getString(R.string.ok),
                new Dialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Message 8 goes through the handler so the state changes run on its
                        // looper thread.
                        eventHandler.sendEmptyMessage(8);
                    }
                });
        return builder.create();
    }
}
