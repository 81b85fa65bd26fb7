/*
 * Exercises BaseActivity's shared behaviour on the welcome screen. Messages sent through the
 * activity must reach its attached fragments and stop once a fragment is removed.
 * restrictDoubleTap must drop a second tap that comes within a second. The offline flag is read
 * from the launch intent, and the network error dialog must appear only on the first call. Time
 * moves by idling Robolectric's main looper, not by sleeping, so the timings are exact.
 */
package com.tellebex.android.ui.common.activities;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.ui.common.fragments.BaseFragment;
import com.tellebex.android.ui.onboarding.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The BaseActivity rules the screens rest on: the message bus, the tap guard, offline use. */
public class BaseActivityRulesTest extends AppTest {

    @Test
    public void aMessageReachesTheActivitysFragments() {
        BaseActivity welcome = (BaseActivity) launch();
        // Message 2 must fade in the Cook it Perfectly title. After 600 ms of looper time its
        // alpha is 1 within 0.01, while the meal plan title stays at 0.
        welcome.sendMessage(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1f, title(welcome, R.string.Cook_it_Perfectly).getAlpha(), 0.01f);
        assertEquals(0f, title(welcome, R.string.meal_plan).getAlpha(), 0.01f);
    }

    /** Counts the messages that reach it. */
    public static class CountingFragment extends BaseFragment {
        /**
         * Package-private so the test can read it directly. It counts every message, whatever its
         * type or data.
         */
        int messages;

        @Override
        protected void onMessage(String type, Object data) {
            messages++;
        }
    }

    @Test
    public void aRemovedFragmentGetsNoMoreMessages() {
        BaseActivity welcome = (BaseActivity) launch();
        CountingFragment fragment = new CountingFragment();
        // commitNow attaches the fragment at once, so the first message can reach it.
        welcome.getFragmentManager().beginTransaction().add(fragment, "counting").commitNow();
        welcome.sendMessage(1);
        // Removal is also committed at once. The final count of 1 shows the second message no
        // longer reached the removed fragment.
        welcome.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        welcome.sendMessage(1);
        assertEquals(1, fragment.messages);
    }

    /**
     * Returns the first view whose text contains the string resource, and fails when there is
     * none. The cast expects that view to be a TextView.
     */
    private static TextView title(BaseActivity activity, int text) {
        View root = activity.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        return (TextView) found.get(0);
    }

    @Test
    public void aSecondTapWithinASecondIsDropped() {
        BaseActivity welcome = (BaseActivity) launch();
        // First lets more than a second of looper time pass since launch, so the first call is not
        // inside the guard's window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // false means the tap is let through and true means it is dropped. An immediate second
        // call is dropped, and after 1000 ms of looper time a tap passes again.
        assertFalse(welcome.restrictDoubleTap());
        assertTrue(welcome.restrictDoubleTap());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(welcome.restrictDoubleTap());
    }

    @Test
    public void offlineUseAndTheNetworkErrorDialogShownOnce() {
        BaseActivity offline = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(app(), WelcomeActivity.class).putExtra("offline", true)).setup().get();
        // The "offline" extra makes this instance offline. A plain launch of the same screen is
        // not.
        assertTrue(offline.isOffline());
        assertFalse(((BaseActivity) launch()).isOffline());

        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // With no active network, isConnectedToInternet must report false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(offline.isConnectedToInternet());
        offline.displayNetworkErrDlgIfNecessary();
        assertNotNull(ShadowDialog.getLatestDialog());
        // The shadow's record is cleared so that any new dialog would show as the latest. The
        // second call must show none.
        ShadowDialog.reset();
        offline.displayNetworkErrDlgIfNecessary();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
