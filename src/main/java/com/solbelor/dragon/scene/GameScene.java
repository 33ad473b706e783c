/*
 * Concrete engine scene for the game. loadAssets loads sounds, strings and images, then posts to
 * its own handler, which builds the GameController and main menu and enters the loading state. The
 * engine's per-state update and draw callbacks are forwarded: running goes to controller.update
 * and controller.render plus HUD and shop, paused draws the game under the menu, and loading draws
 * the menu. Touches reach sprite widgets and the shop first; in the running state the rest become
 * swipe start, length and angle for the controller. Each enter method mirrors the scene state into
 * GameConfig.gameState and toggles menuPanel and subPanel.
 */
package com.solbelor.dragon.scene;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.ExitListener;
import com.solbelor.dragon.GameActivity;
import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.sound.MusicPlayer;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.dragon.battle.Bomb;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.menu.GoldShop;
import com.solbelor.dragon.menu.HudLayout;
import com.solbelor.dragon.menu.MainMenu;
import com.solbelor.dragon.sprite.TextLoader;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;
import com.solbelor.glengine.sprite.Anchor;
import com.solbelor.glengine.sprite.SpriteManager;
import com.solbelor.session.SessionTracker;
import com.flurry.android.FlurryAgent;

public class GameScene extends com.solbelor.glengine.framework.scene.GameScene {

    /**
     * Cleared by enterRunning, so the next stay in loading starts the menu music exactly once.
     */
    public static boolean musicStarted = false;

    /**
     * One Anchor is reused for every event; handleTouch overwrites it before it is dispatched.
     */
    private Anchor touchTracker = new Anchor();

    /**
     * Created on the thread that builds the scene. Message 500 comes from loadAssets once every
     * asset has loaded.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 500:
                    // Objects must exist before enterLoading, since drawLoading uses
                    // mainMenu. assetsLoaded is set last so handleTouch does not dispatch to
                    // widgets before they exist.
                    initGameObjects();
                    enterLoading();
                    GameConfig.assetsLoaded = true;
                    break;

                default:
                    break;
            }
        }

    };
    public GameController controller = null;
    public MainMenu mainMenu = null;

    // loading animation
    private int animFrame = 1;
    private int frameTick = 0;
    /**
     * frameTick must climb past 12 before it resets, so the dot advances once every 13 drawStart
     * calls.
     */
    private final int frameTickLimit = 12;

    //touch and swipe
    protected Point swipeStart = new Point();
    protected Point swipeEnd = new Point();
    /**
     * Default value until initGameObjects scales it by scaleX, so it is compared in screen pixels.
     */
    protected int swipeThreshold = 15;
    /**
     * Measured in base-layout units and capped at 200 by updateSwipeDistance.
     */
    protected int swipeLength = 0;
    /**
     * Measured in degrees, with positive values pointing up the screen; kept between moves that
     * are too short to recompute it.
     */
    protected float swipeAngle = 0.0f;


    public GameScene(GameActivity activity) {
        super(activity);
        gameActivity = activity;
    }

    @Override
    public void enterPaused() {

        // In state 2, where handleBack pauses, a pause during play enables subPanel instead of
        // menuPanel.
        if (state == 2 && GameConfig.playState == 1) {
            MainMenu.menuPanel.setEnabled(false);
            MainMenu.subPanel.setEnabled(true);
        }
        GameConfig.playing = false;
        super.enterPaused();
        // Copied after the super call because the superclass sets state.
        GameConfig.gameState = state;
    }

    @Override
    public void enterLoading() {
        MainMenu.menuPanel.setEnabled(true);
        MainMenu.subPanel.setEnabled(false);
        super.enterLoading();
        GameConfig.gameState = state;
        GameActivity.initDone = false;
    }

