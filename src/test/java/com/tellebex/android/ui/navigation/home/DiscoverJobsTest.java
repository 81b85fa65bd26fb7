/*
 * Robolectric tests that create a fresh server account, sign in as that account and drive the
 * home, search and favourites tabs of the main screen by tapping, typing and dragging. Each test
 * then checks both what the views show and what the server recorded. Server state is seeded and
 * read through the inherited call helper with the account's bearer token. Screen state is polled
 * with waitFor, because loads finish on later looper turns. The private helpers build meal URIs
 * and event bodies, reach a tab's view through the view pager, find the tappable ancestor of a
 * text, and simulate a pull-to-refresh gesture.
 */
package com.tellebex.android.ui.navigation.home;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.legacy.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tellebex.android.AppTest;
import com.tellebex.android.R;
import com.tellebex.android.ui.common.activities.WebViewActivity;
import com.tellebex.android.utils.InnitPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover meals: home, hero cards, categories, search, how-tos, favourites, recently cooked. */
public class DiscoverJobsTest extends AppTest {

    @Test
    public void homeShowsItsSectionsInTheConfiguredOrderAndPullRefreshes() {
        // The account is seeded before sign-in so each home section has content: a favourite, a
        // cooked meal and a planned meal of two servings sent to the shop endpoint.
        Account account = createAccount("Ada");
        events(account, "MEAL_FAVORITE", "veggie-lasagne");
        events(account, "MEAL_COOKED", "mushroom-risotto");
        call("POST", "/v1/meal/user/shop", account.bearer(), "{\"meal_uri\":\"" + meal("chickpea-curry") + "\",\"num_servings\":2}");
        Activity nav = signedIn(account);
        waitFor("home", () -> find(tab(nav, 0), "Explore") != null);
        // assertInOrder checks relative order only, so other texts may sit between the expected
        // ones.
        assertInOrder(texts(tab(nav, 0)), "Spring menu", "Recommended", "My Planned Meals", "Chickpea curry",
                "Oven favourites", "My Favorites", "Vegetable lasagne", "Premium meals", "Recently cooked",
                "Mushroom risotto", "Explore", "Vegetarian");

        // The favourite is posted after the home has loaded, so the new meal can only appear
        // through the pull-down refresh.
        events(account, "MEAL_FAVORITE", "beef-tacos");
        pullDown(tab(nav, 0).findViewById(R.id.home_page_swipe_refresh));
        waitFor("the new favourite", () -> find(tab(nav, 0), "Beef tacos") != null);
    }

    @Test
    public void withoutHeroCardsTheRecommendedMealShownIsMarkedSeen() {
        Account account = createAccount("Bo");
        // the app's own locale setting: the stand-in has no marketing cards in German
        prefs().edit().putString(InnitPreferences.KEY_LANGUAGE_CODE, "de")
                .putString(InnitPreferences.KEY_COUNTRY_CODE, "DE").commit();
        Activity nav = signedIn(account);
        // The traybake is the meal in the recommended pager, and the test later expects its URI in
        // the seen events.
        waitFor("the recommended pager", () -> find(tab(nav, 0), "Chicken traybake") != null);
        assertNull(find(tab(nav, 0), "Spring menu"));
        // After the refresh, the server's RECOMMENDED_MEAL_SEEN events are polled until they hold
        // the shown meal's URI.
        pullDown(tab(nav, 0).findViewById(R.id.home_page_swipe_refresh));
        waitFor("the seen event on the server", () -> call("GET", "/v1/meal/event?type=RECOMMENDED_MEAL_SEEN&limit=10",
                account.bearer(), null).contains(meal("chicken-traybake")));
    }

