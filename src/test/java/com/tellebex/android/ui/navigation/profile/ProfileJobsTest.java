/*
 * Robolectric tests of the profile settings screen and the screens it opens: name change, photo
 * upload and removal, diets, personal info pickers, voice settings and the about screen.
 * openProfile creates an account, sets its names on the server, stores a signed-in state with the
 * server's profile in preferences, launches the app and taps the profile icon. It also leaves the
 * account in a field, so serverProfile and later assertions can only run after it. Assertions
 * compare the on-screen texts with fresh GETs of the server profile and with the stored
 * preferences.
 */
package com.tellebex.android.ui.navigation.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellebex.android.AppTest;
import com.tellebex.android.LocalProfile;
import com.tellebex.android.R;
import com.tellebex.android.ui.mealbuilder.details.PickerPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile settings screen and the screens it opens. */
public class ProfileJobsTest extends AppTest {

    /**
     * Set by openProfile and read by serverProfile and the about test; it is null until
     * openProfile runs.
     */
    private Account account;

    /**
     * Signs in as sign-in leaves it (the token and the stored profile), waits for the main screen
     * and taps the profile icon in the Home header.
     */
    private Activity openProfile(String first, String last) {
        // The account is always created under the same name; the requested first and last names
        // are set by the PUT that follows.
        account = createAccount("Ada");
        JsonObject names = new JsonObject();
        names.addProperty("firstName", first);
        names.addProperty("lastName", last);
        call("PUT", "/v1/profile/" + account.profileId, account.bearer(), names.toString());
        storeSignIn(account);
        // The stored profile is fetched after the PUT, so it already carries the requested names.
        prefs().edit().putString("local_profile", "{\"profileInfo\":" + serverProfile() + "}").commit();
        Activity welcome = launch();
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity nav = next(welcome);
        tap(nav.findViewById(R.id.open_profile));
        return nav;
    }

