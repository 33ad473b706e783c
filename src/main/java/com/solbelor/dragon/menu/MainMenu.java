/*
 * Builds the main menu and its sub panel as one sprite tree, installs it as the SpriteManager root
 * and sends button taps to the game controller. init creates the sprites, places them at scaled
 * design coordinates, disables both panels, disables train and offerwall on channel type 1, sets
 * the sound toggle's starting frame and then calls setupListeners. Most listeners post an empty
 * numbered message to GameController.eventHandler, stop music for buttons that leave the menu, and
 * play the click sound. refresh re-applies the first-play button rules on each call before drawing
 * the tree.
 */
package com.solbelor.dragon.menu;

import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.scene.GameController;
import com.solbelor.dragon.sound.MusicPlayer;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;
import com.solbelor.glengine.sprite.Anchor;
import com.solbelor.glengine.sprite.Container;
import com.solbelor.glengine.sprite.FlipSprite;
import com.solbelor.glengine.sprite.FrameSprite;
import com.solbelor.glengine.sprite.ImageSprite;
import com.solbelor.glengine.sprite.RotatableSprite;
import com.solbelor.glengine.sprite.SpriteManager;
import com.solbelor.glengine.listener.TouchHandler;
import com.solbelor.offerwall.gl2d.OfferWall;
import com.flurry.android.FlurryAgent;

public class MainMenu {
    public static ImageSprite menuPanel;

    public static ImageSprite subPanel;

    private static FlipSprite offerwallButton;

    private static FlipSprite startButton;

    private static FlipSprite trainButton;

    private static FlipSprite upgradeButton;

    private static FlipSprite shopButton;

    private static FlipSprite rankButton;

    private static FlipSprite friendsButton;

    private static FlipSprite settingsButton;

    private static FlipSprite battleButton;

    private static RotatableSprite heroButton;

    private static FrameSprite soundToggle;

    public static void init() {
        // The container is the tree root. The main panel is appended with no offset, and the sub
        // panel is added at 140, 90 design pixels scaled.
        Container container = new Container();

        menuPanel = new ImageSprite(ResourceIds.mainMenuImage);
        subPanel = new ImageSprite(ResourceIds.subPanelImage);

        heroButton = new RotatableSprite(ResourceIds.heroButtonImage);

        startButton = new FlipSprite(ResourceIds.startButtonImages[0], ResourceIds.startButtonImages[1]);
        trainButton = new FlipSprite(ResourceIds.trainButtonImages[0], ResourceIds.trainButtonImages[1]);
        upgradeButton = new FlipSprite(ResourceIds.upgradeButtonImages[0], ResourceIds.upgradeButtonImages[1]);
        shopButton = new FlipSprite(ResourceIds.shopButtonImages[0], ResourceIds.shopButtonImages[1]);
        rankButton = new FlipSprite(ResourceIds.rankButtonImages[1], ResourceIds.rankButtonImages[0]);
        battleButton = new FlipSprite(ResourceIds.battleButtonImages[1], ResourceIds.battleButtonImages[0]);
        offerwallButton = new FlipSprite(ResourceIds.offerwallButtonImage, ResourceIds.offerwallButtonPressedImage);

        menuPanel.addChild(heroButton, 0 * ScreenConfig.scaleX, 0 * ScreenConfig.scaleY);

        menuPanel.addChild(startButton, 250 * ScreenConfig.scaleX, 335 * ScreenConfig.scaleY);
        menuPanel.addChild(trainButton, 250 * ScreenConfig.scaleX, 265 * ScreenConfig.scaleY);
        menuPanel.addChild(upgradeButton, 250 * ScreenConfig.scaleX, 405 * ScreenConfig.scaleY);
        menuPanel.addChild(shopButton, 620 * ScreenConfig.scaleX, 378 * ScreenConfig.scaleY);
        menuPanel.addChild(rankButton, 690 * ScreenConfig.scaleX, 377 * ScreenConfig.scaleY);
        menuPanel.addChild(battleButton, 520 * ScreenConfig.scaleX, 372 * ScreenConfig.scaleY);
        menuPanel.addChild(offerwallButton, 721 * ScreenConfig.scaleX, 234 * ScreenConfig.scaleY);

        // Both panels start disabled, and nothing in this class enables either of them.
        menuPanel.setEnabled(false);

        container.appendChild(menuPanel);

        // On channel type 1, training and the offerwall start disabled; refresh keeps them
        // disabled for that channel on every later call.
        if (GameConfig.channelType == 1) {
            trainButton.setEnabled(false);
            offerwallButton.setEnabled(false);
        }

        // sub panel
        soundToggle = new FrameSprite(ResourceIds.soundToggleImage);
        // Sound saved off starts the toggle on its off frame.
        if (!GameConfig.soundOn) {
            soundToggle.onPress();
        }
        friendsButton = new FlipSprite(ResourceIds.friendsButtonImages[0], ResourceIds.friendsButtonImages[1]);
        settingsButton = new FlipSprite(ResourceIds.settingsButtonImages[0], ResourceIds.settingsButtonImages[1]);

        subPanel.setEnabled(false);
        container.addChild(subPanel, 140 * ScreenConfig.scaleX, 90 * ScreenConfig.scaleY);

        subPanel.addChild(soundToggle, 388 * ScreenConfig.scaleX, 131 * ScreenConfig.scaleY);
        subPanel.addChild(friendsButton, 295 * ScreenConfig.scaleX, 224 * ScreenConfig.scaleY);
        subPanel.addChild(settingsButton, 341 * ScreenConfig.scaleX, 303 * ScreenConfig.scaleY);

        // attach and refresh both draw through SpriteManager, so the tree has to be set as root
        // here before any frame is drawn.
        SpriteManager.setRoot(container);

        // setupListeners calls setTouchListener on every sprite field, so it must run after all of
        // them have been assigned above.
        setupListeners();
    }