    @Test
    public void aMarketingCardOpensItsPage() {
        Activity nav = signedIn(createAccount("Cy"));
        waitFor("hero cards", () -> find(tab(nav, 0), "Spring menu") != null);
        // a card tap counts 3 s after the last one, on a clock that starts near 0 here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tapOn(tab(nav, 0), "Spring menu");
        // next returns the activity that nav started, which must be the web view screen for the
        // card.
        Activity web = next(nav);
        assertTrue(web instanceof WebViewActivity);
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        assertTrue(url, call("GET", url.replace("https://localhost", ""), null, null).contains("Spring menu"));
    }

    @Test
    public void aCategoryListsItsMealsAndKeepsPremiumOnesLocked() {
        Activity nav = signedIn(createAccount("Di"));
        waitFor("home", () -> find(tab(nav, 0), "Quick dinners") != null);
        tapOn(tab(nav, 0), "Quick dinners");
        waitFor("the category", () -> find(tab(nav, 0), "Beef tacos") != null);
        assertInOrder(texts(tab(nav, 0)), "Quick dinners", "Chickpea curry", "Beef tacos");
        // Position 2 of the category list is the salmon row; its premium star must be visible
        // before it is tapped.
        View salmon = itemAt(tab(nav, 0).findViewById(R.id.fragment_items_list_recyclerview), 2);
        assertEquals(View.VISIBLE, salmon.findViewById(R.id.meal_list_item_premium_star).getVisibility());
        tapOn(salmon, "Baked salmon");
        // A locked meal opens the subscription dialog inside the main activity, and no meal screen
        // is started.
        assertEquals(View.VISIBLE, nav.findViewById(R.id.subscribe_premium_dialog).getVisibility());
        assertNull(shadowOf(nav).getNextStartedActivity());
    }

    @Test
    public void searchSuggestsRemembersAndPagesResults() {
        Account account = createAccount("Ed");
        Activity nav = signedIn(account);
        tap(nav.findViewById(R.id.navigation_search_layout));
        waitFor("category icons", () -> find(tab(nav, 1), "Oven favourites") != null);
        EditText input = tab(nav, 1).findViewById(R.id.search_text_input);

        // Searching with an empty field opens a dialog asking for a keyword instead of running a
        // search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(nav.getString(R.string.type_any_keyword)));
        ShadowDialog.getLatestDialog().dismiss();

        // A partial word is enough for the suggestion list to offer the full meal name.
        input.setText("chickp");
        waitFor("suggestions", () -> find(tab(nav, 1), "Chickpea curry") != null);
        tapOn(tab(nav, 1), "Chickpea curry");
        waitFor("results", () -> find(tab(nav, 1), "with spinach and rice") != null);
        // Picking a suggestion stores it as a recent search on the server, which later fills the
        // Recent section.
        assertTrue(call("GET", "/v1/meal/search/recent?limit=5&offset=0", account.bearer(), null).contains("Chickpea curry"));

        input.setText("with");
        RecyclerView list = tab(nav, 1).findViewById(R.id.search_list);
        // no name has a word starting "with", so its suggestions are the recent searches
        waitFor("the suggestions for \"with\"", () -> find(list, nav.getString(R.string.Recent)) != null);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // a page of ten meals ends with their load-more row; the next page takes its place
        waitFor("a full page", () -> list.getAdapter().getItemCount() > 10);
        // end is the position of the load-more row. With ten meals plus that row the count is 11
        // and end is 10; after the tap the count must pass 11, and position 10 now holds the first
        // meal of the second page.
        int end = list.getAdapter().getItemCount() - 1;
        tap(itemAt(list, end));
        waitFor("the second page", () -> list.getAdapter().getItemCount() > end + 1);
        // itemAt fetches position end again, so the check sees the row that replaced the load-more
        // row.
        assertTrue(find(itemAt(list, end), "Broccoli rice bowl") != null);

        input.setText("zzz");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no results", () -> ShadowToast.getLatestToast() != null);
        // The toast's first text is the no-results string followed by the query in quotes and a
        // full stop.
        assertEquals(nav.getString(R.string.no_results_for) + " \"zzz\".", texts(ShadowToast.getLatestToast().getView()).get(0));
        // instead of results: the recent searches, then the trending ones
        waitFor("recent and trending", () -> find(list, "zzz") != null && find(list, nav.getString(R.string.Trending)) != null);
        // Recent searches are expected newest first: zzz, then with, then the suggestion picked
        // earlier.
        assertInOrder(texts(tab(nav, 1)), nav.getString(R.string.Recent), "zzz", "with", "Chickpea curry",
                nav.getString(R.string.Trending));
    }

