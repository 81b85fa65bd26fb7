/*
 * Runs the app's preference and utility helpers on Robolectric's application context; each test
 * builds fresh objects and asserts one rule. The FastStorage and InnitPreferences tests write,
 * call clearCaches, then read back, so they check the value that outlived the memory cache. The
 * environment and locale tests watch the host name that InnitPreferences pushes into the
 * EnvironmentInterceptor it is given. The locale test puts the JVM default locale back in a
 * finally block, because that default is shared with every later test.
 */
package com.tellebex.android.utils;

import android.app.Application;
import android.content.Context;

import com.tellebex.android.R;
import com.tellebex.android.data.CookingState;
import com.tellebex.android.network.EnvironmentInterceptor;
import com.tellebex.android.network.responsedata.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The storage, environment, locale, plan-date and image-size rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedObjectsSurviveTheMemoryCacheAndRemoval() {
        FastStorage storage = new FastStorage(context);
        AppConfig config = new AppConfig();
        config.setImageBuckets(Arrays.asList("60x60", "120x120"));
        storage.save(config);
        // clearCaches empties the memory cache, as the next line checks, so the read through a
        // second FastStorage must come from what was persisted.
        storage.clearCaches();
        assertNull(storage.getFromMemory(AppConfig.class.getName(), AppConfig.class));
        AppConfig read = new FastStorage(context).get(AppConfig.class);
        assertEquals(Arrays.asList("60x60", "120x120"), read.getImageBuckets());
        // The read through the second instance also refills the first instance's memory cache, so
        // the test expects that cache to be shared between instances.
        assertNotNull(storage.getFromMemory(AppConfig.class.getName(), AppConfig.class));
        storage.remove(AppConfig.class.getName());
        // After remove, get is expected to give null rather than a default object.
        assertNull(storage.get(AppConfig.class));
    }

    @Test
    public void aStepsVideoPositionIsStoredWithTheCookingState() {
        InnitPreferences prefs = new InnitPreferences(context, new EnvironmentInterceptor());
        // A CookingState is saved before the step position is set, and the position must still
        // come back after clearCaches.
        prefs.saveCookingState(new CookingState());
        prefs.setVideoPlaybackPositionForStep(2, 4500L);
        prefs.clearCaches();
        assertEquals(4500L, prefs.getVideoPlaybackPositionForStep(2));
    }

    @Test
    public void onlyJpegRectangleImagesAreSized() {
        AppConfig config = new AppConfig();
        // With a default AppConfig, a .jpg URL gets _1920x960 put before its extension, while the
        // .png URL comes back unchanged.
        assertEquals("https://img.example/meal_1920x960.jpg",
                TextUtil.transformSizeRectangleUrl("https://img.example/meal.jpg", config));
        assertEquals("https://img.example/meal.png",
                TextUtil.transformSizeRectangleUrl("https://img.example/meal.png", config));
    }

    @Test
    public void theEnvironmentPreferencePointsRequestsAndSignInAtItsHostAndOutlivesLogout() {
        EnvironmentInterceptor interceptor = new EnvironmentInterceptor();
        InnitPreferences prefs = new InnitPreferences(context, interceptor);
        // commit writes synchronously, so setupEnvironment on the next line reads the chosen
        // value.
        prefs.getInstance().edit().putString(InnitPreferences.KEY_ENVIRONMENT,
                InnitPreferences.VALUE_ENVIRONMENT_INTEGRATION).commit();
        prefs.setupEnvironment();
        assertEquals(context.getString(R.string.innit_host_integration), interceptor.getHostName());
        assertEquals(context.getString(R.string.auth0_domain_integration),
                prefs.getInstance().getString(InnitPreferences.KEY_AUTH0_DOMAIN, null));

        // logout keeps the environment key and leaves the interceptor on the integration host.
        prefs.logout();
        assertEquals(InnitPreferences.VALUE_ENVIRONMENT_INTEGRATION,
                prefs.getInstance().getString(InnitPreferences.KEY_ENVIRONMENT, null));
        assertEquals(context.getString(R.string.innit_host_integration), interceptor.getHostName());

        // An environment name that matches no known value falls back to the production host.
        prefs.getInstance().edit().putString(InnitPreferences.KEY_ENVIRONMENT, "NO-SUCH").commit();
        prefs.setupEnvironment();
        assertEquals(context.getString(R.string.innit_host_prod), interceptor.getHostName());
    }

    @Test
    public void aEuropeanLocaleWithoutAChosenEnvironmentLocksToEuwest1() {
        Locale before = Locale.getDefault();
        try {
            // With a Swedish region and no environment stored, constructing InnitPreferences alone
            // is expected to set the EU host.
            Locale.setDefault(new Locale("en", "SE"));
            EnvironmentInterceptor interceptor = new EnvironmentInterceptor();
            new InnitPreferences(context, interceptor);
            assertEquals(context.getString(R.string.innit_host_euwest1), interceptor.getHostName());
            assertTrue(LocaleUtil.isGdprCompliantTermsRequired());
            Locale.setDefault(Locale.US);
            // Under Locale.US, country "US" with language "en" is not locked to the EU host, and
            // GDPR terms are not required.
            assertFalse(LocaleUtil.lockCountryToEuwest1("US", "en"));
            assertFalse(LocaleUtil.isGdprCompliantTermsRequired());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void thePlanRunsFromTheDayBeforeToTheEndOfTheDayTwoWeeksOn() {
        Calendar day = Calendar.getInstance();
        // Example: 10 March at 09:30 gives a start on the 9th and an end on the 24th at 23:59,
        // fourteen days after the given day.
        day.set(2026, Calendar.MARCH, 10, 9, 30, 0);
        Date date = day.getTime();
        Calendar start = Calendar.getInstance();
        start.setTime(DateUtil.getPlanStartDate(date));
        assertEquals(9, start.get(Calendar.DAY_OF_MONTH));
        Calendar end = Calendar.getInstance();
        end.setTime(DateUtil.getPlanEndDate(date));
        assertEquals(24, end.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, end.get(Calendar.MINUTE));
    }
}
