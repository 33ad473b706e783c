/*
 * Builds a hidden gold-purchase panel with four package buttons and a close button, and turns a
 * package tap into a payment request. init must run first: it creates every sprite, attaches the
 * buttons to the panel at scaled positions and keeps the activity that buyGold later uses for
 * strings and payment. Each package button stores its index in GameConfig.selectedGoldPackage,
 * calls buyGold with that index, hides the panel and logs a Flurry event. show and hide only
 * toggle the panel's enabled flag, while attach and isHit hand drawing and touches to the panel.
 */
package com.solbelor.dragon.menu;

import android.app.Activity;

import com.solbelor.dragon.GameActivity;
import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.ice.R;
import com.solbelor.dragon.resource.ResourceIds;
import com.solbelor.dragon.sound.SoundPlayer;
import com.solbelor.glengine.render.SpriteRenderer;
import com.solbelor.glengine.screen.ScreenConfig;
import com.solbelor.glengine.sprite.Anchor;
import com.solbelor.glengine.sprite.FlipSprite;
import com.solbelor.glengine.sprite.ImageSprite;
import com.solbelor.glengine.listener.TouchHandler;
import com.solbelor.pay.PayInfo;
import com.solbelor.pay.PayUtil;
import com.flurry.android.FlurryAgent;

import java.text.MessageFormat;

public class GoldShop {

    private static ImageSprite panel;

    private static FlipSprite gold50kButton;

    private static FlipSprite gold150kButton;

    private static FlipSprite gold350kButton;

    private static FlipSprite gold2mButton;

    private static FlipSprite closeButton;

    /**
     * Assigned only in init; buyGold reads the package name and localized strings from it and
     * passes it to PayUtil.
     */
    private static Activity activity;

    public static void init(GameActivity act) {
        panel = new ImageSprite(ResourceIds.goldShopPanelImage);
        gold50kButton = new FlipSprite(ResourceIds.goldButtonImage, ResourceIds.goldButtonPressedImage);
        gold150kButton = new FlipSprite(ResourceIds.goldButtonImage, ResourceIds.goldButtonPressedImage);
        gold350kButton = new FlipSprite(ResourceIds.goldButtonImage, ResourceIds.goldButtonPressedImage);
        gold2mButton = new FlipSprite(ResourceIds.goldButtonImage, ResourceIds.goldButtonPressedImage);
        closeButton = new FlipSprite(ResourceIds.closeButtonImage, ResourceIds.closeButtonPressedImage);

        // Offsets are design pixels times the screen scale; with scaleX 1.5 all four package
        // buttons sit at x 1011, and the rows step 86 to 89 design pixels down the panel.
        panel.addChild(gold50kButton, 674 * ScreenConfig.scaleX, 112 * ScreenConfig.scaleY);
        panel.addChild(gold150kButton, 674 * ScreenConfig.scaleX, 198 * ScreenConfig.scaleY);
        panel.addChild(gold350kButton, 674 * ScreenConfig.scaleX, 287 * ScreenConfig.scaleY);
        panel.addChild(gold2mButton, 674 * ScreenConfig.scaleX, 375 * ScreenConfig.scaleY);
        panel.addChild(closeButton, 790 * ScreenConfig.scaleX, 0 * ScreenConfig.scaleY);

        // The panel starts disabled; show is the only method in this class that enables it.
        panel.setEnabled(false);
        activity = act;
        gold50kButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                SoundPlayer.play(SoundPlayer.clickSound);
                // The same index is passed to buyGold, so the stored selection and the row read
                // from GameConfig.goldPackages always agree; the other package listeners use 1, 2
                // and 3 the same way.
                GameConfig.selectedGoldPackage = 0;
                buyGold(0);
                hide();
                FlurryAgent.logEvent("CLICK 50000_gold");
            }
        });
        gold150kButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                SoundPlayer.play(SoundPlayer.clickSound);
                GameConfig.selectedGoldPackage = 1;
                buyGold(1);
                hide();
                FlurryAgent.logEvent("CLICK 150000_gold");
            }
        });
        gold350kButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                SoundPlayer.play(SoundPlayer.clickSound);
                GameConfig.selectedGoldPackage = 2;
                buyGold(2);
                hide();
                FlurryAgent.logEvent("CLICK 350000_gold");
            }
        });
        gold2mButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                SoundPlayer.play(SoundPlayer.clickSound);
                GameConfig.selectedGoldPackage = 3;
                buyGold(3);
                hide();
                FlurryAgent.logEvent("CLICK 2000000_gold");
            }
        });
        closeButton.setTouchListener(new TouchHandler() {

            @Override
            public void handleTouch(Anchor anchor) {
                SoundPlayer.play(SoundPlayer.clickSound);
                hide();
            }
        });
    }

    /**
     * Reads the gold amount and price from the given row and builds a PayInfo from them. The index
     * must be a valid row, 0 to 3 from the buttons. When PayUtil reports payment unavailable,
     * nothing is sent and the listener still hides the panel.
     */
    private static void buyGold(int index) {
        // Runs before the reads below, so the amount and price always come from the default table
        // and not from whatever GameConfig.goldPackages last referred to.
        resetPrices();
        // Each package row holds the gold amount and the price.
        final float sz = GameConfig.goldPackages[index][0];
        final float price = GameConfig.goldPackages[index][1];

        if (PayUtil.isPayAvailable(activity)) {
            PayInfo info = new PayInfo();
            info.packageName = activity.getPackageName();
            // MessageFormat fills {0} with the amount, and in the description {1} with the price.
            // The values are floats, so they get MessageFormat's default number style, e.g. 50000
            // shows as 50,000 in an English locale.
            info.title = MessageFormat.format(activity.getString(R.string.buy_gold_title), sz);
            info.description = MessageFormat.format(activity.getString(R.string.buy_gold_desc), sz, price);
            // The float amount is truncated to an int for the payment record.
            info.amount = (int) sz;
            info.price = price;
            info.index = index;
            // The product id is the fixed prefix plus the row index, so index 2 gives
            // ft_newdragon_2.
            info.productId = "ft_newdragon_" + index;

            PayUtil.pay(activity, info);
        }
    }

    public static void show() {
        panel.setEnabled(true);
    }

    public static void hide() {
        panel.setEnabled(false);
    }

    public static void attach(SpriteRenderer renderer) {
        panel.render(renderer);
    }

    /**
     * The result of the panel's dispatchTouch is returned unchanged to the caller.
     */
    public static boolean isHit(Anchor anchor) {
        return panel.dispatchTouch(anchor);
    }

    /**
     * Only the array reference is copied, so after this both GameConfig fields name the same
     * array, and a later change made through one is visible through the other.
     */
    private static void resetPrices() {
        GameConfig.goldPackages = GameConfig.defaultGoldPackages;
    }
}