    @Override
    public void enterRunning() {

        super.enterRunning();
        GameConfig.gameState = state;
        GameActivity.initDone = true;
        GameConfig.playing = true;

        musicStarted = false;

        MainMenu.subPanel.setEnabled(false);
        MainMenu.menuPanel.setEnabled(false);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnterPaused() {

    }

    /**
     * Message 1000: a running level pauses together with its timer.
     */
    @Override
    public void pauseGame() {
        GameController.eventHandler.sendEmptyMessage(1000);
    }

    @Override
    public void updateLoading() {
        // Starts the menu music only on the first loading update after enterRunning clears the
        // flag.
        if (!musicStarted) {
            MusicPlayer.playMenuMusic();

            musicStarted = true;
        }
    }

    @Override
    public void updateRunning() {
        controller.update();
    }

    @Override
    public void updatePaused() {
    }

    @Override
    public void updateEnded() {
    }

    @Override
    public void drawStart(SpriteRenderer renderer) {
        // Animates the startup screen: a dot hops across three fixed positions, scaled from the
        // base layout by ScreenConfig.
        frameTick++;
        if (frameTick > frameTickLimit) {
            frameTick = 0;

            animFrame++;
            if (animFrame > 3) {
                animFrame = 1;
            }
        }

        renderer.drawSprite(ResourceIds.loadingBackground, 0.0f, 0.0f);

        renderer.drawSprite(ResourceIds.loadingLabel, 291.0f * ScreenConfig.scaleX,
                352.0f * ScreenConfig.scaleY);

        switch (animFrame) {
            case 1:
                renderer.drawSprite(ResourceIds.loadingDot, ScreenConfig.scaleX * 523.0f,
                        ScreenConfig.scaleY * 378.0f);
                break;

            case 2:
                renderer.drawSprite(ResourceIds.loadingDot, 549.0f * ScreenConfig.scaleX,
                        ScreenConfig.scaleY * 378.0f);
                break;

            case 3:
                renderer.drawSprite(ResourceIds.loadingDot, 576.0f * ScreenConfig.scaleX,
                        ScreenConfig.scaleY * 378.0f);
                break;
            default:
                renderer.drawSprite(ResourceIds.loadingDot, ScreenConfig.scaleX * 523.0f,
                        ScreenConfig.scaleY * 378.0f);
                break;
        }
    }

    @Override
    public void drawLoading(SpriteRenderer renderer) {
        mainMenu.refresh(renderer);
    }

    @Override
    public void drawRunning(SpriteRenderer renderer) {
        controller.render(renderer);
        HudLayout.draw(renderer);
        GoldShop.attach(renderer);
    }

    @Override
    public void drawPaused(SpriteRenderer renderer) {
        controller.render(renderer);

        //render menuPanel
        mainMenu.attach(renderer);
    }

    @Override
    public void drawEnded(SpriteRenderer renderer) {

    }

    private GameActivity gameActivity;

    @Override
    public void handleBack() {
        // Back in state 2 pauses only during play (playState 1), together with the timer. State 3
        // resumes and state 4 returns to loading. State 1 shows the exit ad, whose callback logs
        // the level, ends the session, releases the activity and ends the process.
        switch (state) {
            case 2:
                if (GameConfig.playState == 1) {
                    enterPaused();
                    GameConfig.levelTimer.pause();
                }
                break;

            case 3:
                enterRunning();
                GameConfig.levelTimer.resume();
                break;

            case 4:
                enterLoading();
                break;

            case 1:
                BannerAdManager.showExitAd(new ExitListener() {
                    @Override
                    public void onExit() {

                        FlurryAgent.logEvent("LEVEL " + GameConfig.level);

                        SessionTracker.end(gameActivity);

                        gameActivity.release();
                        System.exit(0);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initGameObjects() {
        controller = new GameController(gameActivity, this);
        mainMenu = new MainMenu();
        MainMenu.init();
        HudLayout.layout();
        Bomb.initStatics();
        // The threshold is scaled so the minimum swipe covers the same fraction of screen width on
        // any display.
        swipeThreshold = (int) (15.0f * ScreenConfig.scaleX);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        touchTracker.set(event.getAction(), x, y);

        // once loaded, the UI widgets get the touch first
        if (GameConfig.assetsLoaded) {
            // The non-short-circuit | lets both SpriteManager and GoldShop see every event. If
            // either reports a hit, the controller does not get the touch.
            if (SpriteManager.dispatch(touchTracker) | GoldShop.isHit(touchTracker)) {
                return;
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch is used only in state 2. The length and angle passed on down and up come
                // from the last move event.
                if (state == 2) {
                    swipeStart.set(x, y);
                    controller.onTouchDown(x, y, swipeLength, swipeAngle);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (state == 2) {
                    controller.onTouchUp(x, y, swipeLength, swipeAngle);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (state == 2) {
                    swipeEnd.set(x, y);

                    // Only moves past the threshold recompute the angle; shorter moves keep the
                    // old angle but still update the length.
                    if (isSwipeLongEnough(swipeEnd, swipeStart)) {
                        //compute the angle
                        computeSwipeAngle();
                    }
                    updateSwipeDistance();
                    //refresh
                    controller.onSwipe(swipeLength, swipeAngle);
                }
                break;
        }
    }

    private void computeSwipeAngle() {
        // A drag that is vertical or to the left snaps to 90 when it goes up and -90 otherwise.
        if (swipeEnd.x <= swipeStart.x) {
            if (swipeEnd.y < swipeStart.y) {
                swipeAngle = 90.0f;
            } else
                swipeAngle = -90.0f;
        } else {
            double x = swipeEnd.x - swipeStart.x;
            double y = swipeEnd.y - swipeStart.y;
            double r = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
            // Screen y grows downward, so the result is negated. For example, dx 30 and dy -40
            // give r 50 and asin(-0.8) ≈ -53.13°, so the angle becomes 53.13.
            swipeAngle = -(float) (Math.asin(y / r) * 180 / Math.PI);
        }
    }

    private boolean isSwipeLongEnough(Point swipeEnd, Point swipeStart) {
        // Measured in raw screen pixels and compared with the already scaled swipeThreshold.
        int swipeDistance = (int) Math.sqrt((Math.pow(Math.abs(swipeEnd.x - swipeStart.x), 2) + Math
                .pow(Math.abs(swipeEnd.y - swipeStart.y), 2)));

        if (swipeDistance > swipeThreshold) {
            return true;
        } else {
            return false;
        }
    }

    private void updateSwipeDistance() {
        // Dividing by scaleX converts to base units. With scaleX 1.5, a 300-pixel drag gives 200,
        // and a 450-pixel drag gives 300, which is clamped to 200.
        swipeLength = (int) ((Math.sqrt((Math.pow(Math.abs(swipeStart.x - swipeEnd.x), 2) + Math
                .pow(Math.abs(swipeStart.y - swipeEnd.y), 2))) / ScreenConfig.scaleX));
        if (swipeLength > 200) {
            swipeLength = 200;
        }
        // The battle's power is updated on every move, not only on release.
        controller.battle.setPower(swipeLength);
    }

    @Override
    public void loadAssets(Context context) {
        // Sound and text failures are caught as any Exception, but only OutOfMemoryError is caught
        // for images. A failure shows the load error and returns without posting message 500, so
        // the controller and menu are never created. The logged times are whole seconds because of
        // integer division.
        long time = System.currentTimeMillis();
        // create sound&string
        try {
            TextLoader.load(gameActivity.getApplicationContext());
            SoundPlayer.init(gameActivity.getApplicationContext());
            MusicPlayer.init(gameActivity.getApplicationContext());
            Log.e("dev", "music = " + (System.currentTimeMillis() - time) / 1000 + " s");
        } catch (Exception e) {
            System.err.println("error in init sound && string");
            gameActivity.showLoadError();
            return;
        }

        time = System.currentTimeMillis();
        // create bitmap
        try {
            ResourceIds.loadImages(gameActivity.getApplicationContext());
            GoldShop.init(gameActivity);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.err.println("error in init image");
            gameActivity.showLoadError();
            return;
        }
        Log.e("dev", "image = " + (System.currentTimeMillis() - time) / 1000 + " s");

        if (messageHandler != null) {
            // Posted, not called directly, so object setup and enterLoading run on the handler's
            // thread.
            messageHandler.sendEmptyMessage(500);
        }
    }

    @Override
    public void initScene(Context context, SpriteRenderer renderer) {
        // Binds the image resources to the renderer, which the draw methods then reference through
        // ResourceIds.
        ResourceIds.register(renderer, context);
    }

}
