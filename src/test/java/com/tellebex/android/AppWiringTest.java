/*
 * Checks that the app starts up wired together. A signed-in launch must reach the navigation
 * screen, whose home fragment has its injected fields set and shares the activity's preferences
 * object. String, font and drawable resources must load, and each layout file must inflate. The
 * home fragment is found by walking the whole fragment tree, child managers included, because it
 * need not sit at the top level.
 */
package com.tellebex.android;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.tellebex.android.ui.common.activities.BaseActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.home.HomePageFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app as it joins itself: the Dagger graph, its resources and its layouts. */
public class AppWiringTest extends AppTest {

    @Test
    public void theComponentInjectsTheMainScreenAndItsFragments() throws Exception {
        // With a sign-in stored, the activity the launcher starts must be the navigation screen.
        storeSignIn(createAccount("Grace"));
        Activity navigation = next(launch());
        assertTrue(navigation instanceof NavigationActivity);
        assertNotNull(((BaseActivity) navigation).prefs);
        // The home fragment may not be attached right after launch, so the tree is polled until it
        // holds one.
        waitFor("the home page", () -> home(navigation) != null);
        HomePageFragment home = home(navigation);
        // Reflection reads the fields by name. A renamed field makes getDeclaredField throw
        // NoSuchFieldException, which fails the test.
        for (String name : new String[] {"prefs", "logger", "innitApi", "innitApiUnlogged"}) {
            Field field = HomePageFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            assertNotNull(name, field.get(home));
        }
        // one preferences object for the whole application
        Field prefs = HomePageFragment.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        // assertSame checks identity, so an equal but separate preferences object would fail.
        assertSame(((BaseActivity) navigation).prefs, prefs.get(home));
    }

    /**
     * Returns the first HomePageFragment in the collected order, or null while none is attached,
     * which is what the wait above polls.
     */
    private static HomePageFragment home(Activity activity) {
        List<Fragment> all = new ArrayList<>();
        collect(activity.getFragmentManager().getFragments(), all);
        for (Fragment f : all) {
            if (f instanceof HomePageFragment) {
                return (HomePageFragment) f;
            }
        }
        return null;
    }

    /**
     * Depth-first: each fragment is listed before its children. Only added fragments have their
     * child managers walked.
     */
    private static void collect(List<Fragment> fragments, List<Fragment> out) {
        for (Fragment f : fragments) {
            out.add(f);
            if (f.isAdded()) {
                collect(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    @Test
    public void resourcesLoad() {
        // With the arguments "3" and "Sear", the formatted string must read exactly this, so the
        // argument order matters.
        assertEquals("Step 3: Sear", app().getString(R.string.video_title, "3", "Sear"));
        Typeface font = Typeface.createFromAsset(app().getAssets(), app().getString(R.string.font_bold_averta));
        // The font asset named by the string resource must load into a typeface other than the
        // default one.
        assertNotSame(Typeface.DEFAULT, font);
        Bitmap plate = BitmapFactory.decodeResource(app().getResources(), R.drawable.empty_plate_124);
        // The decoded plate bitmap must be 124 pixels wide.
        assertEquals(124, plate.getWidth());
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = launch();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int count = 0;
        // The path is relative to the working directory, so the test must run from the module
        // root; elsewhere list() returns null.
        for (String file : new java.io.File("src/main/res/layout").list()) {
            // Strips ".xml" to get the R.layout field name, so "main.xml" becomes "main".
            String name = file.substring(0, file.length() - ".xml".length());
            // The id comes from the static R.layout field of that name. A null parent means the
            // layout is inflated without attaching it.
            View view = inflater.inflate(R.layout.class.getField(name).getInt(null), null);
            assertNotNull(name, view);
            count++;
        }
        // Guards against a wrong or nearly empty directory passing: more than 140 layouts must
        // have inflated.
        assertTrue(count > 140);
    }
}