    @Test
    public void aHowToFoundBySearchOpensAsAnArticle() {
        Activity nav = signedIn(createAccount("Flo"));
        tap(nav.findViewById(R.id.navigation_search_layout));
        EditText input = tab(nav, 1).findViewById(R.id.search_text_input);
        input.setText("onion");
        waitFor("the suggestions for \"onion\"", () -> find(tab(nav, 1), "Onions") != null);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("how-tos", () -> find(tab(nav, 1), "How to dice an onion") != null);
        tapOn(tab(nav, 1), "How to dice an onion");
        waitFor("the article", () -> shadowOf(nav).peekNextStartedActivity() != null);
        Activity web = next(nav);
        // The how-to is loaded as HTML with loadDataWithBaseURL rather than from a URL, so its
        // text is checked in the data passed to that call.
        assertTrue(shadowOf(webView(web)).getLastLoadDataWithBaseURL().data.contains("Halve the onion"));
    }

    @Test
    public void aFavouriteIsMarkedShownInItsTabAndUnmarked() {
        Account account = createAccount("Gus");
        Activity nav = signedIn(account);
        waitFor("home", () -> find(tab(nav, 0), "Oven favourites") != null);
        // card climbs from the title to the clickable row, and the favourite button is looked up
        // inside that row.
        View card = card(find(tab(nav, 0), "Chicken traybake"));
        tap(card.findViewById(R.id.meal_list_item_favorite));
        waitFor("the favourite on the server", () -> favourites(account).contains(meal("chicken-traybake")));

        tap(nav.findViewById(R.id.navigation_favorite_layout));
        waitFor("the favourites tab", () -> find(tab(nav, 4), "Chicken traybake") != null);
        // In the favourites tab the button has a different id, meal_card_favorite, than the home
        // list's meal_list_item_favorite.
        tap(card(find(tab(nav, 4), "Chicken traybake")).findViewById(R.id.meal_card_favorite));
        waitFor("no favourite on the server", () -> !favourites(account).contains(meal("chicken-traybake")));
        // Once the only favourite is removed, the tab shows its no-favourites text.
        waitFor("the empty tab", () -> find(tab(nav, 4), nav.getString(R.string.layout_no_favorites)) != null);
    }

    @Test
    public void recentlyCookedMealsListNewestFirst() {
        Account account = createAccount("Hal");
        // Eleven cooked events a minute apart, so broccoli-rice-bowl carries the latest time and
        // green-beans-almonds the one before it.
        events(account, "MEAL_COOKED", "chicken-traybake", "salmon-greens", "veggie-lasagne", "mushroom-risotto",
                "chickpea-curry", "beef-tacos", "chicken-tacos", "potato-wedges", "tomato-soup",
                "green-beans-almonds", "broccoli-rice-bowl");
        Activity nav = signedIn(account);
        waitFor("home", () -> find(tab(nav, 0), "Recently cooked") != null);
        RecyclerView cooked = tab(nav, 0).findViewById(R.id.home_recently_cooked_recycler_view);
        // The adapter holds eleven items, and the last one, at position 10, carries the view-more
        // arrow that opens the full list.
        assertEquals(11, cooked.getAdapter().getItemCount());
        tap(itemAt(cooked, 10).findViewById(R.id.view_more_arrow));
        waitFor("the list", () -> find(tab(nav, 0), "Broccoli rice bowl") != null);
        // Newest first: the last posted meal heads the list, followed by the one before it.
        assertInOrder(texts(tab(nav, 0)), "Recently cooked", "Broccoli rice bowl", "Green beans");
    }