    private JsonObject serverProfile() {
        // Each call is a fresh GET that returns the first entry of results, so waitFor conditions
        // built on it see server changes.
        return json(call("GET", "/v1/profile/" + account.profileId, account.bearer(), null))
                .getAsJsonArray("results").get(0).getAsJsonObject();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when no dialog was ever shown or when the latest one has been dismissed.
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void profileSettingsShowTheNameAndSendAPasswordReset() {
        Activity nav = openProfile("Ada", "Lovelace");
        assertEquals("Ada Lovelace", text(nav, R.id.profile_name));
        List<String> rows = texts(nav.findViewById(R.id.settings_scrollview));
        assertTrue(rows.toString(), rows.containsAll(List.of(nav.getString(R.string.Diets),
                nav.getString(R.string.Allergies), nav.getString(R.string.Dislikes))));

        tap(nav.findViewById(R.id.profile_reset_password));
        waitFor("the reset dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogTexts().contains(nav.getString(R.string.check_your_email_for)));
    }

    @Test
    public void changeNameSendsItToTheServer() {
        Activity nav = openProfile("Ada", "Lovelace");
        tap(nav.findViewById(R.id.profile_name));
        ((EditText) nav.findViewById(R.id.change_name_first)).setText(" Grace ");
        ((EditText) nav.findViewById(R.id.change_name_last)).setText("Hopper");
        tap(nav.findViewById(R.id.change_name_save));

        // The profile name view exists again only once the change-name screen has closed.
        waitFor("the profile screen", () -> nav.findViewById(R.id.profile_name) != null);
        assertEquals("Grace Hopper", text(nav, R.id.profile_name));
        assertEquals("Grace", serverProfile().get("firstName").getAsString());
        assertEquals("Hopper", serverProfile().get("lastName").getAsString());
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedAndCanBeRemoved() {
        Activity nav = openProfile("Ada", "Lovelace");
        // Read permission is granted before the tap, so the library option starts the picker
        // intent rather than a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(nav.findViewById(R.id.settings_image));
        tap(nav.findViewById(R.id.profile_choose_from_library));

        // The picker intent is caught here instead of being run, and the test answers it itself
        // through receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(nav).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 40 by 40 red PNG is registered as the content of the URI, so the app's ContentResolver
        // reads real image bytes.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(nav).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor("the confirm screen", () -> nav.findViewById(R.id.confirm_photo_confirm) != null);

        tap(nav.findViewById(R.id.confirm_photo_confirm));
        waitFor("the profile screen", () -> nav.findViewById(R.id.profile_name) != null);
        // The uploaded image is fetched by the path of its signed URL, without a token, and must
        // come back non-empty.
        String url = serverProfile().getAsJsonObject("profileImage").get("signedURL").getAsString();
        assertFalse(call("GET", Uri.parse(url).getPath(), null, null).isEmpty());
        waitFor("the new photo on the screen", () -> !prefs().getString("profile_image", "").isEmpty());

        tap(nav.findViewById(R.id.settings_image));
        tap(nav.findViewById(R.id.profile_remove_current_photo));
        waitFor("the photo to go", () -> !serverProfile().has("profileImage"));
        // Removal writes an empty string; the null default makes the check fail if the key is
        // removed or never written.
        waitFor("the photo gone from the app", () -> "".equals(prefs().getString("profile_image", null)));
        assertEquals(View.GONE, nav.findViewById(R.id.take_a_photo_dialog).getVisibility());
    }

    @Test
    public void chosenDietsAreSavedToTheProfile() {
        Activity nav = openProfile("Ada", "Lovelace");
        // The offered diets come from the app configuration, in the same order as the selection
        // list's rows.
        JsonArray diets = json(call("GET", "/v1/appconfig/preferences", account.bearer(), null))
                .getAsJsonArray("diets");
        tap(nav.findViewById(R.id.profile_diets));
        ViewGroup list = nav.findViewById(R.id.selection_recycler);
        tap(list.getChildAt(0).findViewById(R.id.select_item_root));
        tap(list.getChildAt(1).findViewById(R.id.select_item_root));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_selected).getVisibility());
        tap(nav.findViewById(R.id.fragment_select_save));

        waitFor("the saved diets", () -> serverProfile().has("preferences"));
        JsonArray saved = serverProfile().getAsJsonArray("preferences");
        assertTrue(saved.toString(), saved.contains(diets.get(0).getAsJsonObject().get("id")));
        assertTrue(saved.toString(), saved.contains(diets.get(1).getAsJsonObject().get("id")));
        // Exactly the two tapped diets are saved, with no others.
        assertEquals(2, saved.size());
    }

    @Test
    public void myInfoSavesGenderAndWeightInKilograms() {
        Activity nav = openProfile("Ada", "Lovelace");
        tap(nav.findViewById(R.id.profile_my_info));
        ViewPager picker = nav.findViewById(R.id.select_value_view_pager);

        tap(nav.findViewById(R.id.my_info_gender_layout));
        // Picker index 1 is the entry the test expects to read back as Female and to be saved as
        // F.
        picker.setCurrentItem(1);
        tap(nav.findViewById(R.id.select_value_check_button));
        assertEquals(nav.getString(R.string.Female), text(nav, R.id.my_info_gender_text));

        tap(nav.findViewById(R.id.my_info_weight_layout));
        tap(nav.findViewById(R.id.left_button_dialog));
        // Index 70 - 13 = 57 is the entry the test expects to read back as 70 kg, which is also
        // the weight saved on the server.
        picker.setCurrentItem(70 - 13);
        tap(nav.findViewById(R.id.select_value_check_button));
        assertEquals("70 " + nav.getString(R.string.kg), text(nav, R.id.my_info_weight_text));

        waitFor("the saved info", () -> serverProfile().has("weight"));
        assertEquals("F", serverProfile().get("gender").getAsString());
        // The weight is compared as a float with a 0.01 tolerance.
        assertEquals(70f, serverProfile().get("weight").getAsFloat(), 0.01f);
    }

    /** 70.2 kg is 154.77 lb, shown as 155 lb: the pound picker opens on 155 too. */
    @Test
    public void thePoundPickerOpensOnTheShownWeight() {
        Activity nav = openProfile("Ada", "Lovelace");
        LocalProfile profile = appPrefs().getProfile();
        profile.setWeight(70.2f);
        appPrefs().saveProfile(profile);
        tap(nav.findViewById(R.id.profile_my_info));
        assertEquals("155 " + nav.getString(R.string.lbs), text(nav, R.id.my_info_weight_text));

        tap(nav.findViewById(R.id.my_info_weight_layout));
        ViewPager picker = nav.findViewById(R.id.select_value_view_pager);
        // The picker's label list is read at its current index, so the check compares the label
        // the picker opened on.
        assertEquals("155", ((PickerPagerAdapter) picker.getAdapter()).getList().get(picker.getCurrentItem()));
    }

    /** Back before the server answers: the name is saved all the same, on the success path. */
    @Test
    public void aNameSavedAfterLeavingTheScreenIsKept() {
        Activity nav = openProfile("Ada", "Lovelace");
        tap(nav.findViewById(R.id.profile_name));
        EditText first = nav.findViewById(R.id.change_name_first);
        first.setText("Grace");
        // The main-looper clock is moved 1.1 s ahead before the save. performClick returns true
        // only when a click listener ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(nav.findViewById(R.id.change_name_save).performClick());
        // Back is pressed right after the save, before the server has answered.
        nav.onBackPressed();
        waitFor("the saved name", () -> "Grace".equals(serverProfile().get("firstName").getAsString()));
        idle(1000);
        // After a further second of idling, the first-name field must still be disabled, which the
        // failure path would undo.
        assertFalse("the failure path unlocked the saved name", first.isEnabled());
        assertEquals("Grace", appPrefs().getProfile().getFirstName());
    }

    /** Voice off to start with; My info shows its row where LocaleUtil supports voice (en). */
    private Activity voiceSettings() {
        // The voice flag is written before the app starts, so the screen opens with voice off.
        prefs().edit().putBoolean("google_voice_enabled", false).commit();
        Activity nav = openProfile("Ada", "Lovelace");
        tap(nav.findViewById(R.id.profile_my_info));
        tap(nav.findViewById(R.id.my_info_voice_settings));
        return nav;
    }

    @Test
    public void voiceAssistantCanBeTurnedOn() {
        Activity nav = voiceSettings();
        Switch google = nav.findViewById(R.id.switch_google);
        google.performClick();
        assertTrue(google.isChecked());
        // Turning the switch on must also write the flag to preferences.
        assertTrue(prefs().getBoolean("google_voice_enabled", false));
    }

    /** The group's harmless mistake: voice needs notifications, and the app says so. */
    @Test
    public void voiceWithNotificationsOffExplainsWhyAndStaysOff() {
        Activity nav = voiceSettings();
        // Notifications are disabled before the switch is touched, so the app must refuse to turn
        // voice on.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        Switch google = nav.findViewById(R.id.switch_google);
        google.performClick();
        assertTrue(dialogTexts().contains(nav.getString(R.string.voice_control_permission_desc)));
        assertFalse(google.isChecked());
        // The default of true makes this fail if the flag is missing, so false must really be
        // stored.
        assertFalse(prefs().getBoolean("google_voice_enabled", true));
    }

    @Test
    public void aboutSendsSupportMailWithTheVersionAndShowsAppInfo() {
        Activity nav = openProfile("Ada", "Lovelace");
        tap(nav.findViewById(R.id.profile_header).findViewById(R.id.navigation_header_home));
        tap(nav.findViewById(R.id.settings_comments_and_feedback));

        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SENDTO mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(com.tellebex.android.utils.LocaleUtil.getSupportEmailForLocale(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body must hold the app version and build, and the signed-in account's email.
        assertTrue(body, body.contains("App version: 2.67.0\nBuild: 250"));
        assertTrue(body, body.contains("Email: " + account.email));

        tap(nav.findViewById(R.id.settings_app_info));
        // The app info screen shows the version label followed by the same version.
        assertEquals(nav.getString(R.string.Version) + " 2.67.0", text(nav, R.id.app_info_version_text));
    }
}
