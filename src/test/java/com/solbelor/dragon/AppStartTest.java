package com.solbelor.dragon;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: FirstPage, Start, GameActivity, the loading screen (state 0) and then the main
 * menu (state 1). The README's start command runs this test and it prints the states reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
    @Test
    public void startReachesTheMainMenu() throws Exception
    {
        final Launch launch = Launch.toMenu();
        System.out.println("START: FirstPage -> " + launch.activity.getClass().getSimpleName()
                + ", scene states " + launch.states + " (0 loading screen, 1 main menu)");
        assertEquals(Arrays.asList(0, 1), launch.states);
    }
}
