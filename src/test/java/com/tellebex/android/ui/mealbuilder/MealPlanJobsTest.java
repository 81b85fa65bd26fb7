/*
 * Robolectric tests drive the meal builder, the plan tab and the shopping list by tapping real
 * views, then check both the screen and the user's data on the test server. Each test starts with
 * signedIn, which creates an account, puts any named meals on its shopping list through the API,
 * stores the sign-in and returns the screen that launch leads to. The account field keeps that
 * account, so shopping, plans and purchases can only be called after signedIn. openMeal and
 * openPlan move from that screen to a meal or to the plan tab. The has, tapText, plate and dayView
 * helpers find views by their text or by walking the view tree, and each check on loaded data goes
 * through waitFor with a label for what it waits on.
 */
package com.tellebex.android.ui.mealbuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.ui.navigation.plan.PartnerModalActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meal details, the plan and the shopping list. */
@Config(qualifiers = "w411dp-h914dp")
public class MealPlanJobsTest extends AppTest {

    /**
     * Prefix of the server's meal URIs. A slug such as chicken-traybake is appended to make one
     * meal's URI, both in request bodies and when the server's JSON replies are searched as text.
     */
    private static final String MEAL = "https://localhost/meal#";

    /**
     * Account made by the latest signedIn call. The server-query helpers read its bearer token, so
     * calling them before signedIn would fail on a null account.
     */
    private Account account;

    @Test
    public void aMealShowsItsDetailsAndFollowsTheServingSizePicked() {
        // Signs in with nothing planned and opens the meal by tapping its name on the first
        // screen.
        Activity builder = openMeal(signedIn(), "Chicken traybake");
        View tabs = builder.findViewById(R.id.meal_builder_tab);
        // getGlobalVisibleRect is true only if some part of the tab strip lies inside the visible
        // window at this screen size.
        assertTrue("the details tabs show below the meal", tabs.getGlobalVisibleRect(new Rect()));
        // Tabs are addressed by position: 0 is ingredients, 1 is steps and 2 is nutrition, as the
        // waits that follow each tap confirm.
        tap(((ViewGroup) tabs).getChildAt(0));
        waitFor("the ingredients", () -> has(builder, "Serving Size"));
        // The two spaces between amount and name are part of the rendered text, so the string must
        // match exactly.
        assertTrue(texts(root(builder)).contains("8  Chicken thighs"));

        tap(builder.findViewById(R.id.ingredient_select_serving_size));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker sizes = picker.findViewById(R.id.dialog_picker);
        assertEquals(Arrays.asList("2", "4", "6"), Arrays.asList(sizes.getDisplayedValues()));
        // Index 0 of the displayed values is "2". After OK the list is expected to scale from 8
        // thighs to 4.
        sizes.setValue(0);
        tap(picker.findViewById(R.id.custom_dialog_ok));
        waitFor("the ingredients for two", () -> has(builder, "4  Chicken thighs"));

        tap(((ViewGroup) tabs).getChildAt(1));
        waitFor("the steps", () -> has(builder, "Instructions") && has(builder, "Prepare the tray"));
        tap(((ViewGroup) tabs).getChildAt(2));
        waitFor("the nutrition", () -> has(builder, "Saturates"));
    }

    @Test
    public void customisingAMealSwapsItsFilling() {
        Activity nav = signedIn();
        tapText(nav, "Quick dinners");
        // This meal is reached through the Quick dinners collection rather than straight from the
        // first screen.
        Activity builder = openMeal(nav, "Beef tacos");
        tap(builder.findViewById(R.id.meal_builder_customize));
        waitFor("the fillings", () -> has(builder, "Beef mince") && has(builder, "Chicken"));
        assertTrue(texts(root(builder)).contains("PROTEIN"));
        // Picking the Chicken filling retitles the meal inside the customiser. The select button
        // then commits the choice to the builder.
        tapText(builder, "Chicken");
        waitFor("the chicken version", () -> has(builder, "Chicken tacos"));
        tap(builder.findViewById(R.id.meal_builder_select_button));
        // The overview pager must show the new title, and no view on the screen may still show the
        // old one.
        waitFor("the chicken version chosen", () -> has(builder.findViewById(R.id.meal_builder_overview_view_pager), "Chicken tacos")
                && !has(builder, "Beef tacos"));
    }