    // ---------------------------------------------------------------------------------------

    private static String meal(String key) {
        // Server responses are checked with contains against these URIs, so each key must give a
        // URI that is not part of another one.
        return "https://localhost/meal#" + key;
    }

    /** Events of one type for the meals, a minute apart in the order given. */
    private static void events(Account account, String type, String... keys) {
        // Event i gets minute 10 + i, for example keys[0] at 10:10 and keys[10] at 10:20. The
        // minute stays valid only for up to 50 keys.
        StringBuilder body = new StringBuilder("{\"events\":[");
        for (int i = 0; i < keys.length; i++) {
            body.append(i > 0 ? "," : "").append("{\"event_type\":\"").append(type)
                    .append("\",\"event_time\":\"2026-01-01T10:").append(10 + i)
                    .append(":00Z\",\"parameters\":{\"meal_uri\":\"").append(meal(keys[i])).append("\"}}");
        }
        call("POST", "/v1/meal/event", account.bearer(), body.append("]}").toString());
    }

    private static String favourites(Account account) {
        // Returns the raw JSON text, which callers search with contains; only the first 100
        // favourite events are returned.
        return call("GET", "/v1/meal/event?type=MEAL_FAVORITE&limit=100", account.bearer(), null);
    }

    private static Activity signedIn(Account account) {
        // The sign-in is stored before launch, so the welcome screen goes straight on to the main
        // screen, which next then returns.
        storeSignIn(account);
        Activity welcome = launch();
        waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        return next(welcome);
    }

    /** The view of a main-screen tab (0 home, 1 search, 4 favourites). */
    private static View tab(Activity nav, int position) {
        ViewPager pager = nav.findViewById(R.id.navigation_view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static WebView webView(Activity web) {
        // The web view is the first child of the container, not a view with its own id.
        return (WebView) ((FrameLayout) web.findViewById(R.id.webview_container)).getChildAt(0);
    }

    /** The item view at a position, scrolled into the list. */
    private static View itemAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A view holder is only bound after layout, so the looper is idled after the scroll;
        // without this the lookup can return null.
        idle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The nearest ancestor that reacts to a tap. */
    private static View card(View view) {
        // Precondition: some ancestor must have a click listener, otherwise the climb runs past
        // the view tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tapOn(View root, String text) {
        TextView view = find(root, text);
        // The failure message lists every text under root, so a missing label is easy to trace.
        assertTrue("no " + text + " in " + texts(root), view != null);
        tap(card(view));
    }

    /** A finger dragged down the view, as for pull to refresh. */
    private static void pullDown(View view) {
        // The gesture goes down at y 20 and moves in 40 px steps to 640, which is 16 moves. Each
        // event time is t plus the y value in milliseconds, and the finger lifts at t + 700.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 640; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 640, 0));
        // The refresh starts when the spinner's animation ends, which the view learns while drawing;
        // Robolectric draws no frames, so the end is given to the spinner.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // The spinner is matched by its simple class name, so the test needs no reference to
            // its class.
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    // View.onAnimationEnd is protected, so it is reached by reflection with
                    // setAccessible.
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    // Reflection failures are rethrown as AssertionError, so the test fails rather
                    // than skipping the refresh silently.
                    throw new AssertionError(e);
                }
            }
        }
        // Idling lets the refresh that the animation end starts run its loads.
        idle(500);
    }

    private static void assertInOrder(List<String> texts, String... expected) {
        int at = 0;
        for (String e : expected) {
            // Each expected text is searched only after the previous match. For texts [A, B, C]
            // and expected (A, C), A is found at 0 so at becomes 1, then C is index 1 of [B, C] so
            // at becomes 3. A repeated expected text needs a second occurrence.
            int i = texts.subList(at, texts.size()).indexOf(e);
            assertFalse(e + " after " + texts.subList(0, at) + " in " + texts, i < 0);
            at += i + 1;
        }
    }
}
