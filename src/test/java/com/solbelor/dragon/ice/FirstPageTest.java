/*
 * Builds a new FirstPage for each press and clicks one button by its platform id. It then checks
 * the class of the activity started next and that the page is finishing.
 */
package com.solbelor.dragon.ice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solbelor.dragon.GameActivity;
import com.solbelor.dragon.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start page: Start opens the game, Sign up opens the form, and either closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest
{
    private void pressLeadsTo(final int button, final Class<?> next)
    {
        // Each press gets its own page, because the click is expected to finish the activity it
        // was made on.
        final FirstPage page = Robolectric.buildActivity(FirstPage.class).setup().get();
        page.findViewById(button).performClick();
        assertEquals(next.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void startOpensTheGameAndSignUpTheForm()
    {
        pressLeadsTo(android.R.id.button1, GameActivity.class);
        pressLeadsTo(android.R.id.button2, SignUp.class);
    }
}