    @Test
    public void sharingAMealOpensTheShareSheetWithItsLink() {
        // the system grants the manifest's INTERNET permission at install; Branch checks it
        shadowOf(app()).grantPermissions(android.Manifest.permission.INTERNET);
        Activity builder = openMeal(signedIn(), "Chicken traybake");
        tap(builder.findViewById(R.id.back_header_share));
        // Peeking leaves the intent queued, so getNextStartedActivity below still receives the
        // share intent.
        waitFor("the share sheet", () -> shadowOf(builder).peekNextStartedActivity() != null);
        Intent share = shadowOf(builder).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The message argument shows the actual text if the check fails. Only the scheme of the
        // link is checked, not its exact form.
        assertTrue(String.valueOf(share.getStringExtra(Intent.EXTRA_TEXT)),
                share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));
    }

    @Test
    public void addingAMealToThePlanAndTappingAgainRemovesItWithItsDate() {
        Activity builder = openMeal(signedIn(), "Chicken traybake");
        // The same button toggles. The first tap puts the meal on the shopping list and shows the
        // Added notice.
        tap(builder.findViewById(R.id.meal_builder_add_shopping));
        waitFor("the meal on the list", () -> shopping().contains(MEAL + "chicken-traybake"));
        waitFor("the notice", () -> has(builder, "Added Chicken traybake to Plan"));
        // A dated plan entry is written straight to the server, so the second tap has a date to
        // clear as well as the list entry.
        call("POST", "/v1/meal/user/plan", account.bearer(),
                "{\"meal_uri\":\"" + MEAL + "chicken-traybake\",\"date_planned\":\"2030-01-02T13:00Z\",\"num_servings\":4}");

        tap(builder.findViewById(R.id.meal_builder_add_shopping));
        waitFor("the meal off the list", () -> !shopping().contains(MEAL + "chicken-traybake"));
        waitFor("its date off the plan", () -> !plans().contains("chicken-traybake"));
        waitFor("the notice", () -> has(builder, "Removed Chicken traybake from Plan"));
    }

    @Test
    public void myPlanShowsThePlannedMealsAndOpensOne() {
        // Both meals go on the list before launch, so both plates should appear once the plan tab
        // loads.
        Activity nav = openPlan(signedIn("chicken-traybake", "beef-tacos"));
        waitFor("the plates", () -> plate(nav, "Chicken traybake") != null && plate(nav, "Beef tacos") != null);
        // A long press on a plate's image opens an options dialog, and its View meal entry starts
        // the meal builder.
        plate(nav, "Beef tacos").findViewById(R.id.meal_item_image).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.view_meal));
        waitFor("the meal", () -> shadowOf(nav).peekNextStartedActivity() != null);
        Activity builder = next(nav);
        assertTrue(builder instanceof MealBuilderActivity);
        assertTrue(has(builder, "Beef tacos"));
    }

    @Test
    public void editModeRemovesAMealFromThePlan() {
        Activity nav = openPlan(signedIn("chicken-traybake", "beef-tacos"));
        waitFor("the plates", () -> plate(nav, "Beef tacos") != null);
        // Edit mode replaces the Edit label with Cancel and shows a remove button on each plate.
        tapText(nav, "Edit");
        assertTrue(has(nav, "Cancel"));
        View remove = plate(nav, "Beef tacos").findViewById(R.id.remove_meal_button);
        assertEquals(View.VISIBLE, remove.getVisibility());
        tap(remove);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation uses the meal's full title, which is longer than the name shown on the
        // plate.
        assertTrue(has(confirm.getWindow().getDecorView(), "Remove Beef tacos with soured cream and salsa from your plan?"));
        tap(confirm.findViewById(R.id.custom_dialog_ok));
        waitFor("the plate gone", () -> plate(nav, "Beef tacos") == null);
        // Removing the meal from the plan also takes it off the server's shopping list, but the
        // other meal stays.
        assertFalse(shopping().contains("beef-tacos"));
        assertTrue(shopping().contains("chicken-traybake"));
    }

    @Test
    public void aMealIsScheduledOnTheDayPickedInTheCalendar() throws Exception {
        Activity nav = openPlan(signedIn("beef-tacos"));
        waitFor("the plate", () -> plate(nav, "Beef tacos") != null);
        // Switches the plan to its calendar view.
        tapText(nav, "MEAL PLAN");
        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow is taken from the device clock, so the test runs on any day. Calendar.add rolls
        // over the ends of months and years.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tap(dayView(nav.findViewById(R.id.calendar), tomorrow));
        // %tF formats the Calendar as year-month-day, for example Y-03-05 for the 5th of March of
        // year Y. The server is expected to hold the pick at 13:00 UTC on that day.
        String date = String.format("%tF", tomorrow);
        waitFor("the plan", () -> plans().contains("\"date_planned\":\"" + date + "T13:00:00Z\""));
        assertTrue(plans().contains(MEAL + "beef-tacos"));
        // EE gives the short weekday name in the default locale, which the plate should show once
        // the meal is scheduled.
        String weekday = new java.text.SimpleDateFormat("EE").format(tomorrow.getTime());
        waitFor("the date on the plate", () -> has(plate(nav, "Beef tacos"), weekday));
    }

    /**
     * The taller screen keeps every group laid out at once, because a RecyclerView only holds
     * views for rows it has laid out.
     */
    @Test
    @Config(qualifiers = "w411dp-h1800dp")
    public void theShoppingListGroupsIngredientsByTypeAndTicksThemOff() {
        Activity nav = openPlan(signedIn("beef-tacos"));
        waitFor("the list", () -> has(nav, "Limes"));
        List<String> list = texts(nav.findViewById(R.id.bottom_viewpager));
        // Each heading must come before its item, and the groups must follow the order Produce,
        // Meat & Fish, Bakery.
        assertTrue(list.toString(), list.indexOf("Produce") < list.indexOf("Limes")
                && list.indexOf("Limes") < list.indexOf("Meat & Fish")
                && list.indexOf("Meat & Fish") < list.indexOf("Beef mince")
                && list.indexOf("Beef mince") < list.indexOf("Bakery")
                && list.indexOf("Bakery") < list.indexOf("Flour tortillas"));
        // Nothing has been bought yet, so there is no Got it section.
        assertFalse(list.contains("Got it"));

        // The first tap records a purchase on the server and moves the item under a Got it
        // heading. The second tap undoes both.
        tapText(nav, "Limes");
        waitFor("the purchase", () -> purchases().contains("food#lime"));
        List<String> ticked = texts(nav.findViewById(R.id.bottom_viewpager));
        assertTrue(ticked.toString(), ticked.indexOf("Got it") >= 0 && ticked.indexOf("Got it") < ticked.indexOf("Limes"));

        tapText(nav, "Limes");
        waitFor("the purchase undone", () -> !purchases().contains("food#lime"));
        assertFalse(texts(nav.findViewById(R.id.bottom_viewpager)).contains("Got it"));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void thePlanTabOffersThePartnerOnceToFrenchUsers() {
        Activity nav = signedIn();
        // In a French locale, the first tap on the plan tab opens the partner modal on top of the
        // plan.
        tap(nav.findViewById(R.id.navigation_planner_layout));
        Activity modal = next(nav);
        assertTrue(modal instanceof PartnerModalActivity);
        tap(modal.findViewById(R.id.partner_modal_learn_more));
        Intent web = shadowOf(modal).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.meals.example/score/partners", web.getStringExtra("url"));
        // Learn more opens the partner page in the in-app web view, passed as the url extra, and
        // closes the modal.
        assertTrue(modal.isFinishing());

        // Leaving the plan tab and coming back must start nothing, because the modal is offered
        // only once.
        tap(nav.findViewById(R.id.navigation_home_layout));
        tap(nav.findViewById(R.id.navigation_planner_layout));
        assertNull(shadowOf(nav).getNextStartedActivity());
    }

    @Test
    public void openingAPlannedMealOfflineSaysTheAppNeedsTheConnection() {
        Activity nav = openPlan(signedIn("beef-tacos"));
        waitFor("the plate", () -> plate(nav, "Beef tacos") != null);
        // Clearing the active network makes ConnectivityManager report no connection before the
        // long press.
        shadowOf((ConnectivityManager) app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        plate(nav, "Beef tacos").findViewById(R.id.meal_item_image).performLongClick();
        // No wait condition is used here. The dialog is checked after a fixed idle.
        idle(200);
        assertTrue(has(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                nav.getString(R.string.App_doesnt_work_offline)));
        // The offline dialog shows in place of the meal builder, so no activity is started.
        assertNull(shadowOf(nav).getNextStartedActivity());
    }

    // ---------------------------------------------------------------------------------------

    /** A signed-in start with these meals on the plan. */
    private Activity signedIn(String... plannedMeals) {
        // Each call creates a new account and replaces the field.
        account = createAccount("Ada");
        for (String meal : plannedMeals) {
            // Each meal goes on the shopping list at two servings. These entries are what the plan
            // tab shows as plates.
            call("POST", "/v1/meal/user/shop", account.bearer(), "{\"meal_uri\":\"" + MEAL + meal + "\",\"num_servings\":2}");
        }
        // The sign-in must be stored before launch. next then returns the activity that the
        // launched screen starts.
        storeSignIn(account);
        return next(launch());
    }

    private Activity openMeal(Activity nav, String name) {
        tapText(nav, name);
        Activity builder = next(nav);
        // Waiting for the meal's name means its data has loaded before callers look for tabs or
        // buttons.
        waitFor("the meal", () -> has(builder, name));
        return builder;
    }

    /**
     * The plan is a tab, so this returns the same activity after switching to it.
     */
    private static Activity openPlan(Activity nav) {
        tap(nav.findViewById(R.id.navigation_planner_layout));
        return nav;
    }

    /**
     * Raw JSON of the account's shopping list. Callers search it as text for meal URIs or slugs.
     */
    private String shopping() {
        return call("GET", "/v1/meal/user/shop", account.bearer(), null);
    }

    private String plans() {
        return call("GET", "/v1/meal/user/plan", account.bearer(), null);
    }

    private String purchases() {
        return call("GET", "/v1/meal/user/shop/purchase", account.bearer(), null);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean has(Activity activity, String text) {
        return has(root(activity), text);
    }

    private static boolean has(View root, String text) {
        // A null root counts as not found, so callers can pass findViewById or plate results that
        // may be absent.
        return root != null && find(root, text) != null;
    }

    private static void tapText(Activity activity, String text) {
        // Waits until the text appears, so a tap right after a screen change still finds its view.
        waitFor(text, () -> has(activity, text));
        View view = find(root(activity), text);
        // The view holding the text may not be clickable itself. Climbing through its parents
        // reaches the row or button that handles the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The plan's plate showing this meal, or null. */
    private static View plate(Activity nav, String name) {
        RecyclerView plates = nav.findViewById(R.id.plate_recycler_view);
        // plates is null before the plan's list exists, which gives null. Only rows that are laid
        // out are searched.
        for (int i = 0; plates != null && i < plates.getChildCount(); i++) {
            TextView plateName = plates.getChildAt(i).findViewById(R.id.meal_item_name);
            // The name must match the plate's name text exactly.
            if (name.equals(plateName.getText().toString())) {
                return plates.getChildAt(i);
            }
        }
        return null;
    }

    /** The calendar's shown tile for this day (the library keeps its day views package-private). */
    private static View dayView(View view, Calendar day) throws Exception {
        // isShown skips tiles on hidden pages, so only a displayed tile is returned.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()) {
            // getDate is not public, so it is called through reflection after setAccessible. The
            // object it returns has a public getCalendar that gives the tile's day.
            Method getDate = view.getClass().getDeclaredMethod("getDate");
            getDate.setAccessible(true);
            Object date = getDate.invoke(view);
            Calendar c = (Calendar) date.getClass().getMethod("getCalendar").invoke(date);
            // Only year and day of year are compared, so the time of day does not matter.
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return view;
            }
        }
        // Searches children depth first, and the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dayView(((ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
