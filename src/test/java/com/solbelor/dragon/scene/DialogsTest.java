/*
 * Opens GameController's dialogs by posting message codes through Launch or by setting GameConfig
 * flags and stepping a frame. The tests then press buttons inside the dialog shown and check the
 * play state that follows. The shown and press helpers find the latest dialog and close it. State
 * passes between steps through the static GameConfig fields and the LiteVersion flag, so tests
 * reset or restore them around each step.
 */
package com.solbelor.dragon.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelor.dragon.AchievementActivity;
import com.solbelor.dragon.GameConfig;
import com.solbelor.dragon.Launch;
import com.solbelor.dragon.achievement.AchievementData;
import com.solbelor.dragon.dialog.ExitDialog;
import com.solbelor.dragon.dialog.ItemDialog;
import com.solbelor.dragon.dialog.MainDialog;
import com.solbelor.dragon.dialog.OptionDialog;
import com.solbelor.dragon.dialog.RankDialog;
import com.solbelor.dragon.dialog.WarnDialog;
import com.solbelor.dragon.gamebox.DragonHighScore;
import com.solbelor.dragon.ice.R;
import com.solbelor.dragon.sound.MusicPlayer;
import com.solbelor.util.LiteVersion;
import com.solbelor.util.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The dialogs GameController opens by message code, and the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
    /** From the start into a running level, as the menu's Start does on first play. */
    private static Launch play() throws Exception
    {
        final Launch launch = Launch.toMenu();
        // playState is set before code 3000 is posted, and until(2) then waits for launch state 2,
        // the state of a running level.
        GameConfig.playState = 1;
        launch.post(3000);
        launch.until(2);
        return launch;
    }

    private static void win(final Launch launch) throws Exception
    {
        // levelWon is set directly on the controller's battle; only the next frame reacts to it,
        // so without that frame no dialog opens.
        launch.scene().controller.battle.levelWon = true;
        launch.frame();
    }

    private static Dialog shown(final Class<?> type)
    {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog also returns dialogs that were already dismissed, so the isShowing check
        // tells an open dialog from an old one.
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return dialog;
    }

    private static void press(final Dialog dialog, final int id)
    {
        dialog.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, after which the dialog must be
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuDialogsAndTipsOpenAndLeadOn() throws Exception
    {
        final Launch launch = Launch.toMenu();
        GameConfig.playState = 1;
        GameConfig.firstPlay = false;
        final int level = GameConfig.level;
        // With firstPlay off, code 500 shows the ItemDialog. Its start button begins the next
        // level: level 3 becomes 4.
        launch.post(500);
        press(shown(ItemDialog.class), R.id.start);
        launch.until(2);
        assertEquals(level + 1, GameConfig.level);

        // Code 100 shows the not-enough-gold page with its more link hidden. After code 333 sets
        // appWallShown, the same page shows that link.
        launch.post(100);
        Dialog page = shown(MainDialog.class);
        assertEquals("Not enough gold. Win levels to earn more, or get some in the shop.",
                ((TextView) page.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.more).getVisibility());
        press(page, R.id.ok);
        launch.post(333);
        assertTrue(GameConfig.appWallShown);
        assertEquals(View.VISIBLE, shown(MainDialog.class).findViewById(R.id.more).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // Level 5, reserve 1000 and tipShown off make the win show the WarnDialog; OK marks the
        // tip shown and leaves play state 2.
        GameConfig.level = 5;
        GameConfig.reserve = 1000;
        GameConfig.tipShown = false;
        win(launch);
        press(shown(WarnDialog.class), R.id.ok);
        assertTrue(GameConfig.tipShown);
        assertEquals(2, GameConfig.playState);

        // The full edition goes on past level 16 to the result screen.
        LiteVersion.setLite(false);
        // The play state and levelWon are reset and a frame is run, so the next win is a fresh
        // transition.
        GameConfig.playState = 1;
        GameConfig.level = 16;
        launch.scene().controller.battle.levelWon = false;
        launch.frame();
        win(launch);
        // Lite is restored before the assertion, so the flag is back even if the assertion fails.
        LiteVersion.setLite(true);
        assertEquals(2, GameConfig.playState);

        // The lite edition ends with level 16; OK goes back to the menu.
        GameConfig.playState = 1;
        GameConfig.level = 16;
        launch.scene().controller.battle.levelWon = false;
        launch.frame();
        win(launch);
        // The cast gives access to the positive button through the platform constant; its click
        // runs on the looper, and the game returns to the menu, state 1.
        final AlertDialog lite = (AlertDialog) shown(AlertDialog.class);
        lite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, launch.state());
    }

    @Test
    public void playStatesFiveAndSixAreLeftThroughTheirDialogs() throws Exception
    {
        final Launch launch = play();
        // MusicPlayer's private static player is read by reflection, through get(null).
        final Field music = MusicPlayer.class.getDeclaredField("player");
        music.setAccessible(true);
        // settingsRequested and one frame open the OptionDialog, and its menu button clears the
        // flag; codes 3000 and until(2) then restart the level.
        GameConfig.settingsRequested = true;
        launch.frame();
        press(shown(OptionDialog.class), R.id.menu);
        assertFalse(GameConfig.settingsRequested);
        launch.post(3000);
        launch.until(2);
        GameConfig.settingsRequested = true;
        launch.frame();
        final Dialog options = shown(OptionDialog.class);
        assertEquals(5, GameConfig.playState);
        // 427, 240 is the middle of the 854x480 screen; a tap there must not leave play state 5
        // while the options are open.
        launch.tap(427, 240);
        assertEquals(5, GameConfig.playState);
        ((CheckBox) options.findViewById(R.id.sound)).setChecked(false);
        press(options, R.id.resume);
        assertEquals(1, GameConfig.playState);
        assertFalse(GameConfig.settingsRequested);
        assertFalse(PrefsHelper.getBoolean(launch.activity, "soundOn", true));
        assertNull(music.get(null));
        // soundOn is a static field, so it is switched back on for later tests.
        GameConfig.soundOn = true;

        // No lives left makes the next frame open the ExitDialog in play state 6; neither back nor
        // a tap leaves it, and retry leads to state 3.
        GameConfig.lives = 0;
        launch.frame();
        final Dialog over = shown(ExitDialog.class);
        assertEquals(6, GameConfig.playState);
        launch.scene().handleBack();
        launch.tap(427, 240);
        assertEquals(6, GameConfig.playState);
        press(over, R.id.retry);
        assertEquals(3, GameConfig.playState);
    }

    @Test
    public void finalResultIsRankedAndListed() throws Exception
    {
        final Launch launch = play();
        // With reserve 1 and one kill, the win opens the RankDialog in play state 6; submit shows
        // rank 1 in a toast and returns to the menu.
        GameConfig.reserve = 1;
        GameConfig.killCount = 1;
        win(launch);
        assertEquals(6, GameConfig.playState);
        press(shown(RankDialog.class), R.id.submit);
        assertEquals("\nYour rank in global: 1", ShadowToast.getTextOfLatestToast());
        assertEquals(1, launch.state());

        // Code 11 starts the high-score screen. Its intent is built into a real activity so the
        // list can be read; the first row is "1. " followed by the level.
        launch.post(11);
        final Intent intent = shadowOf(launch.activity).getNextStartedActivity();
        final DragonHighScore scores = Robolectric.buildActivity(DragonHighScore.class, intent)
                .setup().get();
        final ListView list = (ListView) ((ViewGroup) scores.findViewById(android.R.id.content))
                .getChildAt(0);
        assertEquals("1. " + GameConfig.level, list.getAdapter().getItem(0));
    }

    @Test
    public void achievementsListShowsUnlockedAndLockedRows() throws Exception
    {
        final Launch launch = Launch.toMenu();
        // The first achievement is updated and saved before code 12, so the achievement screen
        // shows the first row unlocked.
        AchievementData.update(1, 0, 0, 0, 0, 0);
        AchievementData.save(launch.activity);
        launch.post(12);
        final Intent intent = shadowOf(launch.activity).getNextStartedActivity();
        final AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class,
                intent).setup().get();
        final ListView list = screen.getListView();
        assertEquals("First Blood", ((TextView) row(list, 0).findViewById(R.id.title)).getText());
        // The unlocked row's cup bitmap differs from the locked rows' bitmap, and the locked rows
        // share one instance.
        assertNotSame(cup(list, 0), cup(list, 1));
        assertSame(cup(list, 1), cup(list, 2));
    }

    private static View row(final ListView list, final int position)
    {
        // A null convertView makes the adapter build a new row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    private static Object cup(final ListView list, final int position)
    {
        final ImageView flag = (ImageView) row(list, position).findViewById(R.id.flag);
        // The bitmap is returned, not the drawable, so that rows are compared by image instance.
        return ((BitmapDrawable) flag.getDrawable()).getBitmap();
    }
}
