/*
 * Hosts the game. onInit hands the activity to native code, loads config, resources and
 * achievements, sets up the GL view with a GameScene renderer, and starts the ad, analytics and
 * offer-wall libraries. Ad and dialog requests from any caller become message codes on Handlers,
 * so banner and dialog work runs on the thread that built those Handlers. Lifecycle callbacks
 * pause or release music, save progress through GameConfig, and forward start and stop to
 * ThirdPartyManager. Offer-wall rewards go either to GameConfig gold or to a pending balance,
 * depending on whether a game is running.
 */
package com.solbelor.dragon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.bannerad.signup.SignUpManager;
import com.solbelor.dragon.achievement.AchievementData;
import com.solbelor.dragon.debug.DebugLog;
import com.solbelor.dragon.ice.R;
import com.solbelor.dragon.scene.GameController;
import com.solbelor.dragon.scene.GameScene;
import com.solbelor.dragon.sound.MusicPlayer;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.gamebox.GameBoxHost;
import com.solbelor.gamebox.GameBoxSettings;
import com.solbelor.glengine.framework.activity.GLRenderer;
import com.solbelor.offerwall.gl2d.FTOfferWallActivity;
import com.solbelor.offerwall.gl2d.OfferWallManager;
import com.solbelor.resource.ResourceManager;
import com.solbelor.thirdparty.AdBanner;
import com.solbelor.thirdparty.AdInitListener;
import com.solbelor.thirdparty.ThirdPartyManager;
import com.solbelor.util.AppConfig;
import com.solbelor.util.ToastUtil;
import com.flurry.android.FlurryAgent;

import java.text.MessageFormat;
import java.util.Locale;

public class GameActivity extends FTOfferWallActivity implements GameBoxHost
{

    /**
     * Static, so every instance shares it; initData resets it to false on each start.
     */
    public static boolean initDone = false;

    // ads
    private static AdBanner bannerAd1, bannerAd2;

    // ad
    private static boolean adShown = false;

    /**
     * Built in onInit before initData runs, so a load failure there can already show it.
     */
    private Dialog loadErrorDialog;

    /**
     * Created by initDialogHandler; while it is null, showLoadError exits the process instead of
     * showing the dialog.
     */
    private Handler dialogHandler;

    /**
     * Returned from getResultHandler. Message 999 carries the global rank as an Integer in obj and
     * 998 reports a failed submission; both are dropped while GameBoxSettings.silent is set.
     */
    private Handler rankHandler = new Handler()
    {
        @Override
        public void handleMessage(final Message msg)
        {
            super.handleMessage(msg);

            if (!GameBoxSettings.silent)
            {
                if (msg.what == 999)
                {
                    ToastUtil.show(GameActivity.this, "\nYour rank in global: "
                            + ((Integer) msg.obj).intValue());
                }
                else if (msg.what == 998)
                {
                    ToastUtil.show(GameActivity.this, R.string.submit_failed);
                }
            }
        }
    };

    private void initDialogHandler()
    {
        // A Handler made with no Looper binds to the calling thread's Looper, so the dialog shows
        // on the thread that ran onInit even when showLoadError is called from elsewhere.
        dialogHandler = new Handler()
        {
            @Override
            public void handleMessage(final Message msg)
            {
                switch (msg.what)
                {
                    case 100:
                        GameActivity.this.loadErrorDialog.show();
                    break;
                }

            }
        };
    }

    // load err handler
    public void showLoadError()
    {
        // Posting code 100 shows loadErrorDialog; before the handler exists nothing can be posted,
        // so the process ends at once.
        if (dialogHandler != null)
        {
            dialogHandler.sendEmptyMessage(100);
        }
        else
        {
            System.exit(0);
        }
    }

