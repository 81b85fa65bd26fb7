/*
 * Robolectric tests cover the appliances tab: the user's appliance list, brand pages, linking a
 * Wi-Fi oven through the vendor's sign-in page, and registering an oven by a typed product number
 * or by one read from a picture. They also cover the premium list and how often the stored device
 * list is refreshed. main keeps the NavigationActivity controller in the navigation field, so
 * tests can pause and resume the screen, and appliancesTab builds on it. Vendor accounts are
 * linked at the server in three steps: request its OAuth page, pull the allow link out of the
 * HTML, then read the 302 Location without following it. devices reads back the user's appliance
 * entries, so checks can compare the screen with the server.
 */
package com.tellebex.android.ui.navigation.appliance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.Brand;
import com.tellebex.android.ui.common.adapters.BindAdapter;
import com.tellebex.android.ui.mealbuilder.MealBuilderActivity;
import com.tellebex.android.ui.navigation.NavigationActivity;
import com.tellebex.android.ui.navigation.appliance.brand.registration.ApprovedEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplianceJobsTest extends AppTest {

    /**
     * Controller set by the latest main call. The product-number test pauses it while the form is
     * open and resumes it afterwards.
     */
    private ActivityController<NavigationActivity> navigation;

    @Test
    public void myAppliancesSetsADefaultAndRemovesOne() {
        Account account = createAccount("Ada");
        // Two vendor accounts are linked before launch, so the list starts with two ovens.
        link(account, "AEG");
        link(account, "ELUX");
        Activity nav = appliancesTab(account);
        RecyclerView mine = item(list(nav), 0).findViewById(R.id.device_list_recycler_view);
        // For each row, texts gives its brand, type and model in turn.
        assertEquals("[AEG, Connected oven, BSK999330M, Electrolux, Connected oven, EOC9P31WX]", texts(mine).toString());
        tap(item(mine, 1));
        // The second oven's options dialog makes it the default. The image's content description
        // then reads true for the default oven.
        tap(dialog().findViewById(R.id.default_oven_layout));
        waitFor("the new default", () -> "true".equals(item(mine, 1).findViewById(R.id.appliance_image).getContentDescription()));
        assertTrue(devices(account).get(1).getAsJsonObject().get("isDefault").getAsBoolean());
        tap(item(mine, 0));
        // Removing an oven takes two dialogs: the options, then a confirmation.
        tap(dialog().findViewById(R.id.remove_appliance_layout));
        tap(dialog().findViewById(R.id.remove_appliance_positive));
        waitFor("the AEG oven gone", () -> texts(mine).toString().equals("[Electrolux, Connected oven, EOC9P31WX]"));
        assertEquals(1, devices(account).size());
    }

    @Test
    public void aBrandPageUnlocksItsMealsOnceAnApplianceIsAdded() {
        Account account = createAccount("Ada");
        Activity nav = appliancesTab(account);
        View page = openBrand(nav, "Philips");
        assertTrue(texts(page).containsAll(List.of("Airfryer", "ADD", "Air-fried potato wedges",
                "Air fryer favourites", "Air-frying basics", "Baking insert")));
        // With no appliance added, tapping a meal shows a dialog naming the appliance, and nothing
        // is started.
        tap(item(page.findViewById(R.id.brand_meals_recyclerview), 0));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("Recommended for your Airfryer"));
        assertNull(shadowOf(nav).getNextStartedActivity());
        dialog().dismiss();
        // Adding the first appliance marks it Added and creates a device for that vendor at the
        // server. After that, the same meal tap starts the meal builder.
        tap(item(page.findViewById(R.id.brand_appliances_recyclerview), 0));
        waitFor("the airfryer added", () -> texts(page).contains("Added"));
        assertEquals("Philips", devices(account).get(0).getAsJsonObject().get("vendor").getAsString());
        tap(item(page.findViewById(R.id.brand_meals_recyclerview), 0));
        assertEquals(MealBuilderActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWifiOvenConnectsThroughTheVendorsAccount() {
        Account account = createAccount("Ada");
        Activity nav = appliancesTab(account);
        // This vendor's first appliance needs a vendor account. The sign-in button starts a
        // connect screen that holds a web view.
        tap(item(openBrand(nav, "Electrolux").findViewById(R.id.brand_appliances_recyclerview), 0));
        tap(nav.findViewById(R.id.tutorials_sign_in));
        Activity connect = next(nav);
        WebView web = connect.findViewById(R.id.ge_webview);
        waitFor("the vendor's page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The WebView's part: the vendor's page, its Allow link and the redirect back into the app.
        String back = redirect(allowLink(call("GET", shadowOf(web).getLastLoadedUrl().replace("https://localhost", ""), null, null)));
        // A true result means the app handles the redirect itself: it finishes the connect screen
        // and starts a deep link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        assertTrue(connect.isFinishing());
        Intent deepLink = shadowOf(connect).getNextStartedActivity();
        // The deep link has no class set, so the package manager resolves it to the activity that
        // claims it before it is started.
        ActivityInfo target = app().getPackageManager().resolveActivity(deepLink, 0).activityInfo;
        Activity welcome = start(deepLink.setClassName(target.packageName, target.name));
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity main = next(welcome);
        waitFor("the Electrolux page", () -> main.findViewById(R.id.brand_appliances_recyclerview) != null
                && texts(main.findViewById(R.id.brand_appliances_recyclerview)).containsAll(List.of("EOC9P31WX", "Added")));
        // At the server, the brand at index 1 of the home's brands list must now be marked
        // connected.
        assertTrue(json(call("GET", "/v1/meal/appliance/home", account.bearer(), null)).getAsJsonArray("brands")
                .get(1).getAsJsonObject().get("connected").getAsBoolean());
    }

    @Test
    public void anOvenRegistersByItsProductNumberAfterAWrongOne() {
        Account account = createAccount("Ada");
        Activity nav = appliancesTab(account);
        tap(aegOven(nav).findViewById(R.id.manually_dialog_layout));
        // Manual entry opens a new screen, so the main screen is paused as it would be beneath it.
        // It is resumed once the form finishes.
        navigation.pause();
        Activity number = next(nav);
        ViewGroup boxes = number.findViewById(R.id.edit_text_input_layout);
        // Each of the nine boxes takes one digit, and substring(i, i + 1) is the i-th character.
        for (int i = 0; i < 9; i++) {
            ((EditText) boxes.getChildAt(i)).setText("944188124".substring(i, i + 1));
        }
        tap(number.findViewById(R.id.submit_button));
        waitFor("the failure", () -> dialog() != null && dialog().isShowing());
        assertEquals(number.getString(R.string.Sorry_we_re_unable_to_add),
                ((TextView) dialog().findViewById(R.id.appliance_dialog_subtitle)).getText().toString());
        // Closing the failure dialog and changing only the last digit gives a number the server
        // accepts.
        tap(dialog().findViewById(R.id.appliance_dialog_positive));
        ((EditText) boxes.getChildAt(8)).setText("3");
        tap(number.findViewById(R.id.submit_button));
        waitFor("the registration form", () -> shadowOf(number).peekNextStartedActivity() != null);
        Activity form = next(number);
        // The form comes filled in with the model the server returns for that number.
        assertEquals("BPE742320M", field(form, R.id.appliance_registration_model_id).getText().toString());
        field(form, R.id.appliance_registration_first_name).setText("Ada");
        field(form, R.id.appliance_registration_last_name).setText("Lovelace");
        // Tapping the date field opens a picker, and Done accepts the date it shows.
        tap(field(form, R.id.appliance_registration_purchase_date));
        tap(dialog().findViewById(R.id.purchase_date_dialog_done));
        tap(form.findViewById(R.id.submit_button));
        waitFor("the registration", form::isFinishing);
        navigation.resume();
        waitFor("the oven on the AEG page", () -> nav.findViewById(R.id.brand_appliances_recyclerview) != null
                && texts(nav.findViewById(R.id.brand_appliances_recyclerview)).containsAll(List.of("BPE742320M", "Added")));
        assertEquals("BPE742320M", devices(account).get(0).getAsJsonObject().get("model").getAsString());
    }

    @Test
    public void aRatingPlatePictureFromTheGalleryIsRead() throws Exception {
        Account account = createAccount("Ada");
        Activity nav = appliancesTab(account);
        // Reading from the gallery needs the storage permission to be granted first.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(aegOven(nav).findViewById(R.id.upload_photo_layout));
        Intent pick = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result hands back a generated plate picture for the number, so the app reads it and
        // opens the form.
        shadowOf(nav).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plate("944188123"))));
        waitFor("the registration form", () -> shadowOf(nav).peekNextStartedActivity() != null);
        assertEquals("BPE742320M", field(next(nav), R.id.appliance_registration_model_id).getText().toString());
    }

    @Test
    public void aCameraPictureWithoutAPlateIsRefusedWithItsReason() {
        Account account = createAccount("Ada");
        Activity nav = appliancesTab(account);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(aegOven(nav).findViewById(R.id.take_photo_layout));
        Intent shoot = shadowOf(nav).getNextStartedActivity();
        // The camera intent is started as an activity and driven directly.
        Activity camera = start(shoot);
        tap(camera.findViewById(R.id.capture_button));
        // After the first capture the flash button is hidden, which marks the picture as taken.
        // The second tap accepts it and finishes the camera.
        waitFor("the picture", () -> camera.findViewById(R.id.flash_button).getVisibility() == View.GONE);
        tap(camera.findViewById(R.id.capture_button));
        assertTrue(camera.isFinishing());
        // The camera's result code is passed back with no data. The picture shows no plate, so the
        // failure dialog gives the transcription reason.
        shadowOf(nav).receiveResult(shoot, shadowOf(camera).getResultCode(), null);
        waitFor("the failure", () -> dialog() != null && dialog().findViewById(R.id.appliance_dialog_subtitle) != null);
        assertEquals(nav.getString(R.string.oven_add_transcription_failure),
                ((TextView) dialog().findViewById(R.id.appliance_dialog_subtitle)).getText().toString());
    }

    @Test
    public void thePremiumAppliancesListShowsWhichAreAdded() {
        Account account = createAccount("Ada");
        link(account, "AEG");
        Activity nav = appliancesTab(account);
        app().sendBroadcast(new Intent("open_premium_appliance")); // the premium pop-up's "Add now"
        waitFor("the premium appliances", () -> nav.findViewById(R.id.premium_appliance_recyclerview) != null
                && ((RecyclerView) nav.findViewById(R.id.premium_appliance_recyclerview)).getChildCount() == 2);
        RecyclerView premium = nav.findViewById(R.id.premium_appliance_recyclerview);
        // The first premium row is already added through the linked account. The second offers
        // Add, which leads to the vendor sign-in button.
        assertEquals(View.VISIBLE, item(premium, 0).findViewById(R.id.appliance_added_button).getVisibility());
        assertEquals(View.VISIBLE, item(premium, 1).findViewById(R.id.premium_appliance_add_button).getVisibility());
        tap(item(premium, 1).findViewById(R.id.premium_appliance_add_button));
        assertEquals(View.VISIBLE, nav.findViewById(R.id.tutorials_sign_in).getVisibility());
    }

    @Test
    public void theDeviceListIsRefreshedAtMostHourly() {
        Account account = createAccount("Ada");
        main(account);
        // The first launch stores the device list in prefs under devices.
        waitFor("the first device list", () -> prefs().contains("devices"));
        link(account, "ELUX");
        // A resume right after linking must not refetch the list, so the new oven is still missing
        // from it.
        navigation.pause().resume();
        idle(1000);
        assertFalse(prefs().getString("devices", "").contains("EOC9P31WX"));
        // An hour on, as the last refresh's time stamp tells it.
        prefs().edit().putLong("last_refreshed_appliances", System.currentTimeMillis() - 61 * 60_000).commit();
        navigation.pause().resume();
        waitFor("the refreshed device list", () -> prefs().getString("devices", "").contains("EOC9P31WX"));
        assertTrue(prefs().getString("selected_device", "").contains("EOC9P31WX"));
    }

    // -------------------------------------------------------------------------------------

    /** A signed-in start, keeping the main screen's controller for pause and resume. */
    private Activity main(Account account) {
        storeSignIn(account);
        Activity welcome = launch();
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        navigation = Robolectric.buildActivity(NavigationActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        idle(1000);
        return navigation.get();
    }

    private Activity appliancesTab(Account account) {
        Activity nav = main(account);
        tap(nav.findViewById(R.id.navigation_appliances_layout));
        // Waits until the brands list has more than one row, not just an adapter.
        waitFor("the brands", () -> list(nav).getAdapter() != null && list(nav).getAdapter().getItemCount() > 1);
        return nav;
    }

    private static RecyclerView list(Activity nav) {
        return nav.findViewById(R.id.connect_appliance_recycler_view);
    }

    private View openBrand(Activity nav, String name) {
        // Scans the adapter's backing list for the Brand with exactly this name and skips rows of
        // other types. The index found is also the list position that is tapped.
        List<?> rows = ((BindAdapter) list(nav).getAdapter()).getList();
        int i = 0;
        while (!(rows.get(i) instanceof Brand && ((Brand) rows.get(i)).getName().equals(name))) {
            i++;
        }
        tap(item(list(nav), i).findViewById(R.id.vendor_image));
        waitFor("the brand page", () -> nav.findViewById(R.id.brand_appliances_recyclerview) != null
                && ((RecyclerView) nav.findViewById(R.id.brand_appliances_recyclerview)).getAdapter() != null);
        // Returns the scroll view that holds the whole brand page, so its texts cover every
        // section.
        return nav.findViewById(R.id.brand_scroll_view);
    }

    /** The AEG oven without Wi-Fi, then "Let's go": the three ways to give its product number. */
    private View aegOven(Activity nav) {
        // Position 1 on the brand page is the oven without Wi-Fi. The returned view is the options
        // dialog's decor view.
        tap(item(openBrand(nav, "AEG").findViewById(R.id.brand_appliances_recyclerview), 1));
        tap(nav.findViewById(R.id.tutorials_sign_in));
        return dialog().getWindow().getDecorView();
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling first makes the row bound. A holder is only found for positions that are laid
        // out, and a missing holder fails the test.
        list.scrollToPosition(position);
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no item " + position, holder != null);
        return holder.itemView;
    }

    private static Dialog dialog() {
        // The latest dialog shown anywhere, or null if none has been shown.
        return ShadowDialog.getLatestDialog();
    }

    private static EditText field(Activity form, int id) {
        // The registration fields are ApprovedEditText wrappers, and their text member is the
        // editable field.
        return ((ApprovedEditText) form.findViewById(id)).text;
    }

    /** A photo of a rating plate: its product number in seven-segment digits, dark on light. */
    private static File plate(String number) throws Exception {
        // One bitmask per digit, indexed by the digit's value. Bit s set means segment s is drawn.
        int[] lit = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] bars = {{8, 4, 32, 12}, {28, 8, 36, 40}, {28, 40, 36, 72}, {8, 68, 32, 76},
                {4, 40, 12, 72}, {4, 8, 12, 40}, {8, 36, 32, 44}}; // segments a to g in a 40x80 cell
        // Nine 40-pixel cells side by side make 360 by 80, one cell per digit, so the number must
        // have nine digits.
        BufferedImage img = new BufferedImage(360, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 360; x++) {
            for (int y = 0; y < 80; y++) {
                boolean dark = false;
                for (int s = 0; s < 7; s++) {
                    int[] b = bars[s];
                    // For pixel x, cell x / 40 picks the digit and x % 40 gives the column within
                    // the cell. A pixel is dark when it falls inside the box of a lit segment, for
                    // example x = 85 is column 5 of the third digit.
                    dark |= (lit[number.charAt(x / 40) - '0'] >> s & 1) == 1
                            && x % 40 >= b[0] && x % 40 < b[2] && y >= b[1] && y < b[3];
                }
                img.setRGB(x, y, dark ? 0 : 0xffffff);
            }
        }
        // Written as a JPEG to the app's cache directory, replacing any earlier plate.jpg.
        File file = new File(app().getCacheDir(), "plate.jpg");
        ImageIO.write(img, "jpg", file);
        return file;
    }

    private static String allowLink(String vendorPage) {
        Matcher allow = Pattern.compile("id=\"allow\" href=\"([^\"]*)\"").matcher(vendorPage);
        assertTrue(vendorPage, allow.find());
        // Takes the href of the element with id allow. &amp; is turned back into & because
        // ampersands are escaped in HTML attributes.
        return allow.group(1).replace("&amp;", "&");
    }

    /** Links a vendor account at the server, as the vendor's sign-in page does. */
    private static void link(Account account, String vendor) {
        // Requests the vendor's OAuth page at the server, then requests its allow link so the
        // server completes the link. The redirect target is not used.
        redirect(allowLink(call("POST", "/v1/cook/oauth", account.bearer(), "{\"vendor\":\"" + vendor + "\"}")));
    }

    /** Where a GET's redirect points, without following it. */
    private static String redirect(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://localhost" + path).openConnection();
            // Automatic redirects are off, so the 302 status and its Location header can be read.
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            return c.getHeaderField("Location");
        } catch (java.io.IOException e) {
            // An IO failure becomes an AssertionError, so callers need not declare the exception.
            throw new AssertionError(e);
        }
    }

    /** The user's appliances on the server. */
    private static JsonArray devices(Account account) {
        JsonArray out = new JsonArray();
        json(call("GET", "/v1/device", account.bearer(), null)).getAsJsonObject("results").getAsJsonArray("devices")
                .forEach(d -> {
                    // Keeps only entries of type appliance. The same endpoint also lists
                    // application entries, such as the push device.
                    if (d.getAsJsonObject().get("type").getAsString().equals("appliance")) {
                        out.add(d);
                    }
                });
        return out;
    }
}
