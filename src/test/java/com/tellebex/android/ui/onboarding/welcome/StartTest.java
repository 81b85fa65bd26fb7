/*
 * Robolectric checks of the welcome screen at start. Signed out, it stays on the welcome pager
 * with its main texts. Signed in, it hands over to the main screen and finishes. Six logo taps
 * open the offline home.
 */
package com.tellebex.android.ui.onboarding.welcome;

import android.app.Activity;
import android.view.View;

import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.OfflineHomeActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void aSignedOutStartShowsTheWelcomePager() {
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        List<String> texts = texts(welcome.getWindow().getDecorView());
        // The full list of texts is the failure message, so a failed check shows what was on
        // screen.
        assertTrue(texts.toString(), texts.contains(welcome.getString(R.string.Lets_find_meals)));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.equalsIgnoreCase("get started")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("SIGN IN")));
    }

    @Test
    public void aSignedInStartReachesTheMainScreen() {
        storeSignIn(createAccount("Ada"));
        Activity welcome = launch();
        // The hand-over to the main screen happens after launch returns, so the test waits for a
        // started intent before checking its class and that welcome is finishing.
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(NavigationActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void sixQuickTapsOnTheLogoOpenTheOfflineHome() {
        Activity welcome = launch();
        View logo = welcome.findViewById(R.id.innit_logo);
        // performClick runs synchronously and the clock does not move, so all six clicks land
        // together as quick taps.
        for (int i = 0; i < 6; i++) {
            logo.performClick();
        }
        assertEquals(OfflineHomeActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