    /**
     * Builds, without showing, a dialog whose only button terminates the process with status 0.
     */
    private Dialog createLoadErrorDialog(final Context context)
    {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.load_err_title);
        builder.setMessage(R.string.load_err_content);

        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface di, final int which)
                    {
                        System.exit(0);
                    }
                });

        return builder.create();
    }

    /**
     * Ad handler
     */
    protected Handler adHandler = new Handler()
    {

        @Override
        public void handleMessage(final Message msg)
        {

            super.handleMessage(msg);

            // Codes: 1 shows a primary banner, 2 hides the primary banners, 5 swaps to the
            // secondary banner, 6 hides it, and 7 and 8 show and hide the slide ad; other codes
            // are ignored.
            switch (msg.what)
            {

                case 1:
                    // adShown keeps code 1 from showing a second banner while one is up; codes 2,
                    // 5 and 6 reset or set it.
                    if (!adShown)
                    {
                        // num is uniform over 0 to 99, so 0-79 picks bannerAd1 and 80-99 picks
                        // BannerAdManager; for example, num 85 calls showAd(0).
                        final int num = (int) (Math.random() * 100);
                        // 0-80%
                        if (num < 80)
                        {
                            // bannerAd1 is null when ads were disabled in initThirdParty, so the
                            // show is skipped, but adShown is still set.
                            if (bannerAd1 != null)
                            {
                                bannerAd1.show();
                            }
                        }
                        // 80-100%
                        else
                        {
                            BannerAdManager.showAd(0);
                        }

                        adShown = true;
                    }
                break;

                case 2:
                    if (bannerAd1 != null)
                    {
                        bannerAd1.hide();
                    }
                    // Both primary sources are hidden because code 1 may have used either one.
                    BannerAdManager.hideAd();
                    adShown = false;
                break;

                case 5:
                    // Primary banners are hidden first, clearing the flag as case 2 does, so the
                    // secondary banner replaces them.
                    if (bannerAd1 != null)
                    {
                        bannerAd1.hide();
                    }
                    BannerAdManager.hideAd();
                    adShown = false;
                    if (!adShown)
                    {
                        if (bannerAd2 != null)
                        {
                            bannerAd2.show();
                        }
                    }
                    adShown = true;
                break;

                case 6:
                    if (bannerAd2 != null)
                    {
                        bannerAd2.hide();
                    }
                    // Clears the shared flag so a following code 1 can show a primary banner
                    // again.
                    adShown = false;
                break;
                case 7:
                    BannerAdManager.showSlideAd(getApplicationContext());
                break;

                case 8:
                    BannerAdManager.hideSlideAd();
                break;

            }
        }
    };

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Music is released after the superclass teardown; release() does the same together with a
        // progress save.
        MusicPlayer.release();
    }

    /**
     * Saves the game and frees the music; called before the process exits.
     */
    public void release()
    {
        GameConfig.saveProgress();
        MusicPlayer.release();
    }

    @Override
    public void onPause()
    {
        // Music is paused and progress saved before the superclass pause runs.
        MusicPlayer.pause();

        GameConfig.saveProgress();
        super.onPause();

        DebugLog.log("======>", "onPause");
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // A game left in state 2 or 3 is paused through the scene on every resume.
        if (GameConfig.gameState == 2
                || GameConfig.gameState == 3)
        {
            scene.pauseGame();
        }

        // Event 8 is sent to GameController once per return after leaving the app; clearing
        // leftApp keeps later resumes from sending it again.
        if (GameConfig.leftApp)
        {
            GameController.eventHandler.sendEmptyMessage(8);
            GameConfig.leftApp = false;
        }

        // Cleared on every resume, after onPause paused the music.
        GameScene.musicStarted = false;

        DebugLog.log("======>", "onResume");
    }

    private void initData()
    {
        try
        {
            // GameConfig loads first, so launchCount and pendingUpdate below hold loaded values;
            // an exception at any step skips the remaining steps and goes to showLoadError.
            GameConfig.load(getApplicationContext(), this);
            ResourceManager.init(getApplicationContext());
            ResourceManager.load();

            AchievementData.init(this.getApplicationContext());

            initDone = false;

            // An update is applied only from the second launch on, and only when flagged; the flag
            // is cleared before applyUpdate, so it is not left set if that call throws.
            if (GameConfig.launchCount > 1)
            {
                if (GameConfig.pendingUpdate)
                {
                    GameConfig.pendingUpdate = false;
                    GameConfig.applyUpdate();
                }
            }
        }
        catch (final Exception e)
        {
            System.err.println("error in init data");
            showLoadError();
        }
    }

    private void initThirdParty()
    {
        // With ads off no banners are created, so bannerAd1 and bannerAd2 keep their earlier value
        // (null on a first start) and the null checks in adHandler skip them.
        if (!AppConfig.isAdEnabled())
        {
            ThirdPartyManager.disableAds();
        }
        else
        {

            ThirdPartyManager.initAds(this,
                    "YOUR_AD_PUBLISHER_ID", getPackageName(), new AdInitListener()
                    {
                        @Override
                        public void onInitialized()
                        {
                            // nothing to do
                        }
                    });

            // Banners bind to views in the game layout, which is why initThirdParty runs after
            // setContentView in onInit.
            bannerAd1 = new AdBanner(
                    this, R.id.ad1);

            bannerAd2 = new AdBanner(this,
                    R.id.ad2);

            ThirdPartyManager.addBanner(bannerAd1);
            ThirdPartyManager.addBanner(bannerAd2);
            // Ads start only after both banners are registered.
            ThirdPartyManager.startAds();
        }

        // An Exception from analytics or offer-wall setup is only printed and does not stop
        // onInit.
        try
        {
            ThirdPartyManager
                    .initAnalytics(getApplicationContext(), "YOUR_TRACKING_ID",
                            "YOUR_ANALYTICS_KEY", "YOUR_API_KEY", AppConfig.getAnalyticsOption());

            // Init Tapjoy
            com.tapjoy.b.a().a(
                    com.tapjoy.e.a);

            OfferWallManager.init(this, getPackageName(),
                    "YOUR_OFFERWALL_APP_ID");
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInit()
    {
        // Needs the felapp library, which the static initializer loads when the class is first
        // initialized.
        jniPassHander(this);

        // Upper-casing the language code lets zh match in any case.
        if ("ZH".equals(Locale.getDefault().getLanguage().toUpperCase()))
        {
            GameConfig.chinese = true;
        }

        GameConfig.signedUp = SignUpManager.isSignedUp(this);

        // Dialog and handler are built before initData so that showLoadError shows the dialog
        // instead of exiting.
        loadErrorDialog = createLoadErrorDialog(this);
        initDialogHandler();

        initData();

        // Setup view
        setContentView(R.layout.game_view);
        // glView and scene are inherited fields; the scene drives the GLRenderer set on the view.
        glView = findViewById(R.id.game_view);

        glView.setKeepScreenOn(true);
        scene = new GameScene(this);
        glView.setRenderer(new GLRenderer(this,
                scene));

        BannerAdManager.registerActivity(this);

        initThirdParty();

        // The slide ad view comes from the game layout, so this must follow setContentView.
        BannerAdManager.setSlideAd(findViewById(R.id.slide_ad1));
        BannerAdManager.setSlideAdSize(360, 60);

        // Both calls only post codes 7 and 8, so the show and the hide run later, in that order,
        // on the handler's thread; nothing is posted when slide ads are disabled.
        this.showSlideAd();

        this.hideSlideAd();

    }

    @Override
    public Handler getResultHandler()
    {
        // The GameBox host receives results through this handler; rankHandler defines the codes.
        return rankHandler;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Sound control
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            // The key still goes to super.onKeyDown afterward, so the platform's own volume
            // handling is kept.
            SoundPlayer.onVolumeKey();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void showSlideAd()
    {
        if (!AppConfig.isSlideAdDisabled() && adHandler != null)
        {
            adHandler.sendEmptyMessage(7);
        }
    }

    public void hideSlideAd()
    {
        if (!AppConfig.isSlideAdDisabled() && adHandler != null)
        {
            adHandler.sendEmptyMessage(8);
        }

    }

    public void hideAds()
    {
        if (AppConfig.isAdEnabled())
        {
            adHandler.sendEmptyMessage(2);
        }

    }

    public void showAds()
    {
        if (AppConfig.isAdEnabled())
        {
            adHandler.sendEmptyMessage(1);
        }
    }

    public void hideAdsDelayed()
    {
        if (AppConfig.isAdEnabled())
        {
            // Posts code 2 after 8000 ms, so the primary banners hide eight seconds later,
            // including one shown by a code 1 handled in between.
            adHandler.sendEmptyMessageDelayed(2,
                    8000);
        }
    }

    public void hideSecondaryAd()
    {
        if (AppConfig.isAdEnabled())
        {
            adHandler.sendEmptyMessage(6);
        }
    }

    public void showSecondaryAd()
    {
        if (AppConfig.isAdEnabled())
        {
            adHandler.sendEmptyMessage(5);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        ThirdPartyManager.onStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        ThirdPartyManager.onStop(this);

    }

    /**
     * Implemented in the felapp native library; onInit passes this activity to it.
     */
    private native void jniPassHander(final Activity activity);

    @Override
    public String getRewardMessage(final float points)
    {
        // Points are truncated to int before formatting, so 12.9 shows as 12, and large values get
        // locale grouping, such as 1,200.
        return MessageFormat.format(
                getString(R.string.tapjoy_toast), (int) points);
    }

    @Override
    public void onReward(final int points)
    {
        // Rewards earned during play go straight into gold; otherwise they wait in pendingCoins,
        // so 50 points earned in a menu add 50 to pendingCoins.
        if (scene.isInGame())
        {
            GameConfig.gold += points;
        }
        else
        {
            GameConfig.pendingCoins += points;
        }

        // The event is logged for every reward, in either branch.
        FlurryAgent.logEvent("SUCCESS offerwall");
    }

    @Override
    public String getAppKey()
    {
        return "YOUR_APP_KEY";
    }

    @Override
    public String getSecretKey()
    {
        return "YOUR_SECRET_KEY";
    }

    static
    {
        // Runs once when the class is initialized, before any instance can call jniPassHander.
        System.loadLibrary("felapp");
    }

}