    private static void setupListeners() {
        // heroButton
        heroButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                // Each code is interpreted by GameController. Music stops for the hero, train,
                // upgrade, shop, rank, battle and offerwall buttons, but not for friends, settings
                // or sound.
                GameController.eventHandler.sendEmptyMessage(10);
                MusicPlayer.stop();
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });
        // startButton
        startButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                // A first play sends its own code and stops music. A returning player's start
                // sends another code and leaves the music playing.
                if (GameConfig.firstPlay) {
                    GameController.eventHandler.sendEmptyMessage(3000);
                    MusicPlayer.stop();
                } else {
                    GameController.eventHandler.sendEmptyMessage(500);
                }

                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });
        // trainButton
        trainButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                GameController.eventHandler.sendEmptyMessage(2000);
                MusicPlayer.stop();
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });

        // upgradeButton
        upgradeButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                GameController.eventHandler.sendEmptyMessage(11);
                MusicPlayer.stop();
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });
        // shopButton
        shopButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                GameController.eventHandler.sendEmptyMessage(6000);
                MusicPlayer.stop();
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });
        // rankButton
        rankButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                GameController.eventHandler.sendEmptyMessage(12);
                MusicPlayer.stop();
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });

        // battleButton
        battleButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                GameController.eventHandler.sendEmptyMessage(5000);
                MusicPlayer.stop();
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });

        // offerwallButton
        offerwallButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                FlurryAgent.logEvent("CLICK offerwall in mainmenu");
                OfferWall.show(GameConfig.activity, "YOUR_OFFERWALL_APP_ID");
                // The shared flag is set after the offerwall is asked to show, so it records the
                // tap even if the wall does not appear.
                GameConfig.offerwallOpened = true;
                MusicPlayer.stop();
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });
        // sound
        soundToggle.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                // GameConfig.soundOn and SoundPlayer.enabled are always set together, so the saved
                // preference and the player flag stay equal. The click is played after the change.
                if (GameConfig.soundOn) {
                    GameConfig.soundOn = false;
                    SoundPlayer.enabled = false;
                } else {
                    GameConfig.soundOn = true;
                    SoundPlayer.enabled = true;
                }
                // The click is played after the flags change, so it runs under the new setting.
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });
        // friends
        friendsButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                // The friends and settings buttons post their codes without stopping music.
                GameController.eventHandler.sendEmptyMessage(4000);
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });
        // settings
        settingsButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                GameController.eventHandler.sendEmptyMessage(8);
                SoundPlayer.play(SoundPlayer.clickSound);
            }
        });
    }

    /**
     * Draws the tree as it is, without re-applying the button rules that refresh sets.
     */
    public void attach(SpriteRenderer renderer) {
        SpriteManager.draw(renderer);
    }

    /**
     * Every call sets the train, offerwall and battle buttons from firstPlay before drawing. They
     * are disabled on first play and enabled otherwise, except train and offerwall on channel 1.
     */
    public void refresh(SpriteRenderer renderer) {
        if (GameConfig.firstPlay) {
            trainButton.setEnabled(false);
            offerwallButton.setEnabled(false);
            battleButton.setEnabled(false);
        } else {
            trainButton.setEnabled(GameConfig.channelType != 1);
            offerwallButton.setEnabled(GameConfig.channelType != 1);
            battleButton.setEnabled(true);
        }
        SpriteManager.draw(renderer);
    }

}
