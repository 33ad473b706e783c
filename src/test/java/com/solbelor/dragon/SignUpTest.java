/*
 * Drives the SignUp activity under Robolectric. submit builds a fresh form, types an address into
 * the platform edit field and clicks button1. The tests then read the activity started next and
 * the static GameConfig fields. Because gold lives in those statics and carries over between
 * tests, each test copies it before submitting and compares afterwards.
 */
package com.solbelor.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-up form: a good e-mail grants 10000 gold and opens the game, a bad one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest
{
    private SignUp submit(final String email)
    {
        final SignUp form = Robolectric.buildActivity(SignUp.class).setup().get();
        ((EditText) form.findViewById(android.R.id.edit)).setText(email);
        form.findViewById(android.R.id.button1).performClick();
        return form;
    }

    @Test
    public void goodEmailAddsTheBonusToTheGoldTheGameShows() throws Exception
    {
        // GameConfig fields are static, so a value left by an earlier test would carry into this
        // one; leftApp is cleared before the form runs.
        GameConfig.leftApp = false;
        final int gold = GameConfig.gold;
        final SignUp form = submit("player@example.com");
        assertEquals(GameActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());

        // Gold is checked only after Launch.toMenu, so the bonus only has to reach GameConfig.gold
        // by then, not at the click: 500 before gives 10500 here.
        Launch.toMenu();
        assertEquals(gold + 10000, GameConfig.gold);
        assertTrue(GameConfig.signedUp);
    }

    @Test
    public void emptyOrMalformedEmailIsRefused()
    {
        final int gold = GameConfig.gold;
        // An empty string and an address with nothing after the @ must both be refused.
        for (final String email : new String[] { "", "player@" })
        {
            final SignUp form = submit(email);
            assertNotNull(((EditText) form.findViewById(android.R.id.edit)).getError());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
        // Gold is compared once, after both attempts, so neither refusal may have changed it.
        assertEquals(gold, GameConfig.gold);
    }
}
